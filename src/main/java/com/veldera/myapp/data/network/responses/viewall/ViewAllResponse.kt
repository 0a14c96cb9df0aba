/*
 * Holds one page of recent recharges along with a status flag, a message, the total page count and
 * the current page, which is a string.
 */
package com.veldera.myapp.data.network.responses.viewall

import com.veldera.myapp.data.network.responses.home.RecentRecharge

data class ViewAllResponse(
    val status: Boolean,
    val message:String,
    val recharges:ArrayList<RecentRecharge>,
    val total_pages:Int,
    val page:String
)
