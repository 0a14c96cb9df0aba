/*
 * Paged list of User entities with no defaults; page is text while total_pages is an Int.
 */
package com.veldera.myapp.data.network.responses

import com.veldera.myapp.data.db.entities.User

data class UserListResponse(
    val status: Boolean, val message: String, val user_detail: ArrayList<User>,
    val total_pages : Int,
    val page : String
)
