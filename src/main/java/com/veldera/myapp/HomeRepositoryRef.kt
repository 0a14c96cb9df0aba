/*
 * Subclassing TypeReference keeps HomeRepository as a runtime type that Kodein can look up.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.HomeRepository

import org.kodein.di.TypeReference

class HomeRepositoryRef : TypeReference<HomeRepository>()
