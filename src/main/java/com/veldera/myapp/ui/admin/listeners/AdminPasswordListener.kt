/*
 * Reports a password request's start, its success message, or a failure message.
 */
package com.veldera.myapp.ui.admin.listeners

interface AdminPasswordListener {
    fun onStarted()
    fun onSuccess(messae: String)
    fun onFailure(message: String)
}
