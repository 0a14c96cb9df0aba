/*
 * Builds an AdminViewAllModelFactory by resolving AdminViewAllRepository through the binding's
 * direct Kodein.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.admin.factories.AdminViewAllModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object AdminViewAllModelFactoryProvider : (NoArgBindingKodein<*>) -> AdminViewAllModelFactory {
    /**
     * The lookup has no tag, so only an untagged AdminViewAllRepository binding will satisfy it.
     */
    override fun invoke(bind: NoArgBindingKodein<*>): AdminViewAllModelFactory = AdminViewAllModelFactory(
        bind.dkodein.Instance(tag = null, type = TT(AdminViewAllRepositoryRef()))
    )
}
