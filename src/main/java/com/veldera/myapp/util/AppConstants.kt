/*
 * Holds app-wide constants in a companion object: preference and intent keys, status labels,
 * request codes and image base URLs. Some members are var, not val: imageUri, SELECTED_NUMBER,
 * WALLET_AMOUNT, CAMERA, GALLERY and REQUEST_INVITE. Any caller can overwrite them, so they act as
 * shared global state for the whole process.
 */
package com.veldera.myapp.util

import android.net.Uri

class AppConstants {
    companion object {

        /**
         * Starts null; whoever reads it must handle a missing image.
         */
        var imageUri: Uri? = null

        val SUCCESS         = "success"
        val PENDING         = "In Progress"
        val FAILED          = "failed"

        val DATE            = "date"
        val DATA            = "data"
        val USER            = "user"
        /**
         * Starts empty and stays so until some caller assigns a number.
         */
        var SELECTED_NUMBER = ""
        val USER_NAME       = "user_name"
        val USER_EMAIL      = "user_email"
        val USER_PHONE      = "user_phone"
        val CODEWITHPLUS    = "code_with_plus"
        val CODE            = "code"
        val REGISTER_TYPE   = "register"
        const val NEW_USER  = "new_user"
        const val ALL_USER  = "all_user"
        // The setting veldera.server, read by MyApi too, points the images at another server.
        private val IMAGE_HOST = System.getProperty("veldera.server", "http://recharge.example")
        val IMAGE_BASE_URL  = "$IMAGE_HOST/apps/app/appcode/img/"
        val PROFILE_IMAGE_BASE_URL = "$IMAGE_HOST/apps/app/appcode/api/uploads/profile/"
        val WALLET_IMAGE_BASE_URL  = "$IMAGE_HOST/apps/app/appcode/api/uploads/"
        val STORAGE_PERMISSION = 1
        val COPY       = "copy"
        val SHARE      = "share"
        val ONLINE     = "Online"
        val RECIEPT    = "Receipt"
        /**
         * Kept as a String, not a number, starting at "0".
         */
        var WALLET_AMOUNT  = "0"

        var CAMERA = 1
        var GALLERY = 2
        var REQUEST_INVITE = 3

        val KEY_IS_RATED       = "key_saved_at"
        val RATING_NEVER       = "rating_never"
        val RATING_LATER       = "rating_later"
        val RATING_RATED       = "rating_rated"
        val APPDIRECTORY       = "/NeplOnlineRecharge"
        val TIMER_TIME         = 30000L
        val USER_STATUS_INACTIVE = "F"
        val USER_STATUS_ACTIVE = "A"

        /**
         * Same strings as SUCCESS and FAILED, so a wallet status compares equal to those too.
         */
        val WALLET_STATUS_APPROVE       = "success"
        val WALLET_STATUS_DECLINE       = "failed"

    }
}
