/*
 * Checks that the MyApi instance the app's Kodein container provides sends its requests to the
 * server whose address the veldera.server property gives, and that the wallet payment call returns
 * a response with its request path rather than failing inside Retrofit.
 */
package com.veldera.myapp

import com.google.gson.JsonObject
import com.veldera.myapp.data.network.MyApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyApiTest {
    @Test
    fun myApiReachesTheStandInThroughTheSetting() {
        // Reading url starts the server if it is not yet running.
        StubServer.url
        val api: MyApi = (RuntimeEnvironment.getApplication() as KodeinAware).kodein.direct.instance()
        val home = runBlocking { api.getHome("5550000000") }.body()!!
        assertTrue(home.status)
        assertEquals("NTC Prepaid", home.category.first { it.catid == "19" }.Cat_Name)
        // The wallet payment call reaches the server (which has no such endpoint) instead of failing in Retrofit.
        val payment = runBlocking { api.addWalletPayU(JsonObject()) }!!
        // The encoded path of the sent request shows which endpoint the call used.
        assertEquals("/apps/VeldeRa/appcode/api/payment/add", payment.raw().request.url.encodedPath)
    }
}
