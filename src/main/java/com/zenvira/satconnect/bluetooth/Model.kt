/*
 * Describes each supported device model as an enum constant that is keyed by a one-letter code,
 * which fromValue turns back into a constant. Each constant supplies the MenuSpec answers: six
 * on/off feature flags, a default satellite and an ordered satellite list. The shared methods
 * below group the models into three drawable sets. They also turn a satellite code into an index
 * within the model's own list, using the default satellite when the code is not found.
 */
package com.zenvira.satconnect.bluetooth

import com.zenvira.satconnect.R
import com.zenvira.satconnect.ui.bluetooth.SatelliteItem

/**
 * v holds the one-letter code that fromValue compares against; nothing here checks that two
 * constants do not share a code.
 */
enum class Model(val v: String)  :MenuSpec{

    /**
     * All six features are on and the list has eleven entries. SNIPE is also what fromValue
     * returns for any code it does not recognise.
     */
    SNIPE("P") {
        override fun enableManualTune(): Boolean = true

        override fun enableSatDirection(): Boolean = true

        override fun enableDiseqc(): Boolean = true

        override fun enableSearch(): Boolean = true

        override fun enableHome(): Boolean = true
        override fun enableFirmwareUpdate(): Boolean = true

        // ASTRA1 sits at index 3 of the list below, so getSatellitePositionFromList returns 3 for
        // a code that is not in the list.
        override fun defaultSatellite(): SatelliteItem {
           return SatelliteItem.ASTRA1
        }

        // The order of this list sets the indices that getSatellitePositionFromList returns, so
        // reordering it changes those positions for callers. Each call builds a new list.
        override fun getSatelliteList(): List<SatelliteItem> {
            return listOf(
                SatelliteItem.TURKSAT,
                SatelliteItem.ASTRA2,
                SatelliteItem.ASTRA3,
                SatelliteItem.ASTRA1,
                SatelliteItem.HOTBIRD,
                SatelliteItem.EUTELSAT9,
                SatelliteItem.ASTRA4,
                SatelliteItem.THOR,
                SatelliteItem.EUTELSAT5W,
                SatelliteItem.HISPASAT,
                SatelliteItem.INTELSAT907,
            )
        }
    },

    /**
     * Has the same flags, list and drawable group as SNIPE and differs only in its code.
     */
    SNIPE3("T") {
        override fun enableManualTune(): Boolean = true

        override fun enableSatDirection(): Boolean = true

        override fun enableDiseqc(): Boolean = true

        override fun enableSearch(): Boolean = true

        override fun enableHome(): Boolean = true
        override fun enableFirmwareUpdate(): Boolean = true

        override fun defaultSatellite(): SatelliteItem {
            return SatelliteItem.ASTRA1
        }

        override fun getSatelliteList(): List<SatelliteItem> {
            return listOf(
                SatelliteItem.TURKSAT,
                SatelliteItem.ASTRA2,
                SatelliteItem.ASTRA3,
                SatelliteItem.ASTRA1,
                SatelliteItem.HOTBIRD,
                SatelliteItem.EUTELSAT9,
                SatelliteItem.ASTRA4,
                SatelliteItem.THOR,
                SatelliteItem.EUTELSAT5W,
                SatelliteItem.HISPASAT,
                SatelliteItem.INTELSAT907,
            )
        }
    },

    /**
     * Manual tune, satellite direction and DiSEqC are off, while search, home and firmware update
     * stay on.
     */
    PROJECT_S("G") {
        override fun enableManualTune(): Boolean = false

        override fun enableSatDirection(): Boolean = false

        override fun enableDiseqc(): Boolean = false

        override fun enableSearch(): Boolean = true

        override fun enableHome(): Boolean = true
        override fun enableFirmwareUpdate(): Boolean = true

        override fun defaultSatellite(): SatelliteItem {
          return SatelliteItem.ASTRA1
        }

        override fun getSatelliteList(): List<SatelliteItem> {
            return listOf(
                SatelliteItem.TURKSAT,
                SatelliteItem.ASTRA2,
                SatelliteItem.ASTRA3,
                SatelliteItem.ASTRA1,
                SatelliteItem.HOTBIRD,
                SatelliteItem.EUTELSAT9,
                SatelliteItem.ASTRA4,
                SatelliteItem.THOR,
                SatelliteItem.EUTELSAT5W,
                SatelliteItem.HISPASAT,
                SatelliteItem.INTELSAT907,
            )
        }
    },

