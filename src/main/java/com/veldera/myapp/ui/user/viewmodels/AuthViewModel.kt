/*
 * Drives login, OTP verification and signup. Each action calls onStarted on the attached
 * AuthListener, then calls UserRepository inside Coroutines.main. It reports onSuccess or
 * onFailure based on the response status, or on a caught ApiException or NoInternetException. Only
 * OTP verification saves a returned user. Signup checks its inputs locally before sending any
 * request. The view handlers only start other screens.
 */
package com.veldera.myapp.ui.user.viewmodels

import android.content.Intent
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.repositories.user.UserRepository
import com.veldera.myapp.ui.user.activity.ForgotActivity
import com.veldera.myapp.ui.user.activity.LoginActivity
import com.veldera.myapp.ui.user.activity.RegisterActicity2
import com.veldera.myapp.ui.user.listeners.AuthListener
import com.veldera.myapp.util.ApiException
import com.veldera.myapp.util.Coroutines
import com.veldera.myapp.util.NoInternetException
import com.veldera.myapp.util.isEmailValid
import com.veldera.myapp.util.isValidPhoneNumber

class AuthViewModel(
    private val repository: UserRepository
) : ViewModel() {

    /**
     * Set by the screen. While it is null, each callback is skipped through the safe calls, but
     * the repository work still runs.
     */
    var authListener: AuthListener? = null

    fun getLoggedInUser(): LiveData<User> = repository.getUser()

    /**
     * Sends the mobile number without local checks. A true status yields onSuccess with a blank
     * User(), because the response's data is not read here.
     */
    fun onLoginButtonClick(mobile: String) {
        authListener?.onStarted()
        Coroutines.main {
            try {
                val authResponse = repository.userLogin(mobile)
                // A null status, or a null message on failure, throws NullPointerException, which
                // the two catch blocks do not handle.
                if (authResponse.status!!) {
                    authListener?.onSuccess(User())
                }
                else {
                    authListener?.onFailure(authResponse.message!!)
                }
            } catch (ae: ApiException) {
                authListener?.onFailure(ae.message!!)
            } catch (e: NoInternetException) {
                authListener?.onFailure(e.message!!)
            }
        }
    }

    fun onVerifyOtp(mobile: String, otp: String, token:String) {
        authListener?.onStarted()
        Coroutines.main {
            try {
                val authResponse = repository.verifyOtp(mobile, otp,token)
                // A true status with null data still counts as a failure and is reported with the
                // response message.
                if (authResponse.status!!) {
                    val user = authResponse.data
                    if (user == null) {
                        authListener?.onFailure(authResponse.message!!)
                    } else {
                        // The listener hears about success before saveUser runs, so the user is
                        // stored only after the callback returns.
                        authListener?.onSuccess(user)
                        repository.saveUser(user)
                    }
                }
                else {
                    authListener?.onFailure(authResponse.message!!)
                }

            } catch (ae: ApiException) {
                authListener?.onFailure(ae.message!!)
            } catch (e: NoInternetException) {
                authListener?.onFailure(e.message!!)
            }
        }
    }

    fun onLogin(view: View) {
        Intent(view.context, LoginActivity::class.java).also {
            view.context.startActivity(it)
        }
    }

    fun onSignup(view: View) {
        Intent(view.context, RegisterActicity2::class.java).also {
            view.context.startActivity(it)
        }
    }

    fun onSignUpSuccess(view: View) {
        Intent(view.context, LoginActivity::class.java).also {
            // NEW_TASK together with CLEAR_TASK drops the existing task, so pressing Back from
            // login cannot return to the signup screens.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            view.context.startActivity(it)
        }
    }

    fun onForgot(view: View) {
        Intent(view.context, ForgotActivity::class.java).also {
            view.context.startActivity(it)
        }
    }

    fun onSignupButtonClick(name: String, email: String, mobile: String, city: String, token: String) {
        // onStarted fires before validation, so an input error gives onStarted then onFailure with
        // no request sent. The checks run in order and stop at the first failure: name "A" with
        // email "" reports only "Email is required."
        authListener?.onStarted()
        if (name.isEmpty()) {
            authListener?.onFailure("Name is required.")
            return
        }

        // Emptiness is checked before format, so an empty email gets its own message.
        if(email.isEmpty()) {
            authListener?.onFailure("Email is required.")
            return
        }

        if(!email.isEmailValid()) {
            authListener?.onFailure("Please enter a valid email.")
            return
        }

        if(mobile.isEmpty()) {
            authListener?.onFailure("Phone Number is required.")
            return
        }

        if(!mobile.isValidPhoneNumber()) {
            authListener?.onFailure("Please enter a valid phone number.")
            return
        }
        if(city.isEmpty()) {
            authListener?.onFailure("City is required.")
            return
        }
        if(token.isEmpty()) {
            authListener?.onFailure("Not a valid token.")
            return
        }
        Coroutines.main {
            try {
                val authResponse = repository.userSignup(name, email, mobile, city, token)
                // Unlike login, a null status is handled here: it is reported as a failure using
                // the response message.
                if (authResponse.status != null) {
                    if (authResponse.status!!) {
                        authListener?.onSuccess(User())
                    }
                    else {
                        authListener?.onFailure(authResponse.message!!)
                    }
                }else{
                    authListener?.onFailure(authResponse.message!!)
                }

            } catch (ae: ApiException) {
                authListener?.onFailure(ae.message!!)
            } catch (e: NoInternetException) {
                authListener?.onFailure(e.message!!)
            }
        }
    }

}
