/*
 * Stores the last chosen satellite as its integer code in the private lastSatellite preferences
 * and maps it back to a SatelliteItem on read.
 */
package com.zenvira.satconnect.db

import android.app.Activity
import android.content.Context

import com.zenvira.satconnect.ui.bluetooth.SatelliteItem

class LastSatelliteDB {
    companion object {
        const val name: String = "lastSatellite"
        const val key: String = "code"

        fun put(context: Context, satellite: SatelliteItem) {
            val sharedPreference = context.getSharedPreferences(name, Activity.MODE_PRIVATE)

            val editor = sharedPreference.edit()

            editor.putInt(key, satellite.code)
            editor.apply()
        }

        fun get(context: Context): SatelliteItem {
            val sharedPreferences = context.getSharedPreferences(name, Activity.MODE_PRIVATE)
            // Before anything is saved, the default is ASTRA1's code, which then goes through
            // fromCode the same way a stored code does.
            val item = sharedPreferences.getInt(key, SatelliteItem.ASTRA1.code)

            return SatelliteItem.fromCode(item)
        }
    }
}
