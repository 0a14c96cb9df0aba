/*
 * Connects the login flow to the remote API and the local database. Login, OTP check and signup
 * each run their API call through apiRequest, which is inherited from SafeApiRequest, and return
 * an AuthResponse. The signed-in User is written and read through the user DAO.
 */
package com.veldera.myapp.data.repositories.user

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.network.SafeApiRequest
import com.veldera.myapp.data.network.responses.AuthResponse

class UserRepository (
    private val api: MyApi,
    private val db: AppDatabase
) : SafeApiRequest(){

    suspend fun userLogin(
        mobile: String
    ):AuthResponse{
          return  apiRequest { api.userLogin(mobile)}
    }
    suspend fun verifyOtp(
        mobile: String,otp:String,    token: String
    ):AuthResponse{
        return  apiRequest { api.verifyOtp(mobile,otp,token)}
    }

    suspend fun userSignup(
        name : String,
        email: String,
        mobile: String, city: String, token: String
    ):AuthResponse{
        return  apiRequest { api.userSignup(name,email,mobile,mobile,city,token)}
    }

    /**
     * Stores the user locally through the DAO's upsert. It is suspend, so callers must run it
     * inside a coroutine.
     */
    suspend fun saveUser(user: User) = db.getUserDao().upsert(user)

    fun getUser() = db.getUserDao().getuser()



}
