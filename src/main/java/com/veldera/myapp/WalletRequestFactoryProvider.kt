/*
 * Builds a WalletRequestFactory by resolving WalletRequestRepository through the binding's direct
 * Kodein.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.user.factories.WalletRequestFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object WalletRequestFactoryProvider : (NoArgBindingKodein<*>) -> WalletRequestFactory {
    /**
     * The lookup has no tag, so it needs an untagged WalletRequestRepository binding.
     */
    override fun invoke(bind: NoArgBindingKodein<*>): WalletRequestFactory = WalletRequestFactory(
        bind.dkodein.Instance(tag = null, type = TT(WalletRequestRepositoryRef()))
    )
}
