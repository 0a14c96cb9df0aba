/*
 * Gives ViewModelProvider a WalletRequestViewModel over the held WalletRequestRepository whatever
 * modelClass is requested; that unchecked cast is why the warning is suppressed.
 */
package com.veldera.myapp.ui.user.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldera.myapp.data.repositories.user.WalletRequestRepository
import com.veldera.myapp.ui.user.viewmodels.WalletRequestViewModel

@Suppress("UNCHECKED_CAST")
class WalletRequestFactory(
    private val repository: WalletRequestRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WalletRequestViewModel(repository) as T
    }
}
