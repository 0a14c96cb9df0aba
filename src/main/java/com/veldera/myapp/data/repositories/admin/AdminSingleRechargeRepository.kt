/*
 * Wraps two admin recharge endpoints of MyApi and the local user table in one repository. Each
 * network method runs its MyApi call inside the apiRequest helper inherited from SafeApiRequest
 * and returns the response that helper yields, while getUser and saveUser go straight to the user
 * DAO of AppDatabase.
 */
package com.veldera.myapp.data.repositories.admin

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.network.SafeApiRequest
import com.veldera.myapp.data.network.responses.AuthResponse
import com.veldera.myapp.data.network.responses.RechargeResponse

class AdminSingleRechargeRepository(private val api: MyApi,private val db:AppDatabase
) : SafeApiRequest(){

    /**
     * Arguments go to api.getSingleRecharge in the order received, with amount as an Int and
     * actual_amount as a Double.
     */
    suspend fun getSingleRecharge(username:String,email:String,phone:String, amount:Int,status :String,type:String,refer:String,service:Int,company:Int,actual_amount:Double,userPhone:String): AuthResponse {
        return apiRequest {
            api.getSingleRecharge( username,email, phone, amount,status, type,refer,service,company,actual_amount,userPhone)
        }
    }

    suspend fun getActualPrice(category:String, price:Int,phone:String):RechargeResponse{
        return apiRequest { api.getActualPrice(category,price,phone) }
    }

    fun getUser() = db.getUserDao().getuser()

    suspend fun saveUser(user: User) = db.getUserDao().upsert(user)


}
