/*
 * Wraps one page of WalletData entries with a string status, a message, the total page count and
 * the current page.
 */
package com.veldera.myapp.data.network.responses.wallet_history

data class WalletHistoryResponse(
    val status: String,
    val message:String,
    val details:ArrayList<WalletData>,
    val total_pages:Int,
    val page:String,

)
