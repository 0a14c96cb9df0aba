/*
 * Balance-update reply; constructor defaults give a false status and empty message.
 */
package com.veldera.myapp.data.network.responses

data class UpdateBalanceResponce(
    val message : String = "",
    val status : Boolean = false
)
