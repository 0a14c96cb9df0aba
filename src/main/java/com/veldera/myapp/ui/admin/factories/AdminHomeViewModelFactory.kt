/*
 * Supplies ViewModelProvider with an AdminHomeViewModel built around the given
 * AdminHomeRepository.
 */
package com.veldera.myapp.ui.admin.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldera.myapp.data.repositories.admin.AdminHomeRepository
import com.veldera.myapp.ui.admin.viewmodels.AdminHomeViewModel

@Suppress("UNCHECKED_CAST")
class AdminHomeViewModelFactory(
    private val repository: AdminHomeRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and the cast is unchecked, so request only AdminHomeViewModel through
     * this factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AdminHomeViewModel(repository) as T
    }
}
