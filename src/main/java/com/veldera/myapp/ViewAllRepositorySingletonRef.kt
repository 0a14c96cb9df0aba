/*
 * Subclasses TypeReference so the ViewAllRepository type argument stays readable at runtime.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.ViewAllRepository
import org.kodein.di.TypeReference

class ViewAllRepositorySingletonRef : TypeReference<ViewAllRepository>()
