/*
 * Decodes Bluetooth status frames into a ReceiveProtocol snapshot of antenna state, readings and
 * flags. valid screens a raw buffer. parser takes the first frame-shaped run from it and splits
 * its 21 bytes by fixed offsets. exceptionParser decodes only the first ten bytes and zeroes the
 * readings. Helpers turn byte pairs into unsigned decimal strings and unpack bit flags, and the
 * member properties classify the decoded antenna status.
 */
package com.zenvira.satconnect.bluetooth

import com.github.amuyu.logger.Logger
import java.math.BigInteger
import kotlin.experimental.and
import org.spongycastle.util.encoders.Hex

/**
 * One frame in hex is byte 0x23, then 19 bytes of any value, then 0x2a: 42 hex digits, or 21 bytes
 * in all.
 */
const val PROTOCOL_REG_EX = "23[0-9a-fA-F]{38}2a"

data class ReceiveProtocol(
    val receiver: Receiver,
    val antStatus: AntStatus,
    val data: ByteArray,
    val errorStatus: ErrorStatus,
    val limitStatus: Map<LimitStatus, String>,
    val diseqStatus: Int,
    val satellite: Satellite,
    val version: String,
    val dipSW: Byte,
    val azimuthAngle: String,
    val elevationAngle: String,
    val skewAngle: String,
    val signalLength: String,
    val snr: String,
    val refindMode : Boolean,
    val originalHex : String
) {
    companion object {
        /**
         * True when any part of the buffer holds a frame-shaped run, so extra bytes before or
         * after it still pass.
         */
        fun valid(data: ByteArray): Boolean {
            val target = Hex.toHexString(data)
            Logger.d("received data valid check : $target")
            return target.contains(PROTOCOL_REG_EX.toRegex())
        }

        fun parser(data: ByteArray): ReceiveProtocol {
            val target = Hex.toHexString(data)
            // Only the first match is used; bytes around it, and any later frame in the same
            // buffer, are dropped.
            val matchResult = PROTOCOL_REG_EX.toRegex().find(target)
                ?: throw IllegalArgumentException("$target does not meet spec!")

            val bytes = Hex.decode(matchResult.value)

            if (bytes.size != 21) {
                throw IllegalArgumentException("Data must be 20 bytes")
            }

            val startByte = Hex.toHexString(bytes, 0, 1)
            val endByte = Hex.toHexString(bytes, bytes.size - 1, 1)

            if (startByte != Command.START_HEX.hex || endByte != Command.END_HEX.hex) {
                throw IllegalArgumentException("The start and end byte are invalid.")
            }

            // Offsets are 1 receiver, 2 antenna status, 3-4 raw data kept as is, 5 error, 6 limit
            // and flag bits, 7 satellite, 8-9 firmware version, 10 dipSW, 11-16 azimuth, elevation
            // and skew pairs, 17-18 signal length, and 19 SNR.
            val sRf = bytes[1]
            val statusRsp = bytes[2]
            val statusFS = bytes.sliceArray(3..4)
            val statusErr = bytes[5]

            // 0x0:Not detected
            // 0x1:Azimuth CW Limit detected
            // 0x2:Azimuth CCW Limit detected
            // 0x4:Elevation Down Limit detected
            // 0x8:Elevation Up Limit detected
            // 0x10:Skew CW Limit detected
            // 0x20:Skew CCW Limit detected

            val limitsw = bytes[6]
            // Byte 6 packs six limit bits (0-5), diseqStatus in bit 6 and mbbLedFlg in bit 7; e.g.
            // 0xC1 gives diseqStatus 1, mbbLedFlg true and AZ_CW_LIMIT "1".
            val diseqStatus = (bytes[6].toInt() and 64) shr 6
            val mbbLedFlg = (bytes[6].toInt() and 128) shr 7 > 0
            val ttlId = bytes[7]
            val fwVer = bytes.sliceArray(8..9)
            // Byte 10 fills the dipSW field, which canPlatinumPowerOff reads.
            val battery = bytes[10]
            val azCurrent = bytes.sliceArray(11..12)
            val elCurrent = bytes.sliceArray(13..14)
            val skCurrent = bytes.sliceArray(15..16)
            val signalLength = bytes.sliceArray(17..18)
            // Converted below with signum 1, so the byte reads unsigned: 0xFF gives "255", not
            // "-1".
            val snr = bytes[19]
            val originalHex = Hex.toHexString(bytes)

            return ReceiveProtocol(
                Receiver.of(sRf),
                AntStatus.of(statusRsp),
                statusFS,
                ErrorStatus.of(statusErr),
                limitStatus(limitsw),
                diseqStatus,
                Satellite.of(ttlId),
                version(fwVer),
                battery,
                hexToInt(azCurrent),
                hexToInt(elCurrent),
                hexToInt(skCurrent),
                convertSignal(signalLength),
                BigInteger(1, byteArrayOf(snr)).toString(),
                mbbLedFlg,
                originalHex
            )
        }

        /**
         * Decodes a possibly short frame: only the start byte is checked, bytes 1-9 are read as in
         * parser, and battery, angles, signal length and SNR are zero. data needs at least 10
         * bytes or the indexing throws.
         */
        fun exceptionParser(data : ByteArray): ReceiveProtocol {
            val startByte = Hex.toHexString(data, 0, 1)
            val endByte = Hex.toHexString(data, data.size - 1, 1)
            if (startByte != Command.START_HEX.hex) {
                throw IllegalArgumentException("The start and end byte are invalid.")
            }
            val sRf = data[1]
            val statusRsp = data[2]
            val statusFS = data.sliceArray(3..4)
            val statusErr = data[5]
            val limitsw = data[6]
            val diseqStatus = (data[6].toInt() and 64) shr 6
            val mbbLedFlg = (data[6].toInt() and 128) shr 7 > 0
            val ttlId = data[7]
            val fwVer = data.sliceArray(8..9)
            // The zero pairs decode to "0" through hexToInt, and convertSignal keeps that as "0".
            val battery = 0.toByte()
            val azCurrent = byteArrayOf(0,0)
            val elCurrent = byteArrayOf(0,0)
            val skCurrent = byteArrayOf(0,0)
            val signalLength = byteArrayOf(0,0)
            val snr = 0
            val originalHex = Hex.toHexString(data)

            return ReceiveProtocol(
                Receiver.of(sRf),
                AntStatus.of(statusRsp),
                statusFS,
                ErrorStatus.of(statusErr),
                limitStatus(limitsw),
                diseqStatus,
                Satellite.of(ttlId),
                version(fwVer),
                battery,
                hexToInt(azCurrent),
                hexToInt(elCurrent),
                hexToInt(skCurrent),
                convertSignal(signalLength),
                BigInteger(1, byteArrayOf(snr.toByte())).toString(),
                mbbLedFlg,
                originalHex
            )
        }

        /**
         * Reads both bytes as one unsigned big-endian number in decimal; 0x01 0x02 gives "258".
         */
        fun version(data: ByteArray): String {
            if (data.size != 2) {
                throw IllegalArgumentException("Data must be 2 bytes")
            }
            val target = Hex.toHexString(data)
            return BigInteger(target, 16).toString()
        }

        /**
         * Unsigned big-endian decimal of the bytes; 0x01 0x2C gives "300".
         */
        private fun hexToInt(data: ByteArray): String {
            return BigInteger(Hex.toHexString(data), 16).toString()
        }

        /**
         * Maps each limit to "1" or "0" from bits 0 to 5, ignoring bits 6 and 7; e.g. 0x24 sets
         * EL_DN_LIMIT and SK_CCW_LIMIT.
         */
        private fun limitStatus(data: Byte): Map<LimitStatus, String> {
            val result = mutableMapOf<LimitStatus, String>()
            result[LimitStatus.AZ_CW_LIMIT] = (data.toInt() and 1).toString()
            result[LimitStatus.AZ_CCW_LIMIT] = ((data.toInt() and 2) shr 1).toString()
            result[LimitStatus.EL_DN_LIMIT] = ((data.toInt() and 4) shr 2).toString()
            result[LimitStatus.EL_UP_LIMIT] = ((data.toInt() and 8) shr 3).toString()
            result[LimitStatus.SK_CW_LIMIT] = ((data.toInt() and 16) shr 4).toString()
            result[LimitStatus.SK_CCW_LIMIT] = ((data.toInt() and 32) shr 5).toString()
            return result
        }

        /**
         * Any one-digit value becomes "0": 0x00 0x07 gives "0", while 0x00 0x0A gives "10".
         */
        private fun convertSignal(data: ByteArray): String {
            val hexToInt = hexToInt(data)
            return if (hexToInt.length == 1) "0" else hexToInt
        }
    }

    /**
     * RUNNING during SEARCHING, FINETUNE or CHECK_NID, ACTIVE at FOUND_OK, IN_ACTIVE otherwise.
     */
    val isSearching : CommandStatus
        get() = when(antStatus) {
            AntStatus.SEARCHING, AntStatus.FINETUNE, AntStatus.CHECK_NID -> {
                CommandStatus.RUNNING
            }
            AntStatus.FOUND_OK -> {
                CommandStatus.ACTIVE
            }
            else -> {
                CommandStatus.IN_ACTIVE
            }
        }

    /**
     * True when bit 0x10 of dipSW is clear.
     */
    fun canPlatinumPowerOff(): Boolean {
        return (this.dipSW and 0x10.toByte()) != 0x10.toByte()
    }

    fun isPlatinumPowerOn(): Boolean {
        // && binds tighter than ||, so this is true if the antenna is not in STANDBY, or if the
        // first byte of data is none of apostrophe, 'u' or zero, or if the same holds for the last
        // byte.
        return antStatus != AntStatus.STANDBY || data.first() != '\''.toByte() && data.first() != 'u'.toByte() && data.first() != 0.toByte() || data.last() != '\''.toByte() && data.last() != 'u'.toByte() && data.last() != 0.toByte()
    }

    /**
     * RUNNING during MVTO_HOME, ACTIVE at HOME_POSITION, IN_ACTIVE otherwise.
     */
    val isHomePosition : CommandStatus
        get() = when(antStatus) {
            AntStatus.MVTO_HOME -> {
                CommandStatus.RUNNING
            }
            AntStatus.HOME_POSITION -> {
                CommandStatus.ACTIVE
            }
            else -> {
                CommandStatus.IN_ACTIVE
            }
        }

    val isOnDiseqStatus : Boolean
        get() = diseqStatus > 0
}
