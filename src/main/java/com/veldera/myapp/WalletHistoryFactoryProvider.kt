/*
 * Builds a WalletHistoryFactory by resolving WalletHistoryRepository through the binding's direct
 * Kodein.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.user.factories.WalletHistoryFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object WalletHistoryFactoryProvider : (NoArgBindingKodein<*>) -> WalletHistoryFactory {
    /**
     * The lookup has no tag, so it needs an untagged WalletHistoryRepository binding.
     */
    override fun invoke(bind: NoArgBindingKodein<*>): WalletHistoryFactory = WalletHistoryFactory(
        bind.dkodein.Instance(tag = null, type = TT(WalletHistoryRepositoryRef()))
    )
}
