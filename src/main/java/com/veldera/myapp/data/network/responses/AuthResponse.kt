/*
 * Pairs a nullable status and message with a User that defaults to a fresh instance.
 */
package com.veldera.myapp.data.network.responses

import com.veldera.myapp.data.db.entities.User

data class AuthResponse(
    val status:Boolean? = false,
    val message:String? = "",
    val data: User?= User()
)
