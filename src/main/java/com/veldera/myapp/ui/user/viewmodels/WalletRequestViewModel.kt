/*
 * Sends wallet requests and PayU payment requests through the repository and reports results to an
 * attached listener. Both request methods call onStarted right away, then launch work through
 * Coroutines.main and finish with onSuccess or onFailure. Set homeListener beforehand, or all
 * callbacks are dropped. onLogOut only starts LoginActivity from the view's context.
 */
package com.veldera.myapp.ui.user.viewmodels

import android.content.Intent
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.repositories.user.WalletRequestRepository
import com.veldera.myapp.ui.user.activity.LoginActivity
import com.veldera.myapp.ui.user.listeners.WalletRequestListener
import com.veldera.myapp.util.ApiException
import com.veldera.myapp.util.Coroutines
import com.veldera.myapp.util.NoInternetException

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

class WalletRequestViewModel(
    private val repository: WalletRequestRepository
) : ViewModel() {

    var homeListener: WalletRequestListener? = null

    val loggedInUser: LiveData<User>
        get() = repository.getUser()

    /**
     * Every field arrives already built as a multipart part, so this method does no encoding.
     * Whatever the repository returns goes to onSuccess without any status check.
     */
    fun sendWalletRequest(phone: RequestBody,username: RequestBody, email: RequestBody, type: RequestBody, amount: RequestBody, image: MultipartBody.Part,refer: RequestBody){
        homeListener?.onStarted()
        Coroutines.main {
            try {
                val message =  repository.newWalletRequest(phone,username,email,type,amount,image,refer)
                homeListener?.onSuccess(message)
            } catch (e : ApiException){
                homeListener?.onFailure(e.message!!)
            } catch (e : NoInternetException){
                homeListener?.onFailure(e.message!!)
            }
        }
    }
    fun addPayuMoneyRequest(params: HashMap<String, String>){
        homeListener?.onStarted()
        Coroutines.main {
            try {
                val payuRequest =  repository.getPayuRequest(params)
                // Here the boolean status flag decides the outcome, not the message text. On
                // failure, the message becomes the error text.
                if(payuRequest.status) {
                    homeListener?.onSuccess(payuRequest)
                }else{
                    homeListener?.onFailure(payuRequest.message!!)
                }
            } catch (e : ApiException){
                homeListener?.onFailure(e.message!!)
            } catch (e : NoInternetException){
                homeListener?.onFailure(e.message!!)
            }
        }
    }

    /**
     * Only starts LoginActivity from the view's context. This method neither finishes the current
     * screen nor touches the stored user.
     */
    fun onLogOut(view : View){
        val intent = Intent(view.context, LoginActivity::class.java)
        view.context.startActivity(intent)
    }
}
