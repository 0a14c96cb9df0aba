package com.veldera.myapp

import com.veldera.myapp.ui.admin.factories.AdminWalletHistoryFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object AdminWalletHistoryFactoryBinding: (NoArgBindingKodein<*>) -> AdminWalletHistoryFactory{
    override fun invoke(p: NoArgBindingKodein<*>): AdminWalletHistoryFactory {
        // Untagged lookup.
        val repository = p.dkodein.Instance(TT(AdminWalletHistoryRepositoryTypeReference()), null)
        return AdminWalletHistoryFactory(repository)
    }
}
