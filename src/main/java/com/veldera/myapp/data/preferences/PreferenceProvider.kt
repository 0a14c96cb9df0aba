/*
 * Stores and reads string values in the app's default SharedPreferences, opening them afresh on
 * each call.
 */
package com.veldera.myapp.data.preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class PreferenceProvider(context: Context) {
    private val appContext = context.applicationContext

    private fun getPreference(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(appContext)
    }

    //save last saved date
    fun savelastSavedAt(key: String, value: String) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        getPreference().edit().putString(key, value).apply()
    }

    //get last saved date
    fun getLastSavedAt(key: String): String? {
        // Returns an empty string rather than null when the key was never saved.
        return getPreference().getString(key, "")
    }
}
