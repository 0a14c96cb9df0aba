/*
 * Callbacks for a wallet history load: start, the parsed response, or a failure message.
 */
package com.veldera.myapp.ui.user.listeners

import com.veldera.myapp.data.network.responses.wallet_history.WalletHistoryResponse

interface WalletHistoryListener {

    fun onStarted()
    fun onSuccess(response: WalletHistoryResponse)
    fun onFailure(message: String)

}
