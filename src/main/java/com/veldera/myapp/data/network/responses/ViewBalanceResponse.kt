/*
 * Paged balance-history reply; the no-argument form means one page, false status and an empty
 * history.
 */
package com.veldera.myapp.data.network.responses

data class ViewBalanceResponse(
    val total_pages : Int = 1,
    val message : String = "",
    val status : Boolean = false,
    val balance_history : ArrayList<BalanceItemData> = ArrayList()
)
