package com.veldera.myapp.data.repositories.admin

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.network.SafeApiRequest
import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

class AdminWalletRequestRepository(
    private val api: MyApi,
    private val db: AppDatabase
) : SafeApiRequest() {


    /**
     * Submits a new wallet request as multipart parts. Every part is nullable and forwarded
     * unchanged, so the caller decides which fields and whether an image are included.
     */
    suspend fun getViewAll(phone: RequestBody?, username: RequestBody?,email: RequestBody?, type: RequestBody?, amount: RequestBody?, image: MultipartBody.Part?, refer: RequestBody?): ViewAllResponse {
        return apiRequest { api.newWalletRequest(phone,username,email, type, amount, image, refer) }
    }

    /**
     * The params map is passed through to api.payUrequest as-is.
     */
    suspend fun getPayuRequest(params: HashMap<String, String>?): ViewAllResponse {
        return apiRequest { api.payUrequest(params) }
    }

    fun getUser() = db.getUserDao().getuser()

    suspend fun saveUser(user: User?) = db.getUserDao().upsert(user)

}
