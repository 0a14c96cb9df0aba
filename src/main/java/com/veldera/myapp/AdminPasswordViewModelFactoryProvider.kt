/*
 * Builds an AdminPasswordViewModelFactory for Kodein by resolving the repository binding and
 * passing it to the factory constructor; if that lookup fails, no factory is built.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.admin.factories.AdminPasswordViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object AdminPasswordViewModelFactoryProvider: (NoArgBindingKodein<*>) -> AdminPasswordViewModelFactory{
    override fun invoke(kodein: NoArgBindingKodein<*>): AdminPasswordViewModelFactory {
        // Untagged lookup.
        val repository = kodein.dkodein.Instance(TT(AdminPasswordRepositoryTypeReference()), null)
        return AdminPasswordViewModelFactory(repository)
    }
}
