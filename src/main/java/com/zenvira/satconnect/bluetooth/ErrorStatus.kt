/*
 * Maps a one-byte antenna error code to a named status with a display text; of() scans the entries
 * in declaration order and returns UNKNOWN_ERROR when no code matches.
 */
package com.zenvira.satconnect.bluetooth

enum class ErrorStatus(val code: Byte, val status: String) {
    NO_ERROR(0x0, "E_NO_ERROR"),
    /**
     * This shares code 0x0 with NO_ERROR, which comes first, so of() never matches it; it is
     * returned only through the fallback.
     */
    UNKNOWN_ERROR(0x0, "ANT_ERROR"),
    HOME_POSITION(0x6A, "Home position"),
    AZ_MOTOR_MOVE(0x6B, "AZ Motor movement"),
    EL_MOTOR_MOVE(0x6C, "EL Motor Movement"),
    SK_MOTOR_MOVE(0x6D, "SK Motor Movement"),
    NID_CHECK(0x6E, "NID Check fail"),
    TUNER(0x6F, "Tuner lock fail"),
    LIMIT(0x70, "EL LIMIT Error"),
    EL_DOWN(0x71, "EL Down switch error"),


    HIGH_POWER(0x24, "High power"),
    LOW_POWER(0x25, "Low power"),
    TUNER_ERROR(0x26, "Tuner Error"),
    EL_RANGE(0x27, "EL Range Error"),
    AZ_MOTOR_ERROR(0x28, "AZ Motor Error"),
    EL_MOTOR_ERROR(0x29, "EL Motor Error"),
    SK_MOTOR_ERROR(0x30, "SK Motor Error"),
    AZ_OVER(0x31, "AZ Over Current"),
    EL_OVER(0x32, "EL Over Current"),
    SK_OVER(0x33, "SK Over Current"),
    LNB_ERROR(0x34, "LNB Error");


    companion object {
        fun of(code: Byte): ErrorStatus {
            for (status in values()) {
                if (status.code == code) return status
            }
            return UNKNOWN_ERROR
        }
    }
}
