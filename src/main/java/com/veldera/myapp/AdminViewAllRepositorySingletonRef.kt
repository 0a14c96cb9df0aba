/*
 * Subclasses TypeReference so the AdminViewAllRepository type argument stays readable at runtime.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminViewAllRepository
import org.kodein.di.TypeReference

class AdminViewAllRepositorySingletonRef : TypeReference<AdminViewAllRepository>()
