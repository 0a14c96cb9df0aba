/*
 * Subclassing TypeReference keeps AdminViewAllRepository as a runtime type for Kodein lookups.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminViewAllRepository

import org.kodein.di.TypeReference

class AdminViewAllRepositoryRef : TypeReference<AdminViewAllRepository>()
