@file:JvmName("BluetoothParingFragmentKt")

package com.zenvira.satconnect.ui.bluetooth

/**
 * Request codes matched in BluetoothParingFragment.onActivityResult.
 */
const val REQUEST_ENABLE_BT = 200
const val REQUEST_ENABLE_LOCATION = 300
