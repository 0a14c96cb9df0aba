/*
 * Supplies Kodein with an AdminWalletHistoryFactory by resolving the wallet history repository
 * through its type reference and wrapping it; each invoke performs its own lookup.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.admin.factories.AdminWalletHistoryFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object AdminWalletHistoryFactoryProvider: (NoArgBindingKodein<*>) -> AdminWalletHistoryFactory{
    override fun invoke(kodein: NoArgBindingKodein<*>): AdminWalletHistoryFactory {
        // Untagged lookup.
        val repository = kodein.dkodein.Instance(TT(AdminWalletHistoryRepositoryTypeReference()), null)
        return AdminWalletHistoryFactory(repository)
    }
}
