/*
 * Stores one boolean flag under the approval key in the private permission preferences. get
 * reports false until put has saved a value.
 */
package com.zenvira.satconnect.db

import android.app.Activity
import android.content.Context

class PermissionDB {
    companion object {
        const val name: String = "permission"
        const val key: String = "approval"

        /**
         * put also accepts false, so it can reset the flag.
         */
        fun put(context: Context, next: Boolean) {
            val sharedPreference = context.getSharedPreferences(name, Activity.MODE_PRIVATE)

            val editor = sharedPreference.edit()

            editor.putBoolean(key, next)
            editor.apply()
        }

        fun get(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences(name, Activity.MODE_PRIVATE)

            return sharedPreferences.getBoolean(key, false)
        }
    }
}
