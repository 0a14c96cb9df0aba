/*
 * Supplies ViewModelProvider with an AdminPasswordViewModel that wraps the AdminPasswordRepository
 * passed in.
 */
package com.veldera.myapp.ui.admin.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldera.myapp.data.repositories.admin.AdminPasswordRepository
import com.veldera.myapp.ui.admin.viewmodels.AdminPasswordViewModel

@Suppress("UNCHECKED_CAST")
class AdminPasswordViewModelFactory(
    private val repository: AdminPasswordRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The requested class is never checked, so this factory must only be asked for
     * AdminPasswordViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AdminPasswordViewModel(repository) as T
    }
}
