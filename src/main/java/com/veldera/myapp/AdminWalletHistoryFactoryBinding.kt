package com.veldera.myapp

import com.veldera.myapp.ui.admin.factories.AdminWalletHistoryFactory

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object AdminWalletHistoryFactoryBinding: (NoArgBindingKodein<*>) -> AdminWalletHistoryFactory{
    override fun invoke(p: NoArgBindingKodein<*>): AdminWalletHistoryFactory {
        // Untagged lookup. It fails with ClassCastException before any factory is built if the
        // context is not DKodeinAware.
        val repository = (p as DKodeinAware).dkodein.Instance(TT(AdminWalletHistoryRepositoryTypeReference()), null)
        return AdminWalletHistoryFactory(repository)
    }
}
