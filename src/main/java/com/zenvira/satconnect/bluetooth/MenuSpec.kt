/*
 * Describes, for each implementation, which menu features are enabled, along with the default
 * satellite and the list of satellites offered.
 */
package com.zenvira.satconnect.bluetooth

import com.zenvira.satconnect.ui.bluetooth.SatelliteItem

interface MenuSpec {
    fun enableSatDirection(): Boolean
    fun enableSearch(): Boolean
    fun enableHome(): Boolean
    fun enableDiseqc(): Boolean
    fun enableManualTune(): Boolean
    fun defaultSatellite(): SatelliteItem
    fun enableFirmwareUpdate(): Boolean
    fun getSatelliteList(): List<SatelliteItem>
}
