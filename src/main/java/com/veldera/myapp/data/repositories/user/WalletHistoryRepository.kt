/*
 * Loads paged wallet history from the API, narrowed by phone, date range and status, with
 * num_of_records passed along with page. Local User reads and writes go through the user DAO.
 */
package com.veldera.myapp.data.repositories.user

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.network.SafeApiRequest
import com.veldera.myapp.data.network.responses.wallet_history.WalletHistoryResponse

class WalletHistoryRepository(
    private val api: MyApi,
    private val db: AppDatabase
) : SafeApiRequest(){

    suspend fun getWalletHistory(
        phone : String,
        page: Int,
        start_date: String,
        end_date: String,
        status: String,
        num_of_records : Int
    ): WalletHistoryResponse {
        // Arguments are forwarded unchanged, with no check here on page, dates or num_of_records.
        return apiRequest { api.getWalletHistory(phone,page, start_date, end_date,status,num_of_records)}
    }
    fun getUser() = db.getUserDao().getuser()

    suspend fun saveUser(user: User) = db.getUserDao().upsert(user)

}
