/*
 * Subclasses TypeReference so the AppDatabase type argument stays readable at runtime.
 */
package com.veldera.myapp

import com.veldera.myapp.data.db.AppDatabase
import org.kodein.di.TypeReference

class AppDatabaseSingletonRef : TypeReference<AppDatabase>()
