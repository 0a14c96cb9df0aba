/*
 * Builds an AdminPasswordRepository from two untagged Kodein lookups, a MyApi first and then an
 * AppDatabase.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminPasswordRepository

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object AdminPasswordRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> AdminPasswordRepository {
    /**
     * The argument order matches the constructor: the API first, then the database, both fetched
     * whenever this runs.
     */
    override fun invoke(bind: NoArgSimpleBindingKodein<*>): AdminPasswordRepository = AdminPasswordRepository(
        bind.dkodein.Instance(tag = null, type = TT(AdminPasswordApiRef())),
        bind.dkodein.Instance(tag = null, type = TT(AdminPasswordDbRef()))
    )
}
