/*
 * Creates an AppDatabase for a no-argument Kodein binding from the container's Context.
 */
package com.veldera.myapp

import com.veldera.myapp.data.db.AppDatabase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object AppDatabaseFactory: (NoArgSimpleBindingKodein<*>) -> AppDatabase{
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): AppDatabase {
        // The Context is looked up untagged each time this factory is invoked.
        return AppDatabase(kodein.dkodein.Instance(TT(ContextTypeReference()), null))
    }
}
