package com.veldera.myapp

import com.veldera.myapp.ui.admin.factories.AdminSingleRechargeVIewModelFactory

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object AdminSingleRechargeViewModelFactoryBinding: (NoArgBindingKodein<*>) -> AdminSingleRechargeVIewModelFactory{
    override fun invoke(p: NoArgBindingKodein<*>): AdminSingleRechargeVIewModelFactory {
        // Resolves the repository with no tag. The cast throws ClassCastException if the binding
        // context is not DKodeinAware.
        val repository = (p as DKodeinAware).dkodein.Instance(TT(AdminSingleRechargeRepositoryTypeReference()), null)
        return AdminSingleRechargeVIewModelFactory(repository)
    }
}
