/*
 * Home category record in which every field, status included, is a required String.
 */
package com.veldera.myapp.data.network.responses.home

data class HomeCategory(
    val catid: String,
    val Cat_Name: String,
    val Photo_link: String,
    val title: String,
    val service_code: String,
    val company_code: String,
    val status: String
)
