package com.veldera.myapp

import com.veldera.myapp.ui.admin.factories.AdminPasswordViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object AdminPasswordViewModelFactoryBinding: (NoArgBindingKodein<*>) -> AdminPasswordViewModelFactory{
    override fun invoke(p: NoArgBindingKodein<*>): AdminPasswordViewModelFactory {
        // Untagged lookup.
        val repository = p.dkodein.Instance(TT(AdminPasswordRepositoryTypeReference()), null)
        return AdminPasswordViewModelFactory(repository)
    }
}
