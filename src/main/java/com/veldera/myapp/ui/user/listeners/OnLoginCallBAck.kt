/*
 * Login callbacks: loading text, loaded, error, and a clicked number.
 */
package com.veldera.myapp.ui.user.listeners

interface OnLoginCallBAck{
    fun onError()
    fun onLoaded()
    fun onLoading(loading : String)
    fun onLoginCLickVAlid(number : String)

}
