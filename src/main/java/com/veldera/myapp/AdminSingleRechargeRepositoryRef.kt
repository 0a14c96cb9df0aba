/*
 * Subclassing TypeReference keeps AdminSingleRechargeRepository as a runtime type for Kodein
 * lookups.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminSingleRechargeRepository

import org.kodein.di.TypeReference

class AdminSingleRechargeRepositoryRef : TypeReference<AdminSingleRechargeRepository>()
