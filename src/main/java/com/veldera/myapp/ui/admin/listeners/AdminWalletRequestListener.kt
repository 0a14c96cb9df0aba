/*
 * Reports a wallet request load's start, the ViewAllResponse it yields, or a failure message.
 */
package com.veldera.myapp.ui.admin.listeners

import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse

interface AdminWalletRequestListener {
    fun onStarted()
    fun onSuccess(response: ViewAllResponse)
    fun onFailure(message: String)
}
