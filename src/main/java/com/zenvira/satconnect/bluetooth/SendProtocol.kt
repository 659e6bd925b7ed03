/*
 * Builds a command frame as hex text from Command's start marker, sender, command code, data and
 * end marker, then decodes it into bytes.
 */
package com.zenvira.satconnect.bluetooth

import com.github.amuyu.logger.Logger

import org.spongycastle.util.encoders.Hex

data class SendProtocol(
    val sender: String = "0a",
    val command: String,
    val data: Int = 0
) {
    fun toByteArray(): ByteArray {
        val hex: String =
            "${Command.START_HEX.hex}${sender}${command}" + String.format("%04x", data) + Command.END_HEX.hex

        Logger.d("hex:${hex}")

        return Hex.decode(hex.lowercase())
    }
}
