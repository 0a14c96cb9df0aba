/*
 * Builds an AdminHomeViewModelFactory by resolving AdminHomeRepository through the binding's
 * direct Kodein.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.admin.factories.AdminHomeViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object AdminHomeViewModelFactoryProvider : (NoArgBindingKodein<*>) -> AdminHomeViewModelFactory {
    /**
     * The lookup has no tag, so only an untagged AdminHomeRepository binding will satisfy it.
     */
    override fun invoke(bind: NoArgBindingKodein<*>): AdminHomeViewModelFactory = AdminHomeViewModelFactory(
        bind.dkodein.Instance(tag = null, type = TT(AdminHomeRepositoryRef()))
    )
}
