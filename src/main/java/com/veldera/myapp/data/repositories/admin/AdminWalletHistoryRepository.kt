/*
 * Fetches the admin wallet history from MyApi through apiRequest inherited from SafeApiRequest,
 * and reads or writes the local User through the AppDatabase user DAO.
 */
package com.veldera.myapp.data.repositories.admin

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.network.SafeApiRequest
import com.veldera.myapp.data.network.responses.wallet_history.WalletHistoryResponse

class AdminWalletHistoryRepository(private val api: MyApi, private val db:AppDatabase) : SafeApiRequest(){

    /**
     * Fetches the admin wallet history. page is forwarded unchecked.
     */
    suspend fun getWalletHistory(page:Int, start_date: String, end_date: String, status: String): WalletHistoryResponse {
        return apiRequest { api.getWalletHistoryAdmin(page, start_date, end_date, status) }
    }

    /**
     * getUser is not marked suspend and can be called outside a coroutine, while saveUser must be
     * called from one.
     */
    fun getUser() = db.getUserDao().getuser()

    suspend fun saveUser(user: User) = db.getUserDao().upsert(user)


}
