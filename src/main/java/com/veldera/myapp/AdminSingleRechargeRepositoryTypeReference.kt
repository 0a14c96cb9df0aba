/*
 * An empty Kodein TypeReference subclass whose type argument, AdminSingleRechargeRepository, lets
 * container lookups name that repository type.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.admin.AdminSingleRechargeRepository

import org.kodein.di.TypeReference

class AdminSingleRechargeRepositoryTypeReference : TypeReference<AdminSingleRechargeRepository>()
