package com.veldera.myapp.util.payumoneyutil

/**
 * PayUmoney account settings per environment. The values are placeholders: no merchant account is
 * configured in this project.
 */
enum class AppEnvironment(
    private val merchantKey: String,
    private val merchantId: String,
    private val salt: String,
    private val debug: Boolean
) {
    SANDBOX("sandbox-merchant-key", "0000000", "sandbox-salt", true),
    PRODUCTION("merchant-key", "0000000", "salt", false);

    fun merchant_Key(): String = merchantKey

    fun merchant_ID(): String = merchantId

    fun salt(): String = salt

    fun surl(): String = "https://payments.example/success"

    fun furl(): String = "https://payments.example/failure"

    fun debug(): Boolean = debug
}
