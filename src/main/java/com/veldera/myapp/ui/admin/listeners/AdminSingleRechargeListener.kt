/*
 * Reports a single recharge's start, success or failure message, and actual-amount message.
 */
package com.veldera.myapp.ui.admin.listeners

interface AdminSingleRechargeListener {
    fun onStarted()
    fun onSuccess(message: String)
    fun onActualAmount(message: String)
    fun onFailure(message: String)
}
