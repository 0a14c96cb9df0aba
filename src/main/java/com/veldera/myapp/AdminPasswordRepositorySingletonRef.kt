/*
 * Subclasses TypeReference so the AdminPasswordRepository type argument stays readable at runtime.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminPasswordRepository
import org.kodein.di.TypeReference

class AdminPasswordRepositorySingletonRef : TypeReference<AdminPasswordRepository>()
