/*
 * Holds one home payload: a status flag and message, category, banner and recent-recharge lists,
 * and balance text.
 */
package com.veldera.myapp.data.network.responses.home

/**
 * No property is nullable, so every value, including each list, must be supplied when constructing
 * it.
 */
data class HomeResponse(
    val status: Boolean,
    val message: String,
    val category: ArrayList<HomeCategory>,
    val banner: ArrayList<String>,
    val recent_recharge: ArrayList<RecentRecharge>,
    val balance: String
)
