/*
 * Sends wallet requests to the API in one of two forms: a multipart upload of RequestBody fields
 * with one image part, or a string map. Both replies are read as ViewAllResponse. This open class
 * also shares local User access through the user DAO.
 */
package com.veldera.myapp.data.repositories.user

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.network.SafeApiRequest
import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody

open class WalletRequestRepository (
    private val api: MyApi,
    private val db: AppDatabase
) : SafeApiRequest(){

    /**
     * Callers must build every RequestBody and the image part before calling.
     */
    suspend fun newWalletRequest(
        phone : RequestBody,
        username: RequestBody,
        email: RequestBody,
        type: RequestBody,
        amount: RequestBody,
        image: MultipartBody.Part,
        refer : RequestBody
    ): ViewAllResponse {
        return apiRequest {api.newWalletRequest(phone, username, email, type, amount, image, refer)}
    }

    suspend fun getPayuRequest(
        params:HashMap<String,String>
        ): ViewAllResponse {
        return apiRequest { api.payUrequest(params)}
    }
    fun getUser() = db.getUserDao().getuser()
    suspend fun saveUser(user: User) = db.getUserDao().upsert(user)


}
