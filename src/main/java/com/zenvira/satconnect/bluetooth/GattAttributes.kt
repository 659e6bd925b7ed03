package com.zenvira.satconnect.bluetooth

/**
 * UUIDs of the antenna controller's serial (SPP) GATT service, in the lower-case form that
 * UUID.toString() gives.
 */
object GattAttributes {
    const val SPP_SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb"
    const val SPP_DATA = "0000ffe1-0000-1000-8000-00805f9b34fb"
    const val CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb"
}
