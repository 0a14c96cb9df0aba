/*
 * Gives ViewModelProvider a WalletHistoryViewModel over the held WalletHistoryRepository whatever
 * modelClass is requested; that unchecked cast is why the warning is suppressed.
 */
package com.veldera.myapp.ui.user.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldera.myapp.data.repositories.user.WalletHistoryRepository
import com.veldera.myapp.ui.user.viewmodels.WalletHistoryViewModel

@Suppress("UNCHECKED_CAST")
class WalletHistoryFactory(
    private val repository: WalletHistoryRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WalletHistoryViewModel(repository) as T
    }
}
