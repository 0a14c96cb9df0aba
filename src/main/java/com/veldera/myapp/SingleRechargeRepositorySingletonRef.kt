/*
 * Subclasses TypeReference so the SingleRechargeRepository type argument stays readable at
 * runtime.
 */
package com.veldera.myapp

import com.veldera.myapp.data.repositories.user.SingleRechargeRepository
import org.kodein.di.TypeReference

class SingleRechargeRepositorySingletonRef : TypeReference<SingleRechargeRepository>()
