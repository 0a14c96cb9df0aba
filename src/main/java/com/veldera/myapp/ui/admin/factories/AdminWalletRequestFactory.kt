/*
 * Hands ViewModelProvider an AdminWalletRequestViewModel constructed with the factory's
 * AdminWalletRequestRepository.
 */
package com.veldera.myapp.ui.admin.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldera.myapp.data.repositories.admin.AdminWalletRequestRepository
import com.veldera.myapp.ui.admin.viewmodels.AdminWalletRequestViewModel

@Suppress("UNCHECKED_CAST")
class AdminWalletRequestFactory(
    private val repository: AdminWalletRequestRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass plays no part; any request yields AdminWalletRequestViewModel through the
     * unchecked cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AdminWalletRequestViewModel(repository) as T
    }
}
