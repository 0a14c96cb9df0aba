/*
 * Subclasses TypeReference so the AdminHomeRepository type argument stays readable at runtime.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminHomeRepository
import org.kodein.di.TypeReference

class AdminHomeRepositorySingletonRef : TypeReference<AdminHomeRepository>()
