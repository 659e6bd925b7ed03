/*
 * Lists a fixed set of satellites, each with a display string, an integer code from 0 to 11 and a
 * lng value, and maps stored codes back to entries.
 */
package com.zenvira.satconnect.ui.bluetooth

@Suppress("SpellCheckingInspection", "unused")
enum class SatelliteItem(val v: String, val code: Int, val lng: Double) {
    TURKSAT("TURKSAT", 0, 42.0),
    ASTRA2("ASTRA2", 1, 28.2),
    ASTRA3("ASTRA3", 2, 23.5),
    ASTRA1("ASTRA1", 3, 19.2),
    HOTBIRD("HOTBIRD", 4, 13.0),
    EUTELSAT9("EUTELSAT9", 5, 9.0),
    ASTRA4("ASTRA4", 6, 4.8),
    THOR("THOR", 7, -0.8),
    EUTELSAT5W("EUTELSAT 5W", 8, -2.0),
    HISPASAT("HISPASAT", 9, -30.0),
    /**
     * Its display string is "USER1", so text built from v shows that.
     */
    INTELSAT907("USER1", 10, -27.5), // INTELSAT907
    KOREASAT6("KOREASAT6", 11, 116.0);

    companion object {
        fun toList(): List<SatelliteItem> {
            return values().toList()
        }

        fun fromCode(code: Int): SatelliteItem {
            for (item in values()) {
                if (code == item.code) {
                    return item
                }
            }
            // Unknown codes fall back to ASTRA1, so fromCode(12) returns code 3; hasCode tells a
            // real match apart.
            return ASTRA1
        }

        fun hasCode(code: Int): Boolean {
            for (item in values()) {
                if (code == item.code) {
                    return true
                }
            }
            return false
        }
    }
}
