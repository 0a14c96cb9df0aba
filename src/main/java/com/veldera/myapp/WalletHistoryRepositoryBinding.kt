package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.WalletHistoryRepository

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object WalletHistoryRepositoryBinding: (NoArgSimpleBindingKodein<*>) -> WalletHistoryRepository{
    override fun invoke(p: NoArgSimpleBindingKodein<*>): WalletHistoryRepository {
        val api = (p as DKodeinAware).dkodein.Instance(TT(MyApiTypeReference()), null)
        // api and db both need untagged bindings. The repeated cast assumes the same DKodeinAware
        // context as the line above.
        val db = (p as DKodeinAware).dkodein.Instance(TT(AppDatabaseTypeReference()), null)
        return WalletHistoryRepository(api, db)
    }
}
