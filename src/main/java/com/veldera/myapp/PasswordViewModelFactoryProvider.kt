/*
 * Builds a PasswordViewModelFactory by resolving PasswordRepository through the binding's direct
 * Kodein.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.user.factories.PasswordViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object PasswordViewModelFactoryProvider : (NoArgBindingKodein<*>) -> PasswordViewModelFactory {
    /**
     * The lookup has no tag, so only an untagged PasswordRepository binding will satisfy it.
     */
    override fun invoke(bind: NoArgBindingKodein<*>): PasswordViewModelFactory = PasswordViewModelFactory(
        bind.dkodein.Instance(tag = null, type = TT(PasswordRepositoryRef()))
    )
}
