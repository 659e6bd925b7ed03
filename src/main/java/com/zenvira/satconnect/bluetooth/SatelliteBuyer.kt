package com.zenvira.satconnect.bluetooth

enum class SatelliteBuyer(val code : Int) {
    STANARD(0x00),          // Default
    ASTRASAT(0x01),         // Astrasat
    DMS(0x02),              // DMS
    CV(0x03),               // CV
    GSE(0x04),              // GSE
    UK(0x05),               // UK
    AUS(0x06),              // AUS
    FALCON(0x07),           // FALCON
    LAMHAS(0x08),           // LAMHAS
    NORDIC(0x09),           // NORDIC
    TOTAL(0x0A);             // TOTAL

    companion object {
        fun of(code: Int): SatelliteBuyer {

            var parsedCode = code

            // codes above TOTAL fall back to the standard buyer
            if (parsedCode > TOTAL.code) {
                parsedCode = STANARD.code
            }

            for (buyer in SatelliteBuyer.values()) {
                if (buyer.code == parsedCode) {
                    return buyer
                }
            }

            // Reached only for negative codes, since codes above 10, such as the nibbles 11–15,
            // were remapped.
            throw IllegalArgumentException("Cannot find buyer!")
        }
    }

}
