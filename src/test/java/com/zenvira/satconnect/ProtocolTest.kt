package com.zenvira.satconnect

import com.leonxtp.library.YModem
import com.leonxtp.library.YModemListener
import com.zenvira.satconnect.bluetooth.AntStatus
import com.zenvira.satconnect.bluetooth.BluetoothService
import com.zenvira.satconnect.bluetooth.CommandStatus
import com.zenvira.satconnect.bluetooth.ErrorStatus
import com.zenvira.satconnect.bluetooth.FirmwareUpdateService
import com.zenvira.satconnect.bluetooth.LimitStatus
import com.zenvira.satconnect.bluetooth.ReceiveProtocol
import com.zenvira.satconnect.bluetooth.Receiver
import com.zenvira.satconnect.bluetooth.Satellite
import com.zenvira.satconnect.bluetooth.SatelliteBuyer
import com.zenvira.satconnect.bluetooth.SendProtocol
import com.zenvira.satconnect.ui.main.MainFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.spongycastle.util.encoders.Hex

/** The frame rules that antenna status, the main controls, GPS and firmware update rest on. */
class ProtocolTest : AppTest() {
    // Satellite lock, limits AZ CW and EL down, DiSEqC and refind set, buyer CV satellite 5, version 101,
    // power-off not allowed, azimuth 1800, elevation 300, skew 0x040e, signal 9, SNR 200.
    private val frame = Hex.decode("230a08000000c5350065100708012c040e0009c82a")

    private fun frame(index: Int, value: Int) = frame.copyOf().also { it[index] = value.toByte() }

    @Test
    fun receiveProtocolDecodesFrames() {
        val p = ReceiveProtocol.parser(frame)
        assertEquals(Receiver.MOBILE, p.receiver)
        assertEquals(AntStatus.FOUND_OK, p.antStatus)
        assertEquals(ErrorStatus.NO_ERROR, p.errorStatus)
        assertEquals(listOf("1", "0", "1", "0", "0", "0"), LimitStatus.values().take(6).map { p.limitStatus[it] })
        assertTrue(p.isOnDiseqStatus)
        assertTrue(p.refindMode)
        assertEquals(Satellite(SatelliteBuyer.CV, 5), p.satellite)
        assertEquals("101", p.version)
        assertFalse(p.canPlatinumPowerOff())
        assertEquals(listOf("1800", "300", "1038", "0", "200"), listOf(p.azimuthAngle, p.elevationAngle, p.skewAngle, p.signalLength, p.snr))
        assertEquals(CommandStatus.ACTIVE, p.isSearching)
        assertEquals(CommandStatus.IN_ACTIVE, p.isHomePosition)

        // A frame among other bytes is found; a part of one is not a frame.
        val prefixed = byteArrayOf(0x11, 0x06) + frame + byteArrayOf(0x43)
        assertTrue(ReceiveProtocol.valid(prefixed))
        assertEquals(Hex.toHexString(frame), ReceiveProtocol.parser(prefixed).originalHex)
        assertFalse(ReceiveProtocol.valid(frame.copyOf(20)))
        assertThrows(IllegalArgumentException::class.java) { ReceiveProtocol.parser(frame.copyOf(20)) }

        // Status and error codes: code 0 is booting, unlisted codes fall back; the error byte names the error.
        assertEquals(AntStatus.BOOTING, ReceiveProtocol.parser(frame(2, 0)).antStatus)
        assertEquals(AntStatus.UNKNOWN_STATUS, ReceiveProtocol.parser(frame(2, 20)).antStatus)
        assertEquals(AntStatus.FWUPDATE_MODE_CHANGE, ReceiveProtocol.parser(frame(2, 0xfb)).antStatus)
        assertEquals(ErrorStatus.HOME_POSITION, ReceiveProtocol.parser(frame(5, 0x6a)).errorStatus)
        assertEquals(ErrorStatus.UNKNOWN_ERROR, ReceiveProtocol.parser(frame(5, 0x50)).errorStatus)
        val plain = ReceiveProtocol.parser(frame(6, 0x3a).also { it[7] = 0xf2.toByte(); it[10] = 0 })
        assertEquals(listOf("0", "1", "0", "1", "1", "1"), LimitStatus.values().take(6).map { plain.limitStatus[it] })
        assertFalse(plain.isOnDiseqStatus || plain.refindMode)
        assertEquals(Satellite(SatelliteBuyer.STANARD, 2), plain.satellite)
        assertTrue(plain.canPlatinumPowerOff())
        // A frame for an unknown receiver is refused.
        assertThrows(IllegalArgumentException::class.java) { ReceiveProtocol.parser(frame(1, 0x05)) }

        // Exception frame: status and flags from the first ten bytes, measurements zero.
        val e = ReceiveProtocol.exceptionParser(Hex.decode("230a0d000000401300660d"))
        assertEquals(AntStatus.FWUPDATE_READY, e.antStatus)
        assertTrue(e.isOnDiseqStatus)
        assertEquals(Satellite(SatelliteBuyer.ASTRASAT, 3), e.satellite)
        assertEquals("102", e.version)
        assertEquals(listOf("0", "0", "0", "0", "0"), listOf(e.azimuthAngle, e.elevationAngle, e.skewAngle, e.signalLength, e.snr))
        assertThrows(IllegalArgumentException::class.java) { ReceiveProtocol.exceptionParser(Hex.decode("240a0d000000401300660d")) }
    }

