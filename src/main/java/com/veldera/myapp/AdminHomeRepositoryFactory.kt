/*
 * Constructs a new AdminHomeRepository on each call, pulling its MyApi and AppDatabase
 * dependencies out of the Kodein container by type token.
 */
package com.veldera.myapp

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.repositories.admin.AdminHomeRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Stateless singleton that is itself a function, so it can be passed where a provider from binding
 * context to repository is expected.
 */
internal object AdminHomeRepositoryFactory :
    (NoArgSimpleBindingKodein<*>) -> AdminHomeRepository {
    override operator fun invoke(kodein: NoArgSimpleBindingKodein<*>): AdminHomeRepository {
        // Arguments must stay in constructor order, MyApi first, then AppDatabase; the null tag
        // picks each untagged binding.
        return AdminHomeRepository(kodein.dkodein.Instance(
            TT(object : TypeReference<MyApi>() {}), null
        ), kodein.dkodein.Instance(
            TT(object : TypeReference<AppDatabase>() {}), null
        ))
    }
}
