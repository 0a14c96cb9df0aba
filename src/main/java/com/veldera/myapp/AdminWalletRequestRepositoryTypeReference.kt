/*
 * Subclassing Kodein's TypeReference with AdminWalletRequestRepository as its argument gives
 * lookups, such as AdminWalletRequestFactoryProvider's, a way to name that type.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminWalletRequestRepository

import org.kodein.di.TypeReference

class AdminWalletRequestRepositoryTypeReference : TypeReference<AdminWalletRequestRepository>()
