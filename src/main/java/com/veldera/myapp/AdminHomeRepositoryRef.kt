/*
 * Subclassing TypeReference keeps AdminHomeRepository as a runtime type that Kodein can look up.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminHomeRepository

import org.kodein.di.TypeReference

class AdminHomeRepositoryRef : TypeReference<AdminHomeRepository>()
