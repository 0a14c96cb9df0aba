/*
 * Builds a SingleRechargeRepository for a Kodein binding by fetching the container's MyApi and
 * AppDatabase and passing them to its constructor.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.SingleRechargeRepository

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object SingleRechargeRepositoryFactory: (NoArgSimpleBindingKodein<*>) -> SingleRechargeRepository {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): SingleRechargeRepository {
        // Each lookup uses a null tag, so only the untagged MyApi and AppDatabase bindings are
        // matched.
        val api = kodein.dkodein.Instance(TT(MyApiTypeReference()), null)
        val db = kodein.dkodein.Instance(TT(AppDatabaseTypeReference()), null)
        return SingleRechargeRepository(api, db)
    }
}
