/*
 * Supplies Kodein with an AdminSingleRechargeVIewModelFactory: invoke resolves the single-recharge
 * repository from the container and hands it to the factory constructor, so that repository must
 * be bound before this runs.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.admin.factories.AdminSingleRechargeVIewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object AdminSingleRechargeViewModelFactoryProvider: (NoArgBindingKodein<*>) -> AdminSingleRechargeVIewModelFactory{
    override fun invoke(kodein: NoArgBindingKodein<*>): AdminSingleRechargeVIewModelFactory {
        // Resolves the repository with no tag.
        val repository = kodein.dkodein.Instance(TT(AdminSingleRechargeRepositoryTypeReference()), null)
        return AdminSingleRechargeVIewModelFactory(repository)
    }
}
