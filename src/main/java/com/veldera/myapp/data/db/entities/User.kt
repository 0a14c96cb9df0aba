package com.veldera.myapp.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

const val CURRENT_USER_ID = 0

/**
 * The signed-in user, as the server sends it; only one row is kept, under CURRENT_USER_ID.
 */
@Entity
data class User(
    var id: String? = null,
    var name: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var username: String? = null,
    var image: String? = null,
    var status: String? = null
) {
    @PrimaryKey(autoGenerate = false)
    var uid: Int = CURRENT_USER_ID
}
