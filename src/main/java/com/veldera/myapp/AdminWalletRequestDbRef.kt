/*
 * Captures the AppDatabase type for Kodein by subclassing its TypeReference.
 */
package com.veldera.myapp

import com.veldera.myapp.data.db.AppDatabase

import org.kodein.di.TypeReference

class AdminWalletRequestDbRef : TypeReference<AppDatabase>()
