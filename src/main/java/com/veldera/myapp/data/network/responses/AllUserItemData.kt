/*
 * Holds one user's fields as text, each defaulting to empty.
 */
package com.veldera.myapp.data.network.responses

data class AllUserItemData(
    val id: String= "",
    val username:String="",
    val email:String="",
    val phone:String="",
    val balance:String="",
    val type:String=""
)