    @Test
    fun sendProtocolBytes() {
        assertEquals("230ac200032a", Hex.toHexString(SendProtocol(command = "c2", data = 3).toByteArray()))
        assertEquals("230ae10e102a", Hex.toHexString(SendProtocol(command = "e1", data = 3600).toByteArray()))
        assertEquals("230ac900002a", Hex.toHexString(SendProtocol(command = "c9").toByteArray()))
    }

    @Test
    fun bluetoothServiceBuffersAndRoutesNotifications() {
        val (controller, antenna) = startPaired()
        val service = (controller.get().currentFragment() as MainFragment).viewModel.bluetoothService
        val frames = mutableListOf<AntStatus>()
        val ymodem = mutableListOf<String>()
        service.gattCallback = object : BluetoothService.GattCallback {
            override fun onConnectionStateChange(isConnected: Boolean) {}
            override fun onCharacteristicRead(receiveProtocol: ReceiveProtocol) { frames.add(receiveProtocol.antStatus) }
            override fun onYmodemReceiveData(data: ByteArray) { ymodem.add(Hex.toHexString(data)) }
        }
        fun send(vararg pieces: ByteArray) { pieces.forEach { antenna.notify(it) }; idle(200) }

        // A frame split over three notifications is joined.
        send(frame.copyOfRange(0, 8), frame.copyOfRange(8, 16), frame.copyOfRange(16, 21))
        // So is one whose first notification holds only its first two bytes.
        send(frame.copyOfRange(0, 2), frame.copyOfRange(2, 21))
        assertEquals(listOf(AntStatus.FOUND_OK, AntStatus.FOUND_OK), frames)
        // Past 50 buffered bytes the buffer is emptied, losing the part of a frame it held.
        send(ByteArray(40), frame.copyOfRange(0, 15), frame.copyOfRange(15, 21))
        assertEquals(2, frames.size)
        send(frame(2, 1))
        assertEquals(listOf(AntStatus.FOUND_OK, AntStatus.FOUND_OK, AntStatus.HOME_POSITION), frames)
        assertTrue(ymodem.isEmpty())
        assertFalse(service.isOnUpdating)

        // A short exception frame with an update status turns on update mode, where bytes that are no
        // frame go to the YModem side unbuffered, and whole frames are still read.
        send(Hex.decode("230a0d000000001300660d"), frame.copyOfRange(10, 21), byteArrayOf(6, 0x43))
        send(frame)
        assertEquals(listOf(AntStatus.FOUND_OK, AntStatus.FOUND_OK, AntStatus.HOME_POSITION, AntStatus.FWUPDATE_READY,
            AntStatus.FOUND_OK), frames)
        assertTrue(service.isOnUpdating)
        assertEquals(listOf(Hex.toHexString(frame.copyOfRange(10, 21)), "0643"), ymodem)
    }

    @Test
    fun firmwareUpdateServiceFoldsRepeatedAckRequests() {
        val service = FirmwareUpdateService(BluetoothService(app))
        val sent = mutableListOf<ByteArray>()
        service.ymodem = YModem.Builder().fileName("F").fileData(ByteArray(3000) { 1 }).callback(object : YModemListener {
            override fun onDataReady(data: ByteArray?) { sent.add(data!!) }
            override fun onProgress(currentSent: Int, total: Int) {}
            override fun onSuccess() {}
            override fun onFailed(reason: String?) {}
        }).build()

        // Nothing reaches YModem before the update is in progress.
        service.onReceiveData(byteArrayOf(6))
        assertTrue(sent.isEmpty())
        service.isProgress = true
        service.ymodem!!.start()
        // ACK 'C' repeated counts as one ACK: block 1 follows block 0.
        service.onReceiveData(Hex.decode("064306430643"))
        assertEquals(listOf(1, 2), sent.map { it[0].toInt() })
        assertEquals(1, sent[1][1].toInt())
        // Repeated ACK 'C' before other bytes is dropped: the NAK after it resends block 1.
        service.onReceiveData(Hex.decode("0643064315"))
        assertArrayEquals(sent[1], sent[2])
        // A single ACK 'C' is left as it is: block 2 follows.
        service.onReceiveData(Hex.decode("0643"))
        assertEquals(2, sent[3][1].toInt())
    }
}
