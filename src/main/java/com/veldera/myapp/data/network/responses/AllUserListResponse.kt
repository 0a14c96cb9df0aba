/*
 * Wraps one page of user entries with status and message, and total_pages defaults to 1.
 */
package com.veldera.myapp.data.network.responses

import java.util.ArrayList

data class AllUserListResponse(
    val total_pages: Int = 1,
    val message: String="",
    val status: Boolean=false,
    val user_detail: ArrayList<AllUserItemData> = ArrayList()
)