    /**
     * Differs from SNIPE only in having manual tune off; it shares PROJECT_S's drawables.
     */
    GALAXY("K") {
        override fun enableManualTune(): Boolean = false

        override fun enableSatDirection(): Boolean = true

        override fun enableDiseqc(): Boolean = true

        override fun enableSearch(): Boolean = true

        override fun enableHome(): Boolean = true

        override fun enableFirmwareUpdate(): Boolean = true

        override fun defaultSatellite(): SatelliteItem {
            return SatelliteItem.ASTRA1
        }

        override fun getSatelliteList(): List<SatelliteItem> {
            return listOf(
                SatelliteItem.TURKSAT,
                SatelliteItem.ASTRA2,
                SatelliteItem.ASTRA3,
                SatelliteItem.ASTRA1,
                SatelliteItem.HOTBIRD,
                SatelliteItem.EUTELSAT9,
                SatelliteItem.ASTRA4,
                SatelliteItem.THOR,
                SatelliteItem.EUTELSAT5W,
                SatelliteItem.HISPASAT,
                SatelliteItem.INTELSAT907,
            )
        }
    },

    /**
     * Manual tune and home are off. The list has only four entries, so ASTRA1 falls at index 1,
     * and an unknown code maps to 1.
     */
    HANDY("H") {
        override fun enableManualTune(): Boolean = false

        override fun enableSatDirection(): Boolean = true

        override fun enableDiseqc(): Boolean = true

        override fun enableSearch(): Boolean = true

        override fun enableHome(): Boolean = false

        override fun enableFirmwareUpdate(): Boolean = true

        override fun defaultSatellite(): SatelliteItem {
            return SatelliteItem.ASTRA1
        }

        override fun getSatelliteList(): List<SatelliteItem> {
            return listOf(
                SatelliteItem.ASTRA2,
                SatelliteItem.ASTRA1,
                SatelliteItem.HOTBIRD,
                SatelliteItem.EUTELSAT5W
            )
        }
    },

    /**
     * Only satellite direction and firmware update are on. The list holds a single satellite, so
     * getSatellitePositionFromList returns 0 for any code.
     */
    HANDY_DIRECT("D") {
        override fun enableManualTune(): Boolean = false

        override fun enableSatDirection(): Boolean = true

        override fun enableDiseqc(): Boolean = false

        override fun enableSearch(): Boolean = false

        override fun enableHome(): Boolean = false
        override fun enableFirmwareUpdate(): Boolean = true

        override fun defaultSatellite(): SatelliteItem {
           return SatelliteItem.ASTRA1
        }

        override fun getSatelliteList(): List<SatelliteItem> {
            return listOf(
                SatelliteItem.ASTRA1,
            )
        }
    },

    /**
     * Has the same flags and list as SNIPE but uses the third drawable set together with HANDY.
     */
    DOME("O") {
        override fun enableManualTune(): Boolean = true

        override fun enableSatDirection(): Boolean = true

        override fun enableDiseqc(): Boolean = true

        override fun enableSearch(): Boolean = true

        override fun enableHome(): Boolean = true

        override fun enableFirmwareUpdate(): Boolean = true

        override fun defaultSatellite(): SatelliteItem {
            return SatelliteItem.ASTRA1
        }

        override fun getSatelliteList(): List<SatelliteItem> {
            return listOf(
                SatelliteItem.TURKSAT,
                SatelliteItem.ASTRA2,
                SatelliteItem.ASTRA3,
                SatelliteItem.ASTRA1,
                SatelliteItem.HOTBIRD,
                SatelliteItem.EUTELSAT9,
                SatelliteItem.ASTRA4,
                SatelliteItem.THOR,
                SatelliteItem.EUTELSAT5W,
                SatelliteItem.HISPASAT,
                SatelliteItem.INTELSAT907,
            )
        }
    },

    /**
     * Manual tune and DiSEqC are off and everything else is on.
     */
    PROMAX("M") {
        override fun enableManualTune(): Boolean = false

        override fun enableSatDirection(): Boolean = true

        override fun enableDiseqc(): Boolean = false

        override fun enableSearch(): Boolean = true

        override fun enableHome(): Boolean = true

        override fun enableFirmwareUpdate(): Boolean = true

        override fun defaultSatellite(): SatelliteItem {
           return SatelliteItem.ASTRA1
        }

        override fun getSatelliteList(): List<SatelliteItem> {
            return listOf(
                SatelliteItem.TURKSAT,
                SatelliteItem.ASTRA2,
                SatelliteItem.ASTRA3,
                SatelliteItem.ASTRA1,
                SatelliteItem.HOTBIRD,
                SatelliteItem.EUTELSAT9,
                SatelliteItem.ASTRA4,
                SatelliteItem.THOR,
                SatelliteItem.EUTELSAT5W,
                SatelliteItem.HISPASAT,
                SatelliteItem.INTELSAT907,
            )
        }
    },

    /**
     * Has the same flags as PROMAX and takes both its default and its list from PROMAX.
     */
    PROMAX_AUS("S") {
        override fun enableManualTune(): Boolean = false

        override fun enableSatDirection(): Boolean = true

        override fun enableDiseqc(): Boolean = false

        override fun enableSearch(): Boolean = true

        override fun enableHome(): Boolean = true

        override fun enableFirmwareUpdate(): Boolean = true

        // This is the first entry of PROMAX's list, which is TURKSAT, not ASTRA1 as in the other
        // models. An unmatched code therefore maps to index 0 here, not 3.
        override fun defaultSatellite(): SatelliteItem {
            return PROMAX.getSatelliteList().first()
        }

        // Delegates to PROMAX, so any edit to PROMAX's list also changes this model's list and
        // default.
        override fun getSatelliteList(): List<SatelliteItem> {
          return PROMAX.getSatelliteList()
        }
    },

