/*
 * Reports a view-all request's start, its ViewAllResponse, or a failure message.
 */
package com.veldera.myapp.ui.admin.listeners

import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse

interface AdminViewAllListener {
    fun onStarted()
    fun onSuccess(response: ViewAllResponse)
    fun onFailure(message: String)
}
