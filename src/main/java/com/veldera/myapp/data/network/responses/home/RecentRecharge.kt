/*
 * Holds one recent recharge record, with every value kept as a non-null string, including the
 * amounts, date fields and status texts; being a data class, it gets field-based equality, hashing
 * and copy.
 */
package com.veldera.myapp.data.network.responses.home

data class RecentRecharge(
    val status: String,
    val id: String,
    val phone: String,
    val company_code: String,
    val amount: String,
    val main_amount: String,
    val transaction: String,
    val sqlcode: String,
    val sqlresponse: String,
    val operationstate: String,
    val receipt_id: String,
    val xml: String,
    val uniqueId: String,
    val fetch_temp_id: String,
    val date_time: String,
    val category_name: String,
    val cat_img: String,
    val order_date: String
)