    /**
     * All six features are on, with the full eleven-entry list.
     */
    PLATINUM("W") {
        override fun enableManualTune(): Boolean = true

        override fun enableSatDirection(): Boolean = true

        override fun enableDiseqc(): Boolean = true

        override fun enableSearch(): Boolean = true

        override fun enableHome(): Boolean = true

        override fun enableFirmwareUpdate(): Boolean = true

        override fun defaultSatellite(): SatelliteItem {
         return SatelliteItem.ASTRA1
        }

        override fun getSatelliteList(): List<SatelliteItem> {
            return listOf(
                SatelliteItem.TURKSAT,
                SatelliteItem.ASTRA2,
                SatelliteItem.ASTRA3,
                SatelliteItem.ASTRA1,
                SatelliteItem.HOTBIRD,
                SatelliteItem.EUTELSAT9,
                SatelliteItem.ASTRA4,
                SatelliteItem.THOR,
                SatelliteItem.EUTELSAT5W,
                SatelliteItem.HISPASAT,
                SatelliteItem.INTELSAT907,
            )
        }
    };

    /**
     * Splits the models into three drawable groups. Because when is used as an expression over the
     * enum, it must be exhaustive, so adding a constant will not compile until it is placed here
     * and in the three functions below.
     */
    fun resource(): Int {
        return when (this) {
            SNIPE, PROMAX, PLATINUM, SNIPE3, PROMAX_AUS -> R.drawable.sat_1
            GALAXY, PROJECT_S -> R.drawable.sat_2
            HANDY, HANDY_DIRECT, DOME -> R.drawable.sat_3
        }
    }

    /**
     * Uses the same three-way grouping as resource(), so a model that moves group should move in
     * all four functions.
     */
    fun aziResource(): Int {
        return when (this) {
            SNIPE, PROMAX, PLATINUM, SNIPE3, PROMAX_AUS -> R.drawable.img_az_1_1
            GALAXY, PROJECT_S -> R.drawable.img_az_2_1
            HANDY, HANDY_DIRECT, DOME -> R.drawable.img_az_3_1
        }
    }

    fun elResource(): Int {
        return when (this) {
            SNIPE, PROMAX, PLATINUM, SNIPE3, PROMAX_AUS -> R.drawable.img_el_1_2
            GALAXY, PROJECT_S -> R.drawable.img_el_2_2
            HANDY, HANDY_DIRECT, DOME -> R.drawable.img_el_3_2
        }
    }

    fun skResource(): Int {
        return when (this) {
            SNIPE, PROMAX, PLATINUM, SNIPE3, PROMAX_AUS -> R.drawable.img_sk_1_3
            GALAXY, PROJECT_S -> R.drawable.img_sk_2_3
            HANDY, HANDY_DIRECT, DOME -> R.drawable.img_sk_3_3
        }
    }


    // Falls back to the default satellite's position when the code is not in the list
    fun getSatellitePositionFromList(code: Int): Int {
        // The list is fetched once so that both passes scan the same list.
        val satelliteList = getSatelliteList()
        var position = 0
        // forEach is inline, so the return inside the lambda leaves getSatellitePositionFromList
        // itself. For example, SNIPE with HOTBIRD's code returns 4, because HOTBIRD is the fifth
        // entry.
        satelliteList.forEach {
            if (it.code == code) {
                return position
            }
            position += 1
        }

        // This second pass runs only when code matched no entry, and looks up the default
        // satellite's index instead.
        val defaultCode = defaultSatellite().code
        // The position counter is reset because the first pass left it equal to the list size.
        position = 0
        satelliteList.forEach {
            if (it.code == defaultCode) {
                return position
            }
            position += 1
        }
        // Reached only when the default satellite is also missing from the list. For the constants
        // above, each default is in its own list, so this returns 0 only if a list or default is
        // changed.
        return 0
    }
    companion object {

        /**
         * Compares case-sensitively against each constant's v in the order written, so the first
         * match wins if codes ever repeat. A code matching none falls back to SNIPE; for example
         * "p" gives SNIPE only through that fallback, not through a match.
         */
        fun fromValue(v: String): Model {
            return if (v == SNIPE.v) SNIPE else if (v == SNIPE3.v) SNIPE3 else if (v == PROJECT_S.v) PROJECT_S else if (v == GALAXY.v) GALAXY else if (v == HANDY.v) HANDY else if (v == HANDY_DIRECT.v) HANDY_DIRECT else if (v == DOME.v) DOME else if (v == PROMAX.v) PROMAX else if (v == PROMAX_AUS.v) PROMAX_AUS else if (v == PLATINUM.v) PLATINUM else SNIPE
        }
    }
}
