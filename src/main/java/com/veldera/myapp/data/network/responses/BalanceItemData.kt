/*
 * Describes one balance transaction, with every field kept as text that defaults to empty.
 */
package com.veldera.myapp.data.network.responses

/**
 * Amounts and dates stay strings here, so arithmetic or date sorting needs parsing first.
 */
data class BalanceItemData(
    val id: String= "",
    val username:String="",
    val phone:String="",
    val customer_phone:String="",
    val balance_before:String="",
    val balance_after:String="",
    val transaction_amount:String="",
    val transaction_type:String="",
    val uniqueId:String="",
    val transaction_status:String="",
    val transaction_date:String="",
    val image:String=""




)
