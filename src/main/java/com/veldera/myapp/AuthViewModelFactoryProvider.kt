/*
 * Builds an AuthViewModelFactory by resolving UserRepository through the binding's direct Kodein.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.user.factories.AuthViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object AuthViewModelFactoryProvider : (NoArgBindingKodein<*>) -> AuthViewModelFactory {
    /**
     * The lookup has no tag, so it needs an untagged UserRepository binding.
     */
    override fun invoke(bind: NoArgBindingKodein<*>): AuthViewModelFactory = AuthViewModelFactory(
        bind.dkodein.Instance(tag = null, type = TT(AuthUserRepositoryRef()))
    )
}
