/*
 * Turns a MyApi call's Response into its body or an ApiException, so subclasses can call
 * apiRequest { api.someCall() } and get plain results.
 */
package com.veldera.myapp.data.network

import com.veldera.myapp.util.ApiException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

abstract class SafeApiRequest {

    suspend fun <T:Any> apiRequest(call:suspend ()-> Response<T>): T{

        val response = call.invoke()

        // An empty body (read as null) is reported like an error response, with its code.
        if(response.isSuccessful && response.body() != null){
            return response.body()!!
        }else{

            // For status 401 with body {"message":"Invalid OTP"}, the text becomes Invalid OTP, a
            // newline, then Error Code: 401.
            val error = response.errorBody()?.string()
            val message = StringBuilder()
            error?.let {
                try {
                    // Non-JSON text or a missing message key is swallowed here, which leaves just
                    // the newline before the code.
                    message.append(JSONObject(it).getString("message"))
                }catch (e:JSONException){ }
                message.append("\n")
            }

            message.append("Error Code: ${response.code()}")

            throw ApiException(
                message.toString()
            )

        }
    }
}
