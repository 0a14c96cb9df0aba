/*
 * Subclasses TypeReference so the WalletHistoryRepository type argument stays readable at runtime.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.WalletHistoryRepository
import org.kodein.di.TypeReference

class WalletHistoryRepositorySingletonRef : TypeReference<WalletHistoryRepository>()
