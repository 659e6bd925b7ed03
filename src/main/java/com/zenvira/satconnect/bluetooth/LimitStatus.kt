/*
 * Maps each axis limit switch and DiSEqC to a bit index from 0 to 6.
 */
package com.zenvira.satconnect.bluetooth

enum class LimitStatus(val bit: Int) {
    AZ_CW_LIMIT(0),
    AZ_CCW_LIMIT(1),
    EL_DN_LIMIT(2),
    EL_UP_LIMIT(3),
    SK_CW_LIMIT(4),
    SK_CCW_LIMIT(5),
    DISEQC(6),
}
