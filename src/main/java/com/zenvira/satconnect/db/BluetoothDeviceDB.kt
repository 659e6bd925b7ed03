/*
 * Keeps at most one saved BluetoothDeviceItem, stored as Gson JSON under the main key in the
 * private bluetooth-device preferences. put overwrites it, del removes it and get reads it back.
 */
package com.zenvira.satconnect.db

import android.app.Activity
import android.content.Context

import com.google.gson.Gson
import com.zenvira.satconnect.ui.bluetooth.BluetoothDeviceItem

class BluetoothDeviceDB {
    companion object {
        const val name: String = "bluetooth-device"
        const val key: String = "main"

        fun put(context: Context, device: BluetoothDeviceItem) {
            val sharedPreference = context.getSharedPreferences(name, Activity.MODE_PRIVATE)

            val editor = sharedPreference.edit()

            editor.putString(key, Gson().toJson(device))
            // apply makes the change visible to get at once, but the write to disk may finish
            // later.
            editor.apply()
        }

        fun del(context: Context) {
            val sharedPreference = context.getSharedPreferences(name, Activity.MODE_PRIVATE)

            val editor = sharedPreference.edit()

            editor.remove(key)
            editor.apply()
        }

        fun get(context: Context): BluetoothDeviceItem? {
            val sharedPreferences = context.getSharedPreferences(name, Activity.MODE_PRIVATE)
            val value = sharedPreferences.getString(key, null)

            // A missing key returns null instead of being parsed.
            return if (value != null) Gson().fromJson(value, BluetoothDeviceItem::class.java) else null
        }
    }
}
