/*
 * Connects a recharge screen to SingleRechargeRepository. The caller sets homeListener, then calls
 * getSingleRecharge or getActualPrice. Each call runs the repository request inside
 * Coroutines.main and reports the outcome only through the listener's callbacks, never through a
 * return value.
 */
package com.veldera.myapp.ui.user.viewmodels

import androidx.lifecycle.ViewModel

import com.veldera.myapp.data.repositories.user.SingleRechargeRepository
import com.veldera.myapp.ui.user.listeners.SingleRechargeListener
import com.veldera.myapp.util.ApiException
import com.veldera.myapp.util.Coroutines
import com.veldera.myapp.util.NoInternetException

class SingleRechargeViewModel (private val repository: SingleRechargeRepository) : ViewModel(){
    /**
     * Set this before calling either method. Every callback goes through a safe call, so while it
     * is null the results are silently dropped.
     */
    var homeListener: SingleRechargeListener? = null
    /**
     * Read once when the view model is constructed, not on each access.
     */
    val loggedInUser = repository.getUser()

    fun getSingleRecharge(username: String, email: String, phone: String, amount: Int, status: String, type:
    String, refer: String, service: Int, company: Int, actual_amount: Double, userPhone: String){
        // Called before the coroutine starts, so the listener always sees onStarted ahead of any
        // result.
        homeListener?.onStarted()
        Coroutines.main {
            try {
                val response = repository.getSingleRecharge(username, email, phone, amount, status, type, refer, service, company, actual_amount, userPhone)
                // The status flag decides the route: true sends response.message to onSuccess, and
                // false sends it to onFailure.
                if (response.status!!){
                    homeListener?.onSuccess(response.message!!)
                }else{
                    homeListener?.onFailure(response.message!!)
                }
            }catch (e: ApiException) {
                homeListener?.onFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onFailure(e.message!!)
            }
        }
    }

    fun getActualPrice(category: String, price: Int, phone: String){
        // Unlike getSingleRecharge, this never calls onStarted, so the listener gets only a result or a
        // failure.
        Coroutines.main {
            try {
                val response = repository.getActualPrice(category, price, phone)
                if (response.status!!) {
                    // A missing actual_price is passed on as an empty string, so onActualAmount
                    // fires on every successful status.
                    if (response.actual_price != null) {
                        homeListener?.onActualAmount(response.actual_price!!)
                    } else {
                        homeListener?.onActualAmount("")
                    }
                }else{
                    homeListener?.onFailure(response.message!!)
                }
            }catch (e: ApiException) {
                homeListener?.onFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onFailure(e.message!!)
            }
        }
    }
}
