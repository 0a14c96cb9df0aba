/*
 * Holds a nullable status and message, and neither has a default value.
 */
package com.veldera.myapp.data.network.responses

data class PasswordResponse(
    val status:Boolean?,
    val message:String?
)
