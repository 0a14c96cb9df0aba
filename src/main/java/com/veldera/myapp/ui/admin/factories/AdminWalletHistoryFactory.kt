/*
 * Hands ViewModelProvider an AdminWalletHistoryViewModel constructed with the factory's
 * AdminWalletHistoryRepository.
 */
package com.veldera.myapp.ui.admin.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldera.myapp.data.repositories.admin.AdminWalletHistoryRepository
import com.veldera.myapp.ui.admin.viewmodels.AdminWalletHistoryViewModel

@Suppress("UNCHECKED_CAST")
class AdminWalletHistoryFactory(
    private val repository: AdminWalletHistoryRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Always builds AdminWalletHistoryViewModel, so callers must request exactly that class for
     * the unchecked cast to hold.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AdminWalletHistoryViewModel(repository) as T
    }
}
