/*
 * Fetches one page of records from the API, filtered by phone, date range and status. It offers
 * the same local User access through the user DAO as the other repositories.
 */
package com.veldera.myapp.data.repositories.user

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.network.SafeApiRequest
import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse

class ViewAllRepository(
    private val api: MyApi,
    private val db: AppDatabase
) : SafeApiRequest(){

    suspend fun getViewAll(
        phone : String,
        page: Int,
        start_date: String,
        end_date: String,
        status: String
    ): ViewAllResponse {
        return apiRequest { api.viewAll(phone,page, start_date, end_date,status)}
    }
    /**
     * Not suspend, so it hands the DAO's result straight back to the caller.
     */
    fun getUser() = db.getUserDao().getuser()

    suspend fun saveUser(user: User) = db.getUserDao().upsert(user)



}
