/*
 * Reports an admin sign-in's start, the resulting User, or a failure message.
 */
package com.veldera.myapp.ui.admin.listeners

import com.veldera.myapp.data.db.entities.User

interface AdminAuthListener {
    fun onStarted()
    fun onSuccess(user: User)
    fun onFailure(message: String)
}
