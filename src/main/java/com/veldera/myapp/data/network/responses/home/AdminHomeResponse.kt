/*
 * Admin home reply that bundles newly added users, banner strings and the latest wallet entries;
 * every field must be supplied, since none has a default.
 */
package com.veldera.myapp.data.network.responses.home

import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.responses.wallet_history.WalletData

data class AdminHomeResponse(
    val status: Boolean,
    val message: String,
    val new_user: ArrayList<User>,
    val banner: ArrayList<String>,
    val latest_detail: ArrayList<WalletData>
)
