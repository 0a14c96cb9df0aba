/*
 * Relays home data fetches and profile updates from the repository to a listener, and exposes the
 * stored user and a logout jump to the login screen. Each network method signals the listener that
 * work started, runs the repository call inside a Coroutines.main block, then reports success or
 * failure. Profile updates save the returned user before reporting success. Events are dropped
 * silently if homeListener is null, so it must be set before calling these methods.
 */
package com.veldera.myapp.ui.user.viewmodels

import android.content.Intent
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.repositories.user.HomeRepository
import com.veldera.myapp.ui.user.activity.LoginActivity
import com.veldera.myapp.ui.user.listeners.HomeListener
import com.veldera.myapp.util.ApiException
import com.veldera.myapp.util.Coroutines
import com.veldera.myapp.util.NoInternetException

import okhttp3.MultipartBody
import okhttp3.RequestBody

class HomeViewModel(
    private val repository: HomeRepository
) : ViewModel() {

    // Observer for direct UI events
    var homeListener: HomeListener? = null

    // Currently logged-in user
    val loggedInUser: LiveData<User>
        get() = repository.getUser()

    // Delete user data
    fun deleteUser() {
        repository.deleteUser()
    }

    // Fetch Home Data
    fun getHome(phone: String) {
        // Fired before the coroutine starts, so the UI can show a loading state before any result
        // arrives.
        homeListener?.onStarted()
        Coroutines.main {
            try {
                val homeResponse = repository.getHome(phone)
                // A response with a false status counts as a server-side failure, and its message
                // is passed on unchanged.
                if (homeResponse.status) {
                    homeListener?.onSuccess(homeResponse)
                } else {
                    homeListener?.onFailure(homeResponse.message)
                }
            } catch (e: ApiException) {
                // Only these two exception types are caught here, and any other exception leaves
                // the block uncaught.
                homeListener?.onFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onFailure(e.message!!)
            }
        }
    }

    // Update Profile with Image
    fun updateProfile(phone: RequestBody, name: RequestBody, image: MultipartBody.Part?) {
        // Profile work uses its own upload callbacks, separate from the ones getHome uses.
        homeListener?.onProfileUploadStarted()
        Coroutines.main {
            try {
                val linkResponse = repository.updateProfile(phone, name, image)
                val authResponse = linkResponse.data

                // A response with no data counts as a failure, and the fixed text is used when the
                // server sent no message.
                if (authResponse == null) {
                    homeListener?.onProfileUploadFailure(linkResponse.message ?: "Failed to update profile")
                    // Leaves only the lambda, skipping the save and the success callback.
                    return@main
                }

                // Saving first means the stored user is already updated when the listener hears of
                // success.
                repository.saveUser(authResponse)
                homeListener?.onProfileUpdateSucess(authResponse)
            } catch (e: ApiException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            }
        }
    }

    // Update Profile without Image
    fun updateProfileWithoutImage(phone: String, name: String) {
        homeListener?.onProfileUploadStarted()
        Coroutines.main {
            try {
                // Same flow as updateProfile, but sends plain strings and no image part.
                val linkResponse = repository.updateProfileWithoutImage(phone, name)
                val authResponse = linkResponse.data

                if (authResponse == null) {
                    homeListener?.onProfileUploadFailure(linkResponse.message ?: "Failed to update profile")
                    return@main
                }

                repository.saveUser(authResponse)
                homeListener?.onProfileUpdateSucess(authResponse)
            } catch (e: ApiException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            }
        }
    }

    // Handle Logout: Simple redirection to Login screen.
    fun onLogOut(view: View) {
        // Only navigates to the login screen; stored user data is kept unless deleteUser is called
        // separately.
        val intent = Intent(view.context, LoginActivity::class.java)
        view.context.startActivity(intent)
    }
}
