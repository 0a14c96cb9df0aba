package com.veldera.myapp

import com.veldera.myapp.ui.admin.factories.AdminPasswordViewModelFactory

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object AdminPasswordViewModelFactoryBinding: (NoArgBindingKodein<*>) -> AdminPasswordViewModelFactory{
    override fun invoke(p: NoArgBindingKodein<*>): AdminPasswordViewModelFactory {
        // Untagged lookup. A context that is not DKodeinAware throws ClassCastException here
        // instead of returning a factory.
        val repository = (p as DKodeinAware).dkodein.Instance(TT(AdminPasswordRepositoryTypeReference()), null)
        return AdminPasswordViewModelFactory(repository)
    }
}
