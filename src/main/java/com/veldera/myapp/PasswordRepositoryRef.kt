/*
 * Subclassing TypeReference keeps PasswordRepository as a runtime type that Kodein can look up.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.PasswordRepository

import org.kodein.di.TypeReference

class PasswordRepositoryRef : TypeReference<PasswordRepository>()
