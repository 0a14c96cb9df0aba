/*
 * Subclasses TypeReference so the UserRepository type argument stays readable at runtime.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.UserRepository
import org.kodein.di.TypeReference

class UserRepositorySingletonRef : TypeReference<UserRepository>()
