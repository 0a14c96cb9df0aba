/*
 * Holds a recharge result of nullable status, message and actual_price, with no defaults.
 */
package com.veldera.myapp.data.network.responses

data class RechargeResponse(
     val status:Boolean?,
     val message:String?,
     val actual_price:String?
)
