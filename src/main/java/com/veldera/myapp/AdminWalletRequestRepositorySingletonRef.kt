/*
 * Subclasses TypeReference so the AdminWalletRequestRepository type argument stays readable at
 * runtime for lookups.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminWalletRequestRepository
import org.kodein.di.TypeReference

class AdminWalletRequestRepositorySingletonRef : TypeReference<AdminWalletRequestRepository>()
