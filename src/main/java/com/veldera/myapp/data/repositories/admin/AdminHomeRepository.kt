/*
 * Gives admin screens one entry point for the server and the local user table. Each of the seven
 * network calls wraps a MyApi method in the inherited apiRequest and is suspend. The user table is
 * reached through the UserDao from AppDatabase.
 */
package com.veldera.myapp.data.repositories.admin

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.network.SafeApiRequest

import okhttp3.MultipartBody
import okhttp3.RequestBody

class AdminHomeRepository(
    private val api: MyApi,
    private val db: AppDatabase
) : SafeApiRequest() {

    suspend fun getHome(phone: String) = apiRequest { api.getAdminHome(phone) }

    /**
     * Uses multipart request bodies so the image can be uploaded. The method below sends only
     * plain strings.
     */
    suspend fun updateProfile(
        phone: RequestBody,name: RequestBody, image: MultipartBody.Part
    ) = apiRequest { api.editProfile(phone,name,image) }


    suspend fun updateProfileWithoutImage(
        phone: String,name: String
    ) = apiRequest { api.editProfileWithoutImage(phone,name) }


    suspend fun approveWallet(
        phone: String,status: String,uniqueID: String
    ) = apiRequest { api.approveWallet(phone,status,uniqueID) }

    suspend fun declineWallet(
        phone: String,message: String,status: String,uniqueID: String
    ) = apiRequest { api.declineWallet(phone,message,status,uniqueID) }


    suspend fun approveUser(
        phone: String,id: String,status: String
    ) = apiRequest { api.approveUser(phone,id,status) }

    suspend fun declineUser(
        phone: String,message: String,id: String,status: String
    ) = apiRequest { api.declineUser(phone,message,id,status) }
    /**
     * Unlike saveUser, getUser and deleteUser are not suspend and return whatever the DAO returns
     * directly.
     */
    fun getUser() = db.getUserDao().getuser()

    fun deleteUser() = db.getUserDao().deleteUser()

    suspend fun saveUser(user: User) = db.getUserDao().upsert(user)

}
