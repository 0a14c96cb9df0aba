/*
 * Subclassing Kodein's TypeReference with AdminWalletHistoryRepository as its argument lets
 * container lookups name that repository's type.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminWalletHistoryRepository

import org.kodein.di.TypeReference

class AdminWalletHistoryRepositoryTypeReference : TypeReference<AdminWalletHistoryRepository>()
