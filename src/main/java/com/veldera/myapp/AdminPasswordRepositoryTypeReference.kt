/*
 * An empty subclass of Kodein's TypeReference that fixes AdminPasswordRepository as its type
 * argument, so lookups can name that type.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminPasswordRepository

import org.kodein.di.TypeReference

class AdminPasswordRepositoryTypeReference : TypeReference<AdminPasswordRepository>()
