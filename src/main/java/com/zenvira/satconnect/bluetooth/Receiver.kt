/*
 * Maps a frame's receiver byte to its enum entry; of throws for any unlisted code.
 */
package com.zenvira.satconnect.bluetooth

enum class Receiver(val code: Byte) {
    REMOTE_CONTROLLER(0x03),
    MOBILE(0x0A),
    /**
     * 0xAA.toByte() stores -86, matching the signed byte read from a frame.
     */
    ALL(0xAA.toByte());

    companion object {
        fun of(code: Byte): Receiver {
            for (target in Receiver.values()) {
                if (target.code == code) {
                    return target
                }
            }

            throw IllegalArgumentException("Cannot find receiver!")
        }
    }
}
