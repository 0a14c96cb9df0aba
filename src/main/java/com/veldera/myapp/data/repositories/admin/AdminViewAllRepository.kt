/*
 * Groups the admin recharge list, user list, balance update and balance history endpoints of MyApi
 * with access to the local user record. getViewAll and getUserAll send page, date range and status
 * as separate arguments, while the other three network methods pass a caller-built HashMap through
 * unchanged. Every network call runs inside apiRequest from SafeApiRequest.
 */
package com.veldera.myapp.data.repositories.admin

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.network.SafeApiRequest
import com.veldera.myapp.data.network.responses.AllUserListResponse
import com.veldera.myapp.data.network.responses.UpdateBalanceResponce
import com.veldera.myapp.data.network.responses.UserListResponse
import com.veldera.myapp.data.network.responses.ViewBalanceResponse
import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse
import java.util.HashMap

class AdminViewAllRepository(private val api: MyApi, private val db:AppDatabase) : SafeApiRequest(){

    suspend fun getViewAll(page:Int, start_date: String, end_date: String, status: String):ViewAllResponse{
        return apiRequest { api.getAllRechargeAdmin(page, start_date, end_date, status) }
    }
    suspend fun getUserAll(page:Int, start_date: String, end_date: String, status: String):UserListResponse{
        return apiRequest { api.getUserListAdmin(page, start_date, end_date, status) }
    }

    /**
     * Keys and values of the map are not checked here, so MyApi receives exactly what the caller
     * put in.
     */
    suspend fun getAllUserAll(map:HashMap<String,Any>):AllUserListResponse{
        return apiRequest { api.getAllUserListAdmin(map) }
    }
    suspend fun updateBalance(map:HashMap<String,Any>):UpdateBalanceResponce{
        return apiRequest { api.updateBalance(map) }
    }
    suspend fun getBalanceHistory(map:HashMap<String,Any>):ViewBalanceResponse{
        return apiRequest { api.getBalanceHsitory(map) }
    }

    /**
     * getUser is not marked suspend, so it can be called outside a coroutine, while saveUser must
     * run inside one.
     */
    fun getUser() = db.getUserDao().getuser()

    suspend fun saveUser(user: User) = db.getUserDao().upsert(user)


}
