/*
 * Lets ViewModelProvider build an AdminViewAllViewModel from the AdminViewAllRepository handed to
 * this factory.
 */
package com.veldera.myapp.ui.admin.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldera.myapp.data.repositories.admin.AdminViewAllRepository
import com.veldera.myapp.ui.admin.viewmodels.AdminViewAllViewModel

@Suppress("UNCHECKED_CAST")
class AdminViewAllModelFactory(
    private val repository: AdminViewAllRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass; the unchecked cast holds only when AdminViewAllViewModel is the class
     * requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AdminViewAllViewModel(repository) as T
    }
}
