/*
 * Callbacks reporting a password request's start, then a success or failure message.
 */
package com.veldera.myapp.ui.user.listeners

interface PasswordListener {
    fun onStarted()
    fun onSuccess(messae: String)
    fun onFailure(message: String)
}
