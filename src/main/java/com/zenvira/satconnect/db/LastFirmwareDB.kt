/*
 * Remembers one firmware URL in the private lastFirmware preferences under the url key. put
 * replaces it, and get returns null until one has been stored.
 */
package com.zenvira.satconnect.db

import android.app.Activity
import android.content.Context

class LastFirmwareDB {
    companion object {
        const val name: String = "lastFirmware"
        const val key: String = "url"

        /**
         * Each call overwrites the previous URL.
         */
        fun put(context: Context, url: String) {
            val sharedPreference = context.getSharedPreferences(name, Activity.MODE_PRIVATE)

            val editor = sharedPreference.edit()

            editor.putString(key, url)
            editor.apply()
        }

        fun get(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(name, Activity.MODE_PRIVATE)

            return sharedPreferences.getString(key, null)
        }
    }
}
