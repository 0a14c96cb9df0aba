/*
 * Connects the home and profile screens to the network API and the local user table. Each network
 * method wraps one MyApi call in apiRequest, inherited from SafeApiRequest, and returns its parsed
 * response. The user methods go straight to the DAO from AppDatabase. No state is kept beyond the
 * two injected dependencies, so calls can come in any order.
 */
package com.veldera.myapp.data.repositories.user

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.network.SafeApiRequest
import com.veldera.myapp.data.network.responses.AuthResponse
import com.veldera.myapp.data.network.responses.home.HomeResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

class HomeRepository(
    private val api: MyApi,
    private val db: AppDatabase
) : SafeApiRequest() {

    suspend fun getHome(phone:String?): HomeResponse {
        return apiRequest { api.getHome(phone!!) }

    }

    /**
     * Every part is asserted non-null inside the lambda, so a null name, phone or image throws
     * when apiRequest runs the block rather than at this call.
     */
    suspend fun updateProfile(phone: RequestBody?, name: RequestBody?, image: MultipartBody.Part?): AuthResponse {
        return apiRequest { api.editProfile(phone!!, name!!, image!!) }

    }

    suspend fun updateProfileWithoutImage(phone: String?, name: String?): AuthResponse {
        return apiRequest { api.editProfileWithoutImage(phone!!, name!!) }

    }



    fun getUser() = db.getUserDao().getuser()


    fun deleteUser() = db.getUserDao().deleteUser()

    suspend fun saveUser(user: User?) = db.getUserDao().upsert(user!!)

}
