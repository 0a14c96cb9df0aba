/*
 * Loads records for a phone number, filtered by page, date range and status, through
 * ViewAllRepository. Results go to ViewAllListener: first onStarted, then either onSuccess or
 * onFailure.
 */
package com.veldera.myapp.ui.user.viewmodels

import androidx.lifecycle.ViewModel

import com.veldera.myapp.data.repositories.user.ViewAllRepository
import com.veldera.myapp.ui.user.listeners.ViewAllListener
import com.veldera.myapp.util.ApiException
import com.veldera.myapp.util.Coroutines
import com.veldera.myapp.util.NoInternetException

class ViewAllViewModel (private val repository: ViewAllRepository) : ViewModel(){
    var homeListener: ViewAllListener? = null
    val loggedInUser = repository.getUser()

    /**
     * Each call makes its own request and produces one result callback.
     */
    fun getViewAll(phone: String, page: Int, start_date: String, end_date: String, status: String){
        homeListener?.onStarted()
        Coroutines.main {
            try {
                val response = repository.getViewAll(phone, page, start_date, end_date, status)
                if (response.status){
                    // Hands over the whole response object rather than only its message, so the
                    // listener can read any of its fields.
                    homeListener?.onSuccess(response)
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
