/*
 * Captures the MyApi type for Kodein by subclassing its TypeReference.
 */
package com.veldera.myapp

import com.veldera.myapp.data.network.MyApi

import org.kodein.di.TypeReference

class AdminWalletRequestApiRef : TypeReference<MyApi>()
