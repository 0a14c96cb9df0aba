/*
 * Holds the password form's values, checks them, and then asks AdminPasswordRepository to reset or
 * change the password. Each action first calls onStarted on the PasswordListener, stops at the
 * first failed check with onFailure, or else runs the repository call through Coroutines.main and
 * reports the result. The caller must set authListener and the needed fields first, because a null
 * listener drops every callback.
 */
package com.veldera.myapp.ui.admin.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.repositories.admin.AdminPasswordRepository
import com.veldera.myapp.ui.user.listeners.PasswordListener
import com.veldera.myapp.util.ApiException
import com.veldera.myapp.util.Coroutines
import com.veldera.myapp.util.NoInternetException
import com.veldera.myapp.util.isEmailValid
import com.veldera.myapp.util.isValidPassword
import com.veldera.myapp.util.isValidPhoneNumber

class AdminPasswordViewModel(private val repository: AdminPasswordRepository) : ViewModel() {

    /**
     * Set by the caller before an action; email and phone are read only by onResetPassword.
     */
    var confirm_password: String? = null
    var new_password: String? = null
    var old_password: String? = null
    var email: String? = null
    var phone: String? = null

    var authListener: PasswordListener? = null

    /**
     * Evaluated on each read, so every access calls repository.getUser().
     */
    val loggedInUser: LiveData<User>
        get() = repository.getUser()

    fun deleteUser() {
        repository.deleteUser()
    }

    fun onResetPassword(view: View) {
        // onStarted fires before validation, so a rejected form gives onStarted followed by
        // onFailure.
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
                val authResponse = repository.resetPassword(
                    email!!,
                    phone!!
                )
                // A non-null message goes to onSuccess only when status is exactly true; for
                // example, status null with message "x" gives onFailure("x").
                authResponse.message?.let {
                    if (authResponse.status == true) authListener?.onSuccess(it) else authListener?.onFailure(it)
                    return@main
                }
                // Reached only when the response carries no message.
                authListener?.onFailure("Failed to reset password.")
            } catch (e: ApiException) {
                // Only these two exception types are turned into listener failures here.
                authListener?.onFailure(e.message!!)
            } catch (e: NoInternetException) {
                authListener?.onFailure(e.message!!)
            }
        }
    }

    /**
     * phone and email come from the arguments, not from the fields of the same name.
     */
    fun onChangePassword(phone: String, email: String) {
        authListener?.onStarted()

        // The old password is only checked for being non-empty; the repository call must verify
        // it.
        if (old_password.isNullOrEmpty()) {
            authListener?.onFailure("Please enter your old password.")
            return
        }
        if (new_password == null || !new_password!!.isValidPassword()) {
            authListener?.onFailure("Please enter your new  password with minimum 4 digit.")
            return
        }
        // new_password is non-null here, so a null confirm_password also fails this check.
        if (new_password != confirm_password) {
            authListener?.onFailure("Confirm password do not match with new password.")
            return
        }

        Coroutines.main {
            try {
                val authResponse = repository.changePassword(
                    phone,
                    email, old_password!!, new_password!!
                )
                authResponse?.let {
                    if (it.status!!) {
                        authListener?.onSuccess(it.message!!)
                        return@main
                    }
                    authListener?.onFailure(it.message!!)
                }
            } catch (e: ApiException) {
                authListener?.onFailure(e.message!!)
            } catch (e: NoInternetException) {
                authListener?.onFailure(e.message!!)
            }
        }
    }
}
