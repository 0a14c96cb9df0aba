package com.veldera.myapp.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.veldera.myapp.util.NoInternetException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(
    context: Context
) : Interceptor
{

    private val applicationContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            if (!isInternetAvailable())
                throw NoInternetException("Make sure you have an active data connection" )

            val request = chain.request()
            val response = chain.proceed(request)
            response.networkResponse
            return response
        }  catch (e: Exception) {
            e.printStackTrace()

            if (e.message !=null){

                throw NoInternetException("Something went wrong. Please check your internet connection." + "" + e.message)
            }
        }
            throw NoInternetException("Something went wrong. Please check your internet connection.")
    }

    //This is to check whether the user has the device connected to the internet.
    //Note that this only checks whether the device has a network connection;
    //it does not check whether the internet is actually reachable.
    //If the check itself fails, the connection is assumed to be available.
    private fun isInternetAvailable(): Boolean {
        var result = false
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    val networkInfo = connectivityManager.activeNetworkInfo ?: return false
                    if (!networkInfo.isConnected) return false

                } else {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            ?: return false
                    val hasTransport =
                        when {
                            //If the user has active cellular data or a wifi connection, the user has the internet connection
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                            else -> false
                        }
                    if (!hasTransport) return false

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            result = true
        }
        return result
    }

}
