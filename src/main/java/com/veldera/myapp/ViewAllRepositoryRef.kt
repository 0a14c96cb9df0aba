/*
 * Subclassing TypeReference keeps ViewAllRepository as a runtime type that Kodein can look up.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.ViewAllRepository

import org.kodein.di.TypeReference

class ViewAllRepositoryRef : TypeReference<ViewAllRepository>()
