/*
 * Callbacks for a wallet request: start, a ViewAllResponse result, or failure text.
 */
package com.veldera.myapp.ui.user.listeners

import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse

interface WalletRequestListener {

    fun onStarted()
    fun onSuccess(response: ViewAllResponse)
    fun onFailure(message: String)

}
