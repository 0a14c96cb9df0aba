/*
 * Builds a HomeViewModelFactory by resolving HomeRepository through the binding's direct Kodein.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.user.factories.HomeViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object HomeViewModelFactoryProvider : (NoArgBindingKodein<*>) -> HomeViewModelFactory {
    /**
     * The lookup has no tag, so it needs an untagged HomeRepository binding.
     */
    override fun invoke(bind: NoArgBindingKodein<*>): HomeViewModelFactory = HomeViewModelFactory(
        bind.dkodein.Instance(tag = null, type = TT(HomeRepositoryRef()))
    )
}
