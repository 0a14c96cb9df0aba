/*
 * Gson-mapped payment result with status, error message, amount and transaction id; amount and
 * txnid start as empty strings, while status and errorMessage start as null.
 */
package com.veldera.myapp.data.models.payumoney

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Result : Serializable {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("errorMessage")
    @Expose
    var errorMessage: String? = null

    @SerializedName("amount")
    @Expose
    var amount: String = ""

    @SerializedName("txnid")
    @Expose
    var txnid: String = ""
}
