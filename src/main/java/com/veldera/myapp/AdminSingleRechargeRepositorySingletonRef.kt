/*
 * Subclasses TypeReference so the AdminSingleRechargeRepository type argument stays readable at
 * runtime for type lookups.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminSingleRechargeRepository
import org.kodein.di.TypeReference

class AdminSingleRechargeRepositorySingletonRef : TypeReference<AdminSingleRechargeRepository>()
