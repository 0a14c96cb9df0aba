/*
 * Describes one wallet history entry: the holder's contact details, the amounts, transaction
 * identifiers, status, type and order date. Every field is a non-null String, so amounts must be
 * parsed before doing arithmetic on them.
 */
package com.veldera.myapp.data.network.responses.wallet_history

data class WalletData(
    val id:String,
    val username:String,
    val wallet_image:String,
    val email:String,
    val address:String,
    val city:String,
    val pincode:String,
    val phone:String,
    val rechargedPhone:String,
    val amount:String,
    val main_amount:String,
    val uniqueId:String,
    val status:String,
    val txnid:String,
    val payumoneyid:String,
    val refer:String,
    val type:String,
    val order_date:String
)
