/*
 * Builds a HomeRepository for a Kodein binding from the container's MyApi and AppDatabase, both
 * looked up untagged through their TypeReference classes.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.HomeRepository

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object HomeRepositoryFactory: (NoArgSimpleBindingKodein<*>) -> HomeRepository{
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): HomeRepository {
        // Both lookups finish before the constructor call, so a missing binding fails before any
        // HomeRepository is made.
        val api = kodein.dkodein.Instance(TT(MyApiTypeReference()), null)
        val db = kodein.dkodein.Instance(TT(AppDatabaseTypeReference()), null)
        return HomeRepository(api, db)
    }
}
