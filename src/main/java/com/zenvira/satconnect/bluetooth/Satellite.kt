/*
 * Splits one byte into a buyer from the high nibble and a code from the low nibble; 0x35 gives CV
 * and 5.
 */
package com.zenvira.satconnect.bluetooth

data class Satellite(val buyer: SatelliteBuyer, val code: Int) {

    companion object {
        fun of(data: Byte): Satellite {
            return Satellite(SatelliteBuyer.of(data.toInt() and 240 shr 4), data.toInt() and 15)
        }
    }
}
