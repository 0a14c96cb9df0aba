/*
 * Subclassing TypeReference keeps SingleRechargeRepository as a runtime type that Kodein can look
 * up.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.SingleRechargeRepository

import org.kodein.di.TypeReference

class SingleRechargeRepositoryRef : TypeReference<SingleRechargeRepository>()
