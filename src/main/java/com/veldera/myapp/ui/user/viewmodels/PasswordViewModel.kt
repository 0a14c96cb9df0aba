/*
 * Backs the password reset and password change screens: the view fills the input fields, calls
 * onResetPassword or onChangePassword, and hears back through authListener. Each action calls
 * onStarted, checks its inputs in order and stops at the first failed check with a message. If the
 * checks pass, it calls the repository inside Coroutines.main and passes on the response message
 * or the exception message. authListener must be set before an action runs, or no result reaches
 * the screen.
 */
package com.veldera.myapp.ui.user.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.repositories.user.PasswordRepository
import com.veldera.myapp.ui.user.listeners.PasswordListener
import com.veldera.myapp.util.ApiException
import com.veldera.myapp.util.Coroutines
import com.veldera.myapp.util.NoInternetException
import com.veldera.myapp.util.isEmailValid
import com.veldera.myapp.util.isValidPassword
import com.veldera.myapp.util.isValidPhoneNumber

class PasswordViewModel(
    private val repository: PasswordRepository
) : ViewModel() {

    /**
     * These start as null and are read by the actions, except that onChangePassword takes phone
     * and email as arguments.
     */
    var email: String? = null
    var phone: String? = null
    var old_password: String? = null
    var new_password: String? = null
    var confirm_password: String? = null


    var authListener: PasswordListener? = null

    /**
     * Asks the repository each time it is read, rather than keeping the LiveData.
     */
    val loggedInUser: LiveData<User>
        get() {
            return repository.getUser()
        }

    fun deleteUser() {
        return repository.deleteUser()
    }

    fun onResetPassword(view: View) {
        authListener?.onStarted()
        if (email == null || !email!!.isEmailValid()) {
            authListener?.onFailure("Please enter a correct email.")
            return
        }

        if (phone == null || !phone!!.isValidPhoneNumber()) {
            authListener?.onFailure("Please enter valid phone number.")
            return
        }

        Coroutines.main {
            try {
                val resetPasswordResponse = repository.resetPassword(email!!,phone!!)
                // A response with a null status is still reported to onFailure with its message.
                // True goes to onSuccess and false goes to onFailure.
                if (resetPasswordResponse.status != null) {
                    if (resetPasswordResponse.status!!) {
                        authListener?.onSuccess(resetPasswordResponse.message!!)
                    } else
                        authListener?.onFailure(resetPasswordResponse.message!!)
                    return@main
                }
                authListener?.onFailure(resetPasswordResponse.message!!)
            } catch (e: ApiException) {
                authListener?.onFailure(e.message!!)
            } catch (e: NoInternetException) {
                authListener?.onFailure(e.message!!)
            }
        }
    }

    fun onChangePassword(phone:String,email:String) {
        authListener?.onStarted()
        if (old_password.isNullOrEmpty()){
            authListener?.onFailure("Please enter your old password.")
            return
        }
        if (new_password == null || !new_password!!.isValidPassword()) {
            authListener?.onFailure("Please enter your new  password with minimum 4 digit.")
            return
        }

        // Uses structural equality, so a null confirm_password does not match a valid
        // new_password.
        if (new_password != confirm_password){
            authListener?.onFailure("Confirm password do not match with new password.")
            return
        }
        Coroutines.main {
            try {
                val passwordResponse = repository.changePassword(phone,email,old_password!!,new_password!!)
                // A null response makes no listener call after onStarted.
                if (passwordResponse != null) {
                    if (passwordResponse.status!!) {
                        authListener?.onSuccess(passwordResponse.message!!)
                    } else
                        authListener?.onFailure(passwordResponse.message!!)
                    return@main
                }
            } catch (e: ApiException) {
                authListener?.onFailure(e.message!!)
            } catch (e: NoInternetException) {
                authListener?.onFailure(e.message!!)
            }
        }
    }
}
