/*
 * Places a single recharge and asks the server for the actual price, and also reads and stores the
 * local user. getActualPrice returns a RechargeResponse and getSingleRecharge an AuthResponse, and
 * both go through apiRequest from SafeApiRequest. The numeric values are passed unchanged, while
 * every nullable string is asserted non-null.
 */
package com.veldera.myapp.data.repositories.user

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.network.SafeApiRequest
import com.veldera.myapp.data.network.responses.AuthResponse
import com.veldera.myapp.data.network.responses.RechargeResponse

class SingleRechargeRepository(
    private val api: MyApi,
    private val db: AppDatabase
) : SafeApiRequest() {

    suspend fun getSingleRecharge(
        username: String?,
        email: String?,
        phone: String?,
        amount: Int,
        status: String?,
        type: String?,
        refer: String?,
        service: Int,
        company: Int,
        actual_amount: Double,
        userPhone:String?,
    ): AuthResponse {
        return apiRequest {
            // The eleven values are passed by position, so this order must match the MyApi
            // signature exactly; for example, swapping service and company would still compile.
            api.getSingleRecharge(
                username!!, email!!, phone!!, amount, status!!, type!!, refer!!, service, company, actual_amount, userPhone!!
            )
        }

    }

    suspend fun getActualPrice(category: String?, price: Int, phone: String?): RechargeResponse {
        return apiRequest { api.getActualPrice(category!!, price, phone!!) }
    }


    fun getUser() = db.getUserDao().getuser()

    suspend fun saveUser(user: User?) = db.getUserDao().upsert(user!!)

}
