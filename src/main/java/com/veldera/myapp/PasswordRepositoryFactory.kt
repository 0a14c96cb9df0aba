/*
 * Constructs a new PasswordRepository for each call, taking its MyApi and AppDatabase dependencies
 * from the Kodein container by type token.
 */
package com.veldera.myapp

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.repositories.user.PasswordRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Carries no state; being a function object, it works directly as a provider taking the binding
 * context.
 */
internal object PasswordRepositoryFactory :
    (NoArgSimpleBindingKodein<*>) -> PasswordRepository {
    override operator fun invoke(kodein: NoArgSimpleBindingKodein<*>): PasswordRepository {
        // Keep MyApi before AppDatabase to match the constructor; a null tag resolves each
        // untagged binding through dkodein.
        return PasswordRepository(kodein.dkodein.Instance(
            TT(object : TypeReference<MyApi>() {}), null
        ), kodein.dkodein.Instance(
            TT(object : TypeReference<AppDatabase>() {}), null
        ))
    }
}
