/*
 * Holds a fixed product name for payments and a writable result-screen flag.
 */
package com.veldera.myapp.util.payumoneyutil

class AppPreference {

    val productInfo: String = "Wallet top-up"

    private var overrideResultScreen = true

    fun setOverrideResultScreen(overrideResultScreen: Boolean) {
        this.overrideResultScreen = overrideResultScreen
    }
}
