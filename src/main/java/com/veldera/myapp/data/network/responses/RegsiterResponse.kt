/*
 * Registration reply whose constructor defaults are a false status and an empty message.
 */
package com.veldera.myapp.data.network.responses

data class RegsiterResponse (
    val status :Boolean = false,
    val message :String ="",
    )
