package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.UserRepository

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object UserRepositoryBinding: (NoArgSimpleBindingKodein<*>) -> UserRepository{
    override fun invoke(p: NoArgSimpleBindingKodein<*>): UserRepository {
        val api = p.dkodein.Instance(TT(MyApiTypeReference()), null)
        // Both api and db must be bound untagged.
        val db = p.dkodein.Instance(TT(AppDatabaseTypeReference()), null)
        return UserRepository(api, db)
    }
}
