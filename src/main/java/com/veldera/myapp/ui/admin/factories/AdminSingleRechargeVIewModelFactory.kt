/*
 * Creates AdminSingleRechargeViewModel instances for ViewModelProvider, each given the same
 * AdminSingleRechargeRepository held by the factory.
 */
package com.veldera.myapp.ui.admin.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldera.myapp.data.repositories.admin.AdminSingleRechargeRepository
import com.veldera.myapp.ui.admin.viewmodels.AdminSingleRechargeViewModel

@Suppress("UNCHECKED_CAST")
class AdminSingleRechargeVIewModelFactory(
    private val repository: AdminSingleRechargeRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The result is always an AdminSingleRechargeViewModel whatever modelClass says, hence the
     * suppressed unchecked cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AdminSingleRechargeViewModel(repository) as T
    }
}
