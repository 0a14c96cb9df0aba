/*
 * Creates a fresh AdminSingleRechargeRepository whenever invoked, resolving the MyApi and
 * AppDatabase it needs from Kodein through captured type tokens.
 */
package com.veldera.myapp

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.repositories.admin.AdminSingleRechargeRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Holds no state, and its function type lets it serve directly as a provider lambda taking the
 * binding context.
 */
internal object AdminSingleRechargeRepositoryFactory :
    (NoArgSimpleBindingKodein<*>) -> AdminSingleRechargeRepository {
    override operator fun invoke(kodein: NoArgSimpleBindingKodein<*>): AdminSingleRechargeRepository {
        // dkodein resolves each dependency immediately; MyApi and AppDatabase go in the
        // constructor's positional order, both untagged.
        return AdminSingleRechargeRepository(kodein.dkodein.Instance(
            TT(object : TypeReference<MyApi>() {}), null
        ), kodein.dkodein.Instance(
            TT(object : TypeReference<AppDatabase>() {}), null
        ))
    }
}
