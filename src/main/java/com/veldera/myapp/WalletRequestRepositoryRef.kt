/*
 * Subclassing TypeReference keeps WalletRequestRepository as a runtime type for Kodein lookups.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.WalletRequestRepository

import org.kodein.di.TypeReference

class WalletRequestRepositoryRef : TypeReference<WalletRequestRepository>()
