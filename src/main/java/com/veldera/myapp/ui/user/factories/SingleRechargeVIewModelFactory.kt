/*
 * Gives ViewModelProvider a SingleRechargeViewModel over the held SingleRechargeRepository
 * whatever modelClass is requested; that unchecked cast is why the warning is suppressed.
 */
package com.veldera.myapp.ui.user.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldera.myapp.data.repositories.user.SingleRechargeRepository
import com.veldera.myapp.ui.user.viewmodels.SingleRechargeViewModel

@Suppress("UNCHECKED_CAST")
class SingleRechargeVIewModelFactory(
    private val repository: SingleRechargeRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SingleRechargeViewModel(repository) as T
    }
}
