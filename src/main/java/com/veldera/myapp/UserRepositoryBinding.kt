package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.UserRepository

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object UserRepositoryBinding: (NoArgSimpleBindingKodein<*>) -> UserRepository{
    override fun invoke(p: NoArgSimpleBindingKodein<*>): UserRepository {
        val api = (p as DKodeinAware).dkodein.Instance(TT(MyApiTypeReference()), null)
        // The cast repeats per lookup, but p is the same object. Both api and db must be bound
        // untagged.
        val db = (p as DKodeinAware).dkodein.Instance(TT(AppDatabaseTypeReference()), null)
        return UserRepository(api, db)
    }
}
