/*
 * Maps a one-byte antenna status code to a named state with display text and an error flag.
 */
package com.zenvira.satconnect.bluetooth

/**
 * error is true for ERROR and for every ERR_ entry, and false for all others.
 */
enum class AntStatus(val code: Byte, val status: String, val error: Boolean = false) {
    /**
     * BOOTING and UNKNOWN_STATUS share code 0; because of scans entries in declaration order, code
     * 0 resolves to BOOTING.
     */
    BOOTING(0, ""),
    UNKNOWN_STATUS(0,"ANT_STATUS"),
    HOME_POSITION(1, "Home position"),
    MVTO_HOME(2, "Moving back to Home position"),
    SEARCHING(3, "Searching Satellite"),
    TEST(4, "ANT_TEST"),
    TEST_TP(5, "ANT_TEST_TP"),
    INPUT(6, "ANT_INPUT"),
    POPUP(7, "ANT_POPUP"),
    FOUND_OK(8, "Satellite Lock"),
    ERROR(9, "ANT_ERROR", true),
    DEBUG(10, "ANT_DEBUG"),
    MANUAL_SCAN(11, "ANT_MANUAL_SCAN"),
    STANDBY(12, "ANT_STANDBY"),
    FWUPDATE_READY(13, "ANT_FWUPDATE_READY"),
    FWUPDATE_ACTIVE(14, "ANT_FWUPDATE_ACTIVE"),
    FWUPDATE_DONE(15, "ANT_FWUPDATE_DONE"),
    MOVING_AZ(16, "ANT_MOVING_AZ"),
    MOVING_EL(17, "ANT_MOVING_EL"),
    MOVING_SK(18, "ANT_MOVING_SK"),
    TEXT(19, "ANT_TEXT"),
    FINETUNE(26, "Finetuning Antenna"),
    CHECK_NID(27, "Satellite Checking"),
    TUNING(28, "ANT_TUNING"),
    POWER_SW(29, "Check PI power connection"),
    MB_BLE_CHK(30, "ANT_HOME_POSITION"),
    ANT_ORDER_GPS(33, "ANT_ORDER_GPS"),
    /**
     * Kotlin's Byte is signed, so this entry matches the raw byte 0xFB.
     */
    FWUPDATE_MODE_CHANGE(-5, "ANT_FWUPDATE_READY"),
    ERR_HOME_POSITION(106, "Home position", true),
    ERR_AZ_MOVE(107, "AZ Motor movement", true),
    ERR_EL_MOVE(108, "EL Motor Movement", true),
    ERR_SK_MOVE(109, "SK Motor Movement", true),
    ERR_NID_CHECK_FAIL(110, "NID Check fail", true),
    ERR_TUNE_LOCK(111, "Tuner lock fail", true),
    ERR_EL_LIMIT_ERROR(112, "EL LIMIT Error", true),
    ERR_EL_DOWN_ERROR(113, "EL Down switch error", true);

    companion object {
        /**
         * Linear scan over values() where the first entry with a matching code wins; any code
         * without an entry, such as 20, returns UNKNOWN_STATUS.
         */
        fun of(code: Byte): AntStatus {
            for (e in values()) {
                if (e.code == code) return e
            }
            return UNKNOWN_STATUS
        }
    }
}
