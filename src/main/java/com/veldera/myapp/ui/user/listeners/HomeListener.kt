/*
 * Callbacks for home screen requests: a start signal, a home or admin-home response, profile
 * update and upload progress, approval messages, and failure text.
 */
package com.veldera.myapp.ui.user.listeners

import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.responses.home.AdminHomeResponse
import com.veldera.myapp.data.network.responses.home.HomeResponse

interface HomeListener {
    fun onStarted()
    fun onSuccess(response: HomeResponse)
    fun onProfileUpdateSucess(user: User)
    fun onProfileUploadStarted()
    fun onProfileUploadFailure(message: String)
    fun onSuccessAdminHome(adminHomeResponse: AdminHomeResponse)
    fun onRequestApproved(message: String)
    fun onFailure(message: String)
}
