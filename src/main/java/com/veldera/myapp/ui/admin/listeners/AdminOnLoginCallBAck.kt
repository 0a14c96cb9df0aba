/*
 * Login callbacks for loading text, load end, errors and a validated number.
 */
package com.veldera.myapp.ui.admin.listeners

interface  AdminOnLoginCallBAck {
    fun onLoading(loading: String)
    fun onLoaded()
    fun onError()
    fun onLoginCLickVAlid(number: String)

}
