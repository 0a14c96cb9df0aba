/*
 * Builds an AdminWalletRequestFactory for a Kodein binding by resolving its repository from the
 * container each time the binding runs.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.admin.factories.AdminWalletRequestFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object AdminWalletRequestFactoryProvider: (NoArgBindingKodein<*>) -> AdminWalletRequestFactory{
    override fun invoke(kodein: NoArgBindingKodein<*>): AdminWalletRequestFactory {
        // The null argument means no tag, so the untagged AdminWalletRequestRepository binding is
        // used.
        val repository = kodein.dkodein.Instance(TT(AdminWalletRequestRepositoryTypeReference()), null)
        return AdminWalletRequestFactory(repository)
    }
}
