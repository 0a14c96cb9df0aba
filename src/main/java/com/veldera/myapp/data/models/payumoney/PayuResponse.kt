/*
 * Holds a Gson-mapped reply with a message, a numeric status, a nested result and two untyped code
 * fields; any field missing from the JSON stays null, and instances are Serializable.
 */
package com.veldera.myapp.data.models.payumoney

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PayuResponse : Serializable {
    @SerializedName("errorCode")
    @Expose
    var errorCode: Any? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("responseCode")
    @Expose
    var responseCode: Any? = null

    @SerializedName("result")
    @Expose
    var result: Result? = null

    @SerializedName("status")
    @Expose
    var status: Long? = null

}
