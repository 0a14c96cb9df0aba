/*
 * Subclasses TypeReference so the PasswordRepository type argument stays readable at runtime.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.PasswordRepository
import org.kodein.di.TypeReference

class PasswordRepositorySingletonRef : TypeReference<PasswordRepository>()
