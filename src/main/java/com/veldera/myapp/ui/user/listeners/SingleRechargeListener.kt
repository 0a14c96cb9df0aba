/*
 * Callbacks for a recharge request: start, success, an actual-amount message, failure.
 */
package com.veldera.myapp.ui.user.listeners

interface SingleRechargeListener {
    fun onStarted()
    fun onSuccess(message: String)
    fun onActualAmount(message: String)
    fun onFailure(message: String)
}
