package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.ViewAllRepository

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ViewAllRepositoryBinding: (NoArgSimpleBindingKodein<*>) -> ViewAllRepository {
    override fun invoke(p: NoArgSimpleBindingKodein<*>): ViewAllRepository {
        val api = p.dkodein.Instance(TT(MyApiTypeReference()), null)
        // Both dependencies come from untagged bindings, so adding a tagged MyApi or AppDatabase
        // won't be picked up here.
        val db = p.dkodein.Instance(TT(AppDatabaseTypeReference()), null)
        return ViewAllRepository(api, db)
    }
}
