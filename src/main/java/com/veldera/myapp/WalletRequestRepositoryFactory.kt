/*
 * Produces a new WalletRequestRepository on each invocation, fetching the MyApi and AppDatabase it
 * depends on from Kodein by type.
 */
package com.veldera.myapp

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.repositories.user.WalletRequestRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * A single stateless object that is also a function, so it can be supplied as the binding's
 * provider.
 */
internal object WalletRequestRepositoryFactory :
    (NoArgSimpleBindingKodein<*>) -> WalletRequestRepository {
    override operator fun invoke(kodein: NoArgSimpleBindingKodein<*>): WalletRequestRepository {
        // Anonymous TypeReference subclasses carry the generic types into TT; arguments follow
        // constructor order, MyApi then AppDatabase, untagged.
        return WalletRequestRepository(kodein.dkodein.Instance(
            TT(object : TypeReference<MyApi>() {}), null
        ), kodein.dkodein.Instance(
            TT(object : TypeReference<AppDatabase>() {}), null
        ))
    }
}
