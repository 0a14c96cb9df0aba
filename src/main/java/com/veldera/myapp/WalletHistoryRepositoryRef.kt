/*
 * Subclassing TypeReference keeps WalletHistoryRepository as a runtime type for Kodein lookups.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.WalletHistoryRepository

import org.kodein.di.TypeReference

class WalletHistoryRepositoryRef : TypeReference<WalletHistoryRepository>()
