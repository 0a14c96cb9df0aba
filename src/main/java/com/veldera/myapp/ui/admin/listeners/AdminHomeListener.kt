/*
 * Reports an admin home load's start and HomeResponse, a profile upload's start, failure or
 * updated User, and general failures.
 */
package com.veldera.myapp.ui.admin.listeners

import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.responses.home.HomeResponse

interface AdminHomeListener {
    fun onStarted()
    fun onSuccess(response: HomeResponse)
    fun onProfileUploadStarted()
    fun onProfileUploadFailure(message : String)
    fun onProfileUpdateSucess(user: User)
    fun onFailure(message: String)
}
