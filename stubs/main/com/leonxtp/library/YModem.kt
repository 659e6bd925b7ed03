// Stand-in for com.leonxtp.library.YModem and its Builder (the leonxtp YModem library, which no registry
// here serves). It is the sender side of YModem over a link the caller drives: every packet goes out
// through YModemListener.onDataReady and every receiver reply comes in through onReceiveData.
// start sends block 0 (file name, NUL, size in decimal, a space and the MD5 check value, padded to 128
// bytes); each ACK (alone or followed by 'C') sends the next 1024-byte block (the last padded with 0x1A),
// then EOT, then the empty closing block 0; NAK resends the packet last sent; a lone 'C' before block 0
// is acknowledged resends block 0; CAN ends the transfer with onFailed. Blocks carry their number, its
// complement and a CRC-16/XMODEM.
package com.leonxtp.library

import android.content.Context
import java.io.File

class YModem private constructor(
    private val context: Context?,
    private val filePath: String?,
    private val fileName: String?,
    private val fileData: ByteArray?,
    private val checkMd5: String?,
    private val listener: YModemListener?
) {
    private enum class Stage { HEADER, DATA, EOT, CLOSING, DONE }

    private var stage = Stage.DONE
    private var data = ByteArray(0)
    private var blockCount = 0
    private var block = 0   // number of the data block last sent
    private var packet = ByteArray(0)   // packet last sent

    fun start() {
        data = fileData ?: YModemUtil.getInputStream(context, filePath).use { it.readBytes() }
        blockCount = (data.size + DATA_SIZE - 1) / DATA_SIZE
        block = 0
        val name = fileName ?: File(filePath!!.removePrefix("file://")).name
        var info = name + "\u0000" + data.size
        if (checkMd5 != null) info += " " + checkMd5
        stage = Stage.HEADER
        send(packet(SOH, 0, info.toByteArray(Charsets.ISO_8859_1), 0))
    }

    fun onReceiveData(reply: ByteArray?) {
        if (reply == null || reply.isEmpty() || stage == Stage.DONE) return
        when {
            reply.contains(CAN) -> {
                stage = Stage.DONE
                listener?.onFailed("Canceled by the receiver")
            }
            reply[0] == NAK -> send(packet)
            reply[0] == ACK -> onAck()
            reply[0] == C && stage == Stage.HEADER -> send(packet)
        }
    }

    private fun onAck() {
        when (stage) {
            Stage.HEADER -> sendNextBlock()
            Stage.DATA -> {
                listener?.onProgress(minOf(block * DATA_SIZE, data.size), data.size)
                sendNextBlock()
            }
            Stage.EOT -> {
                stage = Stage.CLOSING
                send(packet(SOH, 0, ByteArray(0), 0))
            }
            Stage.CLOSING -> {
                stage = Stage.DONE
                listener?.onSuccess()
            }
            Stage.DONE -> {}
        }
    }

    private fun sendNextBlock() {
        if (block < blockCount) {
            val from = block * DATA_SIZE
            block++
            stage = Stage.DATA
            send(packet(STX, block, data.copyOfRange(from, minOf(from + DATA_SIZE, data.size)), PAD))
        } else {
            stage = Stage.EOT
            send(byteArrayOf(EOT))
        }
    }

    // start byte, block number, its complement, the payload padded to the block size, CRC high and low
    private fun packet(start: Byte, number: Int, payload: ByteArray, pad: Byte): ByteArray {
        val size = if (start == SOH) 128 else DATA_SIZE
        val p = ByteArray(3 + size + 2)
        p[0] = start
        p[1] = number.toByte()
        p[2] = (255 - (number and 0xff)).toByte()
        payload.copyInto(p, 3)
        p.fill(pad, 3 + payload.size, 3 + size)
        val crc = crc16(p, 3, size)
        p[3 + size] = (crc shr 8).toByte()
        p[4 + size] = crc.toByte()
        return p
    }

    private fun send(p: ByteArray) {
        packet = p
        listener?.onDataReady(p)
    }

    class Builder {
        private var context: Context? = null
        private var filePath: String? = null
        private var fileName: String? = null
        private var fileData: ByteArray? = null
        private var checkMd5: String? = null
        private var listener: YModemListener? = null

        fun with(context: Context?) = apply { this.context = context }
        fun filePath(filePath: String?) = apply { this.filePath = filePath }
        fun fileName(fileName: String?) = apply { this.fileName = fileName }
        fun fileData(fileData: ByteArray?) = apply { this.fileData = fileData }
        fun checkMd5(checkMd5: String?) = apply { this.checkMd5 = checkMd5 }
        fun callback(listener: YModemListener?) = apply { this.listener = listener }
        fun build() = YModem(context, filePath, fileName, fileData, checkMd5, listener)
    }

    private companion object {
        const val SOH: Byte = 0x01
        const val STX: Byte = 0x02
        const val EOT: Byte = 0x04
        const val ACK: Byte = 0x06
        const val NAK: Byte = 0x15
        const val CAN: Byte = 0x18
        const val C: Byte = 0x43
        const val PAD: Byte = 0x1A
        const val DATA_SIZE = 1024

        // CRC-16/XMODEM: polynomial 0x1021, initial value 0
        fun crc16(bytes: ByteArray, offset: Int, length: Int): Int {
            var crc = 0
            for (i in offset until offset + length) {
                crc = crc xor ((bytes[i].toInt() and 0xff) shl 8)
                repeat(8) {
                    crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
                }
                crc = crc and 0xffff
            }
            return crc
        }
    }
}
