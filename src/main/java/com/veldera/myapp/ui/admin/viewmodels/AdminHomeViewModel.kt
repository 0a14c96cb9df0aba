/*
 * Runs admin screen actions through AdminHomeRepository and reports each outcome to one optional
 * HomeListener. Every action first fires a start callback and then awaits the repository inside a
 * Coroutines.main block. It then sends either a success or a failure callback, and ApiException
 * and NoInternetException become failure callbacks carrying their message. Profile updates store
 * the returned user locally before success is reported, and all approve and decline actions share
 * the profile-upload start and failure callbacks with the profile updates.
 */
package com.veldera.myapp.ui.admin.viewmodels

import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModel

import com.veldera.myapp.data.repositories.admin.AdminHomeRepository
import com.veldera.myapp.ui.user.activity.LoginActivity
import com.veldera.myapp.ui.user.listeners.HomeListener
import com.veldera.myapp.util.ApiException
import com.veldera.myapp.util.Coroutines
import com.veldera.myapp.util.NoInternetException

import okhttp3.MultipartBody
import okhttp3.RequestBody

class AdminHomeViewModel(
    private val repository: AdminHomeRepository
) : ViewModel() {

    /**
     * Single listener slot: assigning it replaces any earlier listener, and while it is null the
     * repository calls still run but no callback fires.
     */
    var homeListener: HomeListener? = null

    fun getLoggedInUser() = repository.getUser()
    /**
     * Used with getLoggedInUser to clear the locally stored user; nothing in this class calls it
     * on its own.
     */
    fun deleteUser(){repository.deleteUser()}


    /**
     * Only this action uses the onStarted and onFailure pair; every other action reports through
     * the profile-upload callbacks.
     */
    fun getHome(phone: String) {
        homeListener?.onStarted()

        Coroutines.main {
            try {
                val profileResponse = repository.getHome(phone)
                // The response's status flag picks the outcome: true hands the whole response to
                // onSuccessAdminHome, and false passes only its message to onFailure.
                if (profileResponse.status)
                {
                    homeListener?.onSuccessAdminHome(profileResponse)
                } else {
                    homeListener?.onFailure(profileResponse.message)

                }



            } catch (e: ApiException) {
                // Only these two exception types are caught here, so any other exception from the
                // repository is not turned into a callback.
                homeListener?.onFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onFailure(e.message!!)
            }
        }
    }

    /**
     * image must not be null: the fragment calls updateProfileWithoutImage when no picture was
     * picked.
     */
    fun updateProfile(phone: RequestBody, name: RequestBody, image: MultipartBody.Part?) {
        // Same start callback as the approve and decline actions, so the listener cannot tell from
        // it alone which request began.
        homeListener?.onProfileUploadStarted()

        Coroutines.main {
            try {
                val profileResponse = repository.updateProfile(phone,name,image!!)
                val responseData = profileResponse.data

                // Success here depends on data being present, not on a status flag; with null data
                // and null message the listener gets "Failed to update profile".
                if (responseData== null) {

                    homeListener?.onProfileUploadFailure(profileResponse.message ?: "Failed to update profile")

                } else{
                    // The user is stored before the listener is told of success, so a listener
                    // reading getLoggedInUser in its success callback runs after the save.
                    repository.saveUser(responseData)


                    homeListener?.onProfileUpdateSucess(responseData)
                }

            } catch (e: ApiException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            }
        }
    }


    /**
     * Same flow as updateProfile, but phone and name go to the repository as plain strings with no
     * image part.
     */
    fun updateProfileWithoutImage(phone: String, name: String) {
        homeListener?.onProfileUploadStarted()

        Coroutines.main {
            try {
                val profileResponse = repository.updateProfileWithoutImage(phone,name )
                val responseData = profileResponse.data

                if (responseData== null) {

                    homeListener?.onProfileUploadFailure(profileResponse.message ?: "Failed to update profile")

                } else{
                    repository.saveUser(responseData)


                    homeListener?.onProfileUpdateSucess(responseData)
                }

            } catch (e: ApiException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            }
        }
    }

    /**
     * Arguments are forwarded unchanged in the order phone, status, uniqueID.
     */
    fun approveWallet(phone: String, status:String, uniqueID:String) {
        homeListener?.onProfileUploadStarted()

        Coroutines.main {
            try {
                val profileResponse = repository.approveWallet(phone,status,uniqueID)

                // As in getHome, the status flag decides, so a server-side refusal that still
                // returns a body is reported as a failure with its message.
                if (profileResponse.status == true)
                    homeListener?.onRequestApproved(profileResponse.message!!)
                else
                    homeListener?.onProfileUploadFailure(profileResponse.message!!)

            } catch (e: ApiException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            }
        }
    }

    /**
     * Arguments are forwarded in the order phone, id, status, with the id before the status,
     * unlike approveWallet where the status comes before uniqueID.
     */
    fun approveUser(phone: String, id:String, status:String) {
        homeListener?.onProfileUploadStarted()

        Coroutines.main {
            try {
                val profileResponse = repository.approveUser(phone,id,status)

                if (profileResponse.status == true)
                    homeListener?.onRequestApproved(profileResponse.message!!)
                else
                    homeListener?.onProfileUploadFailure(profileResponse.message!!)

            } catch (e: ApiException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            }
        }
    }

    /**
     * Like approveUser but with a message, forwarded in the order phone, message, id, status; the
     * outcome still arrives through onRequestApproved.
     */
    fun declineUser(phone: String, message: String, id:String, status:String) {
        homeListener?.onProfileUploadStarted()

        Coroutines.main {
            try {
                val profileResponse = repository.declineUser(phone,message,id,status)

                if (profileResponse.status == true)
                    homeListener?.onRequestApproved(profileResponse.message!!)
                else
                    homeListener?.onProfileUploadFailure(profileResponse.message!!)

            } catch (e: ApiException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            }
        }
    }

    /**
     * Forwarded in the order phone, message, status, uniqueID, and the outcome uses the same
     * callbacks as the other approval actions.
     */
    fun declineWallet(phone: String, message: String, status:String, uniqueID:String) {
        homeListener?.onProfileUploadStarted()

        Coroutines.main {
            try {
                val profileResponse = repository.declineWallet(phone,message,status,uniqueID)

                if (profileResponse.status == true)
                    homeListener?.onRequestApproved(profileResponse.message!!)
                else
                    homeListener?.onProfileUploadFailure(profileResponse.message!!)

            } catch (e: ApiException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onProfileUploadFailure(e.message!!)
            }
        }
    }



    /**
     * Takes a View so it can be bound directly as a click handler, and uses that view's context to
     * start the activity.
     */
    fun onLogOut(view: View) {

        // The intent carries no flags, and deleteUser is not called here, so the stored user stays
        // in place.
        Intent(view.context, LoginActivity::class.java).also {

            view.context.startActivity(it)
        }


    }

}
