/*
 * Subclassing TypeReference keeps NetworkConnectionInterceptor as a runtime type for Kodein
 * lookups.
 */
package com.veldera.myapp

import com.veldera.myapp.data.network.NetworkConnectionInterceptor

import org.kodein.di.TypeReference

class NetworkConnectionInterceptorRef : TypeReference<NetworkConnectionInterceptor>()
