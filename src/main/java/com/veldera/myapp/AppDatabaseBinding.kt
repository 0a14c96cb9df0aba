package com.veldera.myapp

import com.veldera.myapp.data.db.AppDatabase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object AppDatabaseBinding: (NoArgSimpleBindingKodein<*>) -> AppDatabase{
    override fun invoke(p: NoArgSimpleBindingKodein<*>): AppDatabase {
        // A Context must already be bound without a tag, or this lookup fails.
        return AppDatabase(p.dkodein.Instance(TT(ContextTypeReference()), null))
    }
}
