/*
 * Builds a ViewAllModelFactory by resolving ViewAllRepository through the binding's direct Kodein.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.user.factories.ViewAllModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object ViewAllModelFactoryProvider : (NoArgBindingKodein<*>) -> ViewAllModelFactory {
    /**
     * The lookup has no tag, so it needs an untagged ViewAllRepository binding.
     */
    override fun invoke(bind: NoArgBindingKodein<*>): ViewAllModelFactory = ViewAllModelFactory(
        bind.dkodein.Instance(tag = null, type = TT(ViewAllRepositoryRef()))
    )
}
