/*
 * A Kodein TypeReference subclass that repository factories pass to lookups to fetch the bound
 * AppDatabase.
 */
package com.veldera.myapp

import com.veldera.myapp.data.db.AppDatabase

import org.kodein.di.TypeReference

class AppDatabaseTypeReference: TypeReference<AppDatabase>()
