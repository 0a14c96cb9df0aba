/*
 * Reports a wallet history request's start, its WalletHistoryResponse on success, or a failure
 * message.
 */
package com.veldera.myapp.ui.admin.listeners

import com.veldera.myapp.data.network.responses.wallet_history.WalletHistoryResponse

interface AdminWalletHistoryListener {
    fun onStarted()
    fun onSuccess(response: WalletHistoryResponse)
    fun onFailure(message: String)
}
