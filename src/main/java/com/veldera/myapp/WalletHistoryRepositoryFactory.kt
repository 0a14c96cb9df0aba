/*
 * Builds a WalletHistoryRepository for Kodein: invoke looks up MyApi, then AppDatabase, and passes
 * them to the constructor in that order, so a failed MyApi lookup means the database is never
 * resolved.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.WalletHistoryRepository

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object WalletHistoryRepositoryFactory: (NoArgSimpleBindingKodein<*>) -> WalletHistoryRepository{
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): WalletHistoryRepository {
        val api = kodein.dkodein.Instance(TT(MyApiTypeReference()), null)
        // api and db both need untagged bindings.
        val db = kodein.dkodein.Instance(TT(AppDatabaseTypeReference()), null)
        return WalletHistoryRepository(api, db)
    }
}
