// Host-side stand-in for the antenna controller, the BLE device the app drives. It lives on
// Robolectric's Bluetooth shadows: it advertises every 500 ms to the app's BluetoothAdapter LE scan
// callbacks under a name holding "ICL" (model letter first once "ICL" is removed), accepts a GATT
// connection offering GattAttributes' SPP service and characteristic (with its client configuration
// descriptor), decodes the SendProtocol frames the app writes and answers with 21-byte status
// frames in the ReceiveProtocol layout, sent as SPP_DATA notifications on the main looper (whole, or
// split in splitSize pieces). UPDATE/DOUPDATE switch it to the receiving side of a YModem transfer.
// Install it with AntennaStandIn.install(context) before the app scans.
package com.zenvira.satconnect.host

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zenvira.satconnect.bluetooth.AntStatus
import com.zenvira.satconnect.bluetooth.Command
import com.zenvira.satconnect.bluetooth.GattAttributes
import com.zenvira.satconnect.bluetooth.Model
import com.zenvira.satconnect.bluetooth.Receiver
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class AntennaStandIn(
    context: Context,
    /** Two letters the cleaned name starts with: model letter, then variant ("PA", "KE", "WP"...). */
    val signature: String = "PA",
    val address: String = "00:11:22:A9:39:AB",
    val name: String = "ICL$signature-${address.substring(9)}"
) {
    data class Received(val command: Command, val data: Int)

    val model: Model = Model.fromValue(signature.substring(0, 1))
    private val handler = Handler(Looper.getMainLooper())
    private val moveToken = Any()
    private val adapter: BluetoothAdapter =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    val device: BluetoothDevice = adapter.getRemoteDevice(address)

    // What the app sent, decoded; rawWrites keeps every write as it came.
    val received = mutableListOf<Received>()
    val rawWrites = mutableListOf<ByteArray>()
    val lastCommand: Received? get() = received.lastOrNull()

    // Reported status; errorCode other than 0 makes frames report ERROR with that error byte.
    var status = AntStatus.HOME_POSITION
    var errorCode = 0
    var diseqc = false
    var refind = false
    var satelliteCode = 0
    var buyer = 0
    var version = 101
    var powerOffAllowed = true
    var azimuth = 0      // tenths of a degree
    var elevation = 0
    var skew = 0         // signed tenths; sent as 1000 + |skew| when negative
    var signal = 0       // tenths of a percent
    var snr = 0
    var needsGps = false
    var gpsLat: Double? = null
    var gpsLon: Double? = null
    val gpsReceived get() = gpsLat != null && gpsLon != null

    var splitSize = 0    // 0: each frame in one notification
    var replyMillis = 100L
    var moveMillis = 2000L
    val step = 5

    // Linked until the app disconnects or closes its gatt, or the antenna goes out of range.
    private var linked = false
    val connected: Boolean
        get() = linked && gatt?.let { !Shadow.extract<ShadowBluetoothGatt>(it).isClosed } == true
    var notifying = false
        private set
    var inRange = true
        set(v) {
            field = v
            if (!v && connected) gatt?.let { Shadow.extract<ShadowBluetoothGatt>(it).notifyDisconnection(address) }
        }

    // YModem receiving side: fileName/fileSize from block 0, fileBytes the data received.
    var fileName: String? = null
    var fileSize = 0
    val fileBytes = ByteArrayOutputStream()
    var updateDone = false
    private var ymodem = Y_NONE
    private val ybuf = ArrayList<Byte>()
    private var expectedBlock = 1
    private var cRequests = 0

    private var gatt: BluetoothGatt? = null
    private var appCallback: BluetoothGattCallback? = null
    private var characteristic: BluetoothGattCharacteristic? = null
    private var statusBeforeTuning = AntStatus.HOME_POSITION
    private var pendingSearch = -1
    private var target: Triple<Int, Int, Int>? = null

    private val advertising = object : Runnable {
        override fun run() {
            if (inRange && !connected) {
                val record = byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray()
                for (callback in Shadow.extract<ShadowBluetoothAdapter>(adapter).leScanCallbacks.toList()) {
                    // Every advertisement reports a fixed RSSI of -60, so scans never see the
                    // signal strength change as they would with a real radio.
                    callback.onLeScan(device, -60, record)
                }
            }
            handler.postDelayed(this, this@AntennaStandIn, 500)
        }
    }

    init {
        Shadow.extract<ShadowBluetoothAdapter>(adapter).setEnabled(true)
        Shadow.extract<ShadowBluetoothDevice>(device).apply {
            setName(name)
            setGattConnectionInterceptor { onNewGatt(it) }
        }
        handler.postDelayed(advertising, this, 0)
    }

    /** Stops advertising and every reply still pending. */
    fun remove() {
        handler.removeCallbacksAndMessages(this)
        handler.removeCallbacksAndMessages(moveToken)
        if (current === this) current = null
    }

    private fun post(delay: Long, token: Any = this, run: () -> Unit) = handler.postDelayed(Runnable(run), token, delay)

    private fun onNewGatt(newGatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(newGatt)
        val service = BluetoothGattService(UUID.fromString(GattAttributes.SPP_SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val spp = BluetoothGattCharacteristic(
            UUID.fromString(GattAttributes.SPP_DATA),
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        spp.addDescriptor(BluetoothGattDescriptor(
            UUID.fromString(GattAttributes.CLIENT_CHARACTERISTIC_CONFIG),
            BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
        ))
        service.addCharacteristic(spp)
        gatt = newGatt
        characteristic = spp
        notifying = false
        appCallback = shadow.gattCallback
        shadow.setGattCallback(Link(shadow.gattCallback))
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(spp)
        post(replyMillis) {
            if (inRange) {
                linked = true
                shadow.notifyConnection(address)
            } else {
                appCallback?.onConnectionStateChange(newGatt, BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED)
            }
        }
    }

    // Sits between the shadow gatt and the app's callback to see the app's writes.
    private inner class Link(val app: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                linked = false
                notifying = false
            }
            app.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(gatt, mtu, status)

        @Deprecated("as BluetoothGattCallback")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            app.onCharacteristicRead(gatt, characteristic, status)

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            onWrite(characteristic.value.copyOf())
            app.onCharacteristicWrite(gatt, characteristic, status)
        }

        @Deprecated("as BluetoothGattCallback")
        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorRead(gatt, descriptor, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (descriptor.uuid.toString() == GattAttributes.CLIENT_CHARACTERISTIC_CONFIG) {
                notifying = descriptor.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            }
            app.onDescriptorWrite(gatt, descriptor, status)
        }
    }

    /** Sends bytes as SPP_DATA notifications (split by splitSize), once notifications are enabled. */
    fun notify(bytes: ByteArray) {
        val pieces = if (splitSize > 0) bytes.toList().chunked(splitSize).map { it.toByteArray() } else listOf(bytes)
        for (piece in pieces) {
            post(replyMillis) {
                val g = gatt
                val c = characteristic
                if (connected && notifying && g != null && c != null) {
                    c.value = piece
                    @Suppress("DEPRECATION")
                    appCallback?.onCharacteristicChanged(g, c)
                }
            }
        }
    }

    /** The current status as ReceiveProtocol.parser reads it: 21 bytes from 0x23 to 0x2a. */
    fun statusFrame(): ByteArray {
        val reported = if (errorCode != 0) AntStatus.ERROR else status
        val flags = (if (diseqc) 0x40 else 0) or (if (refind) 0x80 else 0)
        val sk = if (skew < 0) 1000 - skew else skew
        return byteArrayOf(
            Command.START_HEX.hex.toInt(16).toByte(), Receiver.MOBILE.code, reported.code, 0, 0,
            errorCode.toByte(), flags.toByte(), ((buyer shl 4) or satelliteCode).toByte(),
            (version shr 8).toByte(), version.toByte(), (if (powerOffAllowed) 0 else 0x10).toByte(),
            (azimuth shr 8).toByte(), azimuth.toByte(), (elevation shr 8).toByte(), elevation.toByte(),
            (sk shr 8).toByte(), sk.toByte(), (signal shr 8).toByte(), signal.toByte(), snr.toByte(),
            Command.END_HEX.hex.toInt(16).toByte()
        )
    }

    fun sendStatus() = notify(statusFrame())

    // One movement at a time: a new one replaces the one still under way.
    private fun later(run: () -> Unit) {
        handler.removeCallbacksAndMessages(moveToken)
        post(moveMillis, moveToken, run)
    }

    private fun onWrite(bytes: ByteArray) {
        rawWrites.add(bytes)
        if (bytes.isEmpty()) return
        if (ymodem != Y_NONE && (ybuf.isNotEmpty() || bytes[0] == SOH || bytes[0] == STX || bytes[0] == EOT)) {
            onYmodem(bytes)
            return
        }
        // SendProtocol: 0x23, sender, command, data as two or more bytes, 0x2a.
        if (bytes.size < 6 || bytes[0] != Command.START_HEX.hex.toInt(16).toByte() ||
            bytes.last() != Command.END_HEX.hex.toInt(16).toByte()) return
        val hex = String.format("%02x", bytes[2])
        val command = Command.values().firstOrNull { it.hex == hex && it != Command.START_HEX && it != Command.END_HEX } ?: return
        var data = 0
        for (i in 3 until bytes.size - 1) data = (data shl 8) or (bytes[i].toInt() and 0xff)
        received.add(Received(command, data))
        onCommand(command, data)
    }

    private fun onCommand(command: Command, data: Int) {
        when (command) {
            Command.BLE_CMD_ACK -> return
            Command.BLE_CMD_FIND_SATELLITE -> if (needsGps) pendingSearch = data else search(data)
            Command.BLE_CMD_HOME_POSITION -> {
                status = AntStatus.MVTO_HOME
                later {
                    azimuth = 0; elevation = 0; skew = 0; signal = 0; snr = 0
                    status = AntStatus.HOME_POSITION
                    sendStatus()
                }
            }
            Command.BLE_CMD_DISEQC_ON -> diseqc = true
            Command.BLE_CMD_DISEQC_OFF -> diseqc = false
            Command.BLE_CMD_POWER_ON -> if (status == AntStatus.STANDBY) status = AntStatus.HOME_POSITION
            Command.BLE_CMD_POWER_OFF -> if (powerOffAllowed) status = AntStatus.STANDBY
            Command.BLE_CMD_REFIND -> refind = !refind
            Command.BLE_CMD_ENTER_TUNING -> {
                if (status != AntStatus.TUNING) statusBeforeTuning = status
                status = AntStatus.TUNING
            }
            Command.BLE_CMD_ENTER_TUNING_END -> status = statusBeforeTuning
            Command.BLE_CMD_AZ_1STEP_CW -> { azimuth = (azimuth + step + 3600) % 3600; measure() }
            Command.BLE_CMD_AZ_1STEP_CCW -> { azimuth = (azimuth - step + 3600) % 3600; measure() }
            Command.BLE_CMD_EL_1STEP_UP -> { elevation = minOf(900, elevation + step); measure() }
            Command.BLE_CMD_EL_1STEP_DOWN -> { elevation = max(0, elevation - step); measure() }
            Command.BLE_CMD_SK_1STEP_CW -> { skew = minOf(900, skew + step); measure() }
            Command.BLE_CMD_SK_1STEP_CCW -> { skew = max(-900, skew - step); measure() }
            // Latitude in tenths, 1000 + tenths when south; longitude in tenths east of 0 to 3600.
            Command.BLE_CMD_GPS_LAT -> gpsLat = if (data >= 1000) -(data - 1000) / 10.0 else data / 10.0
            Command.BLE_CMD_GPS_LON -> {
                gpsLon = (data / 10.0).let { if (it > 180) it - 360 else it }
                if (gpsReceived && needsGps) {
                    needsGps = false
                    if (pendingSearch >= 0) search(pendingSearch) else status = AntStatus.HOME_POSITION
                    pendingSearch = -1
                }
            }
            Command.BLE_CMD_UPDATE, Command.BLE_CMD_DOUPDATE -> {
                status = AntStatus.FWUPDATE_READY
                startYmodem()
            }
            else -> {}
        }
        // While it lacks a position, the antenna asks for GPS in every reply.
        if (needsGps) status = AntStatus.ANT_ORDER_GPS
        sendStatus()
    }

    // Searching, then after moveMillis locked on the satellite at the model's list position.
    private fun search(position: Int) {
        val satellite = model.getSatelliteList().getOrElse(position) { model.defaultSatellite() }
        satelliteCode = satellite.code
        status = AntStatus.SEARCHING
        signal = 0
        snr = 0
        later {
            // Angles towards the satellite from the GPS position, or the app's default one.
            val lat = Math.toRadians(gpsLat ?: 49.2)
            val d = Math.toRadians((gpsLon ?: 10.5) - satellite.lng)
            val az = ((180 + Math.toDegrees(atan(tan(d) / sin(lat)))) * 10).roundToInt()
            val el = (Math.toDegrees(atan((cos(d) * cos(lat) - 0.1512) / sqrt(1 - cos(d) * cos(d) * cos(lat) * cos(lat)))) * 10).roundToInt()
            val sk = (Math.toDegrees(atan(sin(d) / tan(lat))) * 10).roundToInt()
            target = Triple(az, el, sk)
            azimuth = az; elevation = el; skew = sk
            measure()
            status = AntStatus.FOUND_OK
            sendStatus()
        }
    }

    // Signal falls with the pointing error from the found satellite.
    private fun measure() {
        val t = target ?: return
        val error = abs(azimuth - t.first) + abs(elevation - t.second) + abs(skew - t.third) / 2
        signal = max(0, 950 - error * 10)
        snr = signal / 10
    }

    private fun startYmodem() {
        ymodem = Y_HEADER
        ybuf.clear()
        fileBytes.reset()
        fileName = null
        fileSize = 0
        updateDone = false
        cRequests = 0
        requestStart()
    }

    // Receiver asks for block 0 with 'C' every second, ten times at most.
    private fun requestStart() {
        post(1000) {
            if (ymodem == Y_HEADER && ybuf.isEmpty() && cRequests++ < 10) {
                notify(byteArrayOf(CRC_REQUEST))
                requestStart()
            }
        }
    }

    private fun onYmodem(bytes: ByteArray) {
        ybuf.addAll(bytes.toList())
        while (ybuf.isNotEmpty()) {
            if (ybuf[0] == EOT) {
                ybuf.removeAt(0)
                if (ymodem == Y_DATA) {
                    ymodem = Y_EOT
                    notify(byteArrayOf(NAK))
                } else {
                    ymodem = Y_END
                    notify(byteArrayOf(ACK, CRC_REQUEST))
                }
                continue
            }
            val size = when (ybuf[0]) {
                SOH -> 128
                STX -> 1024
                else -> { ybuf.clear(); return }
            }
            if (ybuf.size < size + 5) return
            val block = ybuf.subList(0, size + 5).toByteArray()
            ybuf.subList(0, size + 5).clear()
            val payload = block.copyOfRange(3, 3 + size)
            val crc = ((block[size + 3].toInt() and 0xff) shl 8) or (block[size + 4].toInt() and 0xff)
            if ((block[2].toInt() xor block[1].toInt()) and 0xff != 0xff || crc != crc16(payload)) {
                notify(byteArrayOf(NAK))
                continue
            }
            val number = block[1].toInt() and 0xff
            when {
                number == 0 && ymodem == Y_HEADER -> {
                    // Block 0: file name, NUL, size in decimal digits.
                    val nameEnd = payload.indexOf(0)
                    fileName = String(payload, 0, nameEnd)
                    fileSize = String(payload, nameEnd + 1, size - nameEnd - 1).takeWhile { it.isDigit() }.toIntOrNull() ?: 0
                    expectedBlock = 1
                    ymodem = Y_DATA
                    notify(byteArrayOf(ACK, CRC_REQUEST))
                }
                number == 0 && ymodem == Y_END -> {
                    ymodem = Y_NONE
                    notify(byteArrayOf(ACK))
                    val file = fileBytes.toByteArray()
                    if (fileSize in 1 until file.size) {
                        fileBytes.reset()
                        fileBytes.write(file, 0, fileSize)
                    }
                    updateDone = true
                    status = AntStatus.FWUPDATE_DONE
                    sendStatus()
                    status = AntStatus.HOME_POSITION
                }
                ymodem == Y_DATA && number == (expectedBlock and 0xff) -> {
                    fileBytes.write(payload)
                    expectedBlock++
                    notify(byteArrayOf(ACK))
                }
                else -> notify(byteArrayOf(ACK))
            }
        }
    }

    private fun crc16(data: ByteArray): Int {
        var crc = 0
        for (b in data) {
            crc = crc xor ((b.toInt() and 0xff) shl 8)
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
        }
        return crc and 0xffff
    }

    companion object {
        const val SOH: Byte = 0x01
        const val STX: Byte = 0x02
        const val EOT: Byte = 0x04
        const val ACK: Byte = 0x06
        const val NAK: Byte = 0x15
        const val CRC_REQUEST: Byte = 0x43
        private const val Y_NONE = 0
        private const val Y_HEADER = 1
        private const val Y_DATA = 2
        private const val Y_EOT = 3
        private const val Y_END = 4

        var current: AntennaStandIn? = null

        @JvmStatic
        @JvmOverloads
        fun install(context: Context, signature: String = "PA", address: String = "00:11:22:A9:39:AB"): AntennaStandIn {
            current?.remove()
            return AntennaStandIn(context, signature, address).also { current = it }
        }
    }
}
