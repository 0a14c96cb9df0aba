/*
 * Subclasses TypeReference so the HomeRepository type argument stays readable at runtime.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.HomeRepository
import org.kodein.di.TypeReference

class HomeRepositorySingletonRef : TypeReference<HomeRepository>()
