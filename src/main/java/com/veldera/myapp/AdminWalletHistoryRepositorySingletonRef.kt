/*
 * Subclasses TypeReference so the AdminWalletHistoryRepository type argument stays readable at
 * runtime for lookups.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminWalletHistoryRepository
import org.kodein.di.TypeReference

class AdminWalletHistoryRepositorySingletonRef : TypeReference<AdminWalletHistoryRepository>()
