/*
 * Callbacks through which AuthViewModel reports start, success with a user, and failure messages.
 */
package com.veldera.myapp.ui.user.listeners

import com.veldera.myapp.data.db.entities.User

interface AuthListener {
    fun onStarted()
    fun onSuccess(user: User)
    fun onOtpSuccess(user: User)
    fun onRegisterSuccess()
    fun onFailure(message: String)
}
