/*
 * Subclassing TypeReference keeps UserRepository as a runtime type for Kodein's authentication
 * bindings.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.UserRepository

import org.kodein.di.TypeReference

class AuthUserRepositoryRef : TypeReference<UserRepository>()
