/*
 * Builds a ViewAllRepository for a Kodein binding from the container's MyApi and AppDatabase, both
 * looked up untagged.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.ViewAllRepository

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ViewAllRepositoryFactory: (NoArgSimpleBindingKodein<*>) -> ViewAllRepository {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ViewAllRepository {
        // The api is fetched before the database, so if both bindings are missing, the MyApi
        // lookup fails first.
        val api = kodein.dkodein.Instance(TT(MyApiTypeReference()), null)
        val db = kodein.dkodein.Instance(TT(AppDatabaseTypeReference()), null)
        return ViewAllRepository(api, db)
    }
}
