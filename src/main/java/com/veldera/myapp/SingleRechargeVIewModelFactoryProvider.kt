/*
 * Builds a SingleRechargeVIewModelFactory by resolving SingleRechargeRepository through the
 * binding's direct Kodein.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.user.factories.SingleRechargeVIewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object SingleRechargeVIewModelFactoryProvider : (NoArgBindingKodein<*>) -> SingleRechargeVIewModelFactory {
    /**
     * The lookup has no tag, so only an untagged SingleRechargeRepository binding will satisfy it.
     */
    override fun invoke(bind: NoArgBindingKodein<*>): SingleRechargeVIewModelFactory = SingleRechargeVIewModelFactory(
        bind.dkodein.Instance(tag = null, type = TT(SingleRechargeRepositoryRef()))
    )
}
