/*
 * Builds an AdminWalletRequestRepository from two untagged Kodein lookups made through
 * AdminWalletRequestApiRef and AdminWalletRequestDbRef.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminWalletRequestRepository

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object AdminWalletRequestRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> AdminWalletRequestRepository {
    /**
     * The constructor takes the API dependency first and the database one second, and both are
     * resolved on each call.
     */
    override fun invoke(bind: NoArgSimpleBindingKodein<*>): AdminWalletRequestRepository = AdminWalletRequestRepository(
        bind.dkodein.Instance(tag = null, type = TT(AdminWalletRequestApiRef())),
        bind.dkodein.Instance(tag = null, type = TT(AdminWalletRequestDbRef()))
    )
}
