/*
 * Builds a UserRepository for Kodein from the container's MyApi and AppDatabase, resolved in that
 * order and passed positionally to the constructor as api, then db.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.UserRepository

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object UserRepositoryFactory: (NoArgSimpleBindingKodein<*>) -> UserRepository{
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): UserRepository {
        val api = kodein.dkodein.Instance(TT(MyApiTypeReference()), null)
        // Both api and db must be bound untagged.
        val db = kodein.dkodein.Instance(TT(AppDatabaseTypeReference()), null)
        return UserRepository(api, db)
    }
}
