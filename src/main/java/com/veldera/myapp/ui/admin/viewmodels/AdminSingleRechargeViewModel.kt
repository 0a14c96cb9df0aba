/*
 * Sends admin single-recharge requests and actual-price lookups to the repository inside
 * Coroutines.main, then reports each outcome to an optional listener. Callers set homeListener
 * first, and results come back through onSuccess, onFailure or onActualAmount. Both requests map
 * server replies and caught errors to these callbacks in the same way.
 */
package com.veldera.myapp.ui.admin.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.repositories.admin.AdminSingleRechargeRepository
import com.veldera.myapp.ui.user.listeners.SingleRechargeListener
import com.veldera.myapp.util.ApiException
import com.veldera.myapp.util.Coroutines
import com.veldera.myapp.util.NoInternetException

class AdminSingleRechargeViewModel(
        private val repository: AdminSingleRechargeRepository
) : ViewModel() {

    /**
     * While this is null, every result and error is silently dropped because each callback goes
     * through ?.
     */
    var homeListener:SingleRechargeListener? = null

    /**
     * Each read calls repository.getUser() again rather than caching the LiveData.
     */
    val loggedInUser: LiveData<User>
        get() = repository.getUser()

    fun getSingleRecharge(username: String, email: String, phone: String, amount: Int, status: String,
                 type: String, refer: String, service: Int, company: Int, actual_amount: Double, userPhone:String) {
        Coroutines.main {

            try {
                val response = repository.getSingleRecharge(username, email, phone, amount, status, type, refer, service, company, actual_amount, userPhone)
                // A true status sends the server message to onSuccess and a false one sends it to
                // onFailure.
                if (response.status!!) {
                    homeListener?.onSuccess(response.message!!)
                } else {
                    homeListener?.onFailure(response.message!!)
                }
            } catch (e: ApiException) {
                // API and no-internet errors both reach onFailure with the exception's message,
                // and other exception types are not caught here.
                homeListener?.onFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onFailure(e.message!!)
            }
        }
    }


    /**
     * To get actual price from server
     */

    fun getActualPrice(category: String, price: Int, phone:String) {
        Coroutines.main {

            try {
                val response = repository.getActualPrice(category, price, phone)
                if (response.status!!) {
                    // When the status is true but no price comes back, onActualAmount still fires,
                    // with an empty string.
                    if (response.actual_price != null) {
                        homeListener?.onActualAmount(response.actual_price)
                    } else {
                        homeListener?.onActualAmount("")
                    }

                } else {
                    homeListener?.onFailure(response.message!!)
                }
            } catch (e: ApiException) {
                homeListener?.onFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onFailure(e.message!!)
            }
        }
    }


}
