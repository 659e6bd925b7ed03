/*
 * Wraps the Android Bluetooth LE adapter to scan for devices, hold one GATT connection and
 * exchange data over the SPP data characteristic. Scans use the legacy startLeScan API with this
 * object as the scan callback, and found devices go to a ScanCallback until stopScan runs. connect
 * opens a GATT connection whose platform events arrive in _gattCallback, which starts service
 * discovery on connect. It turns reads and notifications into ReceiveProtocol objects or raw
 * firmware-update bytes for the registered GattCallback, joining partial notifications in
 * dataBuffer until they form a valid frame. The read, write and notification methods need a prior
 * connect; without one they log and return.
 */
package com.zenvira.satconnect.bluetooth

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
import android.os.Build

import com.github.amuyu.logger.Logger
import com.leonxtp.library.L
import com.zenvira.satconnect.db.CommunicationLog

import java.util.UUID

import kotlinx.coroutines.delay

import org.spongycastle.util.encoders.Hex

/**
 * Implements LeScanCallback itself, so the same instance is handed to both startLeScan and
 * stopLeScan, and one instance holds at most one bluetoothGatt at a time.
 */
class BluetoothService(val context : Context) : BluetoothAdapter.LeScanCallback {

    init {
        Logger.d("init")
    }
    /**
     * Lazy, so the system service and adapter are looked up on first use rather than at
     * construction.
     */
    val bluetoothManager: BluetoothManager by lazy {
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    val bluetoothAdapter: BluetoothAdapter by lazy {
        bluetoothManager.adapter
    }

    /**
     * Listener of the most recent scan; scan compares it by identity after its delay to decide
     * whether it still owns the running scan.
     */
    var mScanCallback: ScanCallback? = null

    val scanPeriod: Long = 10000L

    /**
     * Gates onLeScan and stopScan, so results arriving after a stop are ignored and onStopScan
     * fires once per scan.
     */
    var scanning = false

    fun isEnabled() = bluetoothAdapter.isEnabled

    interface ScanCallback {
        fun onStopScan()
        fun onScan(device: BluetoothDevice)
    }

    /**
     * Only onConnectionStateChange lacks a default body, so implementers override just the events
     * they need; onCharacteristicRead receives both read results and notification frames.
     */
    interface GattCallback {
        fun onConnectionStateChange(isConnected: Boolean)
        fun onServicesDiscovered() { }
        fun onCharacteristicRead(receiveProtocol: ReceiveProtocol) { }
        fun onDescriptorRead() {}
        fun onCharacteristicWrite(isSuccess: Boolean) {}
        fun onCharacteristicChanged(receiveProtocol: ReceiveProtocol) {}
        fun onMTUChanged(mtu: Int) { }
        fun onYmodemReceiveData(data: ByteArray) { }
    }

    private var STATE_DISCONNECTED = 0

    private val STATE_CONNECTING = 1

    private val STATE_CONNECTED = 2

    private val STATE_CLOSED = 3

    /**
     * Written by connect, disconnect, close and the connection callback, but not read anywhere in
     * this class.
     */
    private var mConnectionState = STATE_DISCONNECTED

    /**
     * Both the read and notification handlers act only on this characteristic; values from any
     * other UUID are dropped.
     */
    val UUID_SPP_DATA: UUID = UUID.fromString(GattAttributes.SPP_DATA)

    // Forwards GATT connection state and data changes to gattCallback.
    private val _gattCallback : BluetoothGattCallback = object : BluetoothGattCallback() {

        // Only connected and disconnected states are handled; connecting and disconnecting are
        // ignored. On connect the listener hears first, then discovery starts on bluetoothGatt.
        // The Boolean from discoverServices is only logged, and completion arrives in
        // onServicesDiscovered.
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    gattCallback?.onConnectionStateChange(true)
                    mConnectionState = STATE_CONNECTED
                    Logger.i("Connected to GATT server.")
                    Logger.i("Attempting to start service discovery:" + bluetoothGatt?.discoverServices())
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    gattCallback?.onConnectionStateChange(false)
                    mConnectionState = STATE_DISCONNECTED
                    Logger.i("Disconnected from GATT server.")
                }
                else -> {
                }
            }
        }

        // On a failed discovery only the status is logged, so a listener waiting for
        // onServicesDiscovered is never told.
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                gattCallback?.onServicesDiscovered()
            } else {
                Logger.w("onServicesDiscovered received: $status")
            }
        }

        // The new MTU is forwarded whatever the status is.
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            L.d("onMtuChanged $mtu")
            gattCallback?.onMTUChanged(mtu)
        }

        // Only successful, non-empty reads of the SPP characteristic are handled. A value that
        // ReceiveProtocol accepts as a frame is parsed, anything else goes raw to
        // onYmodemReceiveData. An IllegalArgumentException from parsing is logged and the value is
        // dropped.
        override fun onCharacteristicRead(
                gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic,
                status: Int
        ) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val data = characteristic.value
                if (data != null && data.isNotEmpty()) {
                    Logger.d(Hex.toHexString(data))
                    when (characteristic.uuid) {
                        UUID_SPP_DATA -> {
                            try {
                                if (ReceiveProtocol.valid(data)) {
                                    gattCallback?.onCharacteristicRead(ReceiveProtocol.parser(data))
                                } else {
                                    //需確認
                                    gattCallback?.onYmodemReceiveData(data)
                                }
                            } catch (e: IllegalArgumentException) {
                                Logger.e(e.message)
                            }
                        }
                    }
                }
            }
        }

        // Each notification takes the first matching branch: exception frame, complete valid
        // frame, raw pass-through while a firmware update runs, or buffering. Every branch except
        // buffering clears dataBuffer first, so leftover partial bytes never prefix a later frame.
        override fun onCharacteristicChanged(
                gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic
        ) {
            val data = characteristic.value
            CommunicationLog.read("${data.size} ) ${Hex.toHexString(data)}")
            if (data != null && data.isNotEmpty()) {
                when (characteristic.uuid) {
                    UUID_SPP_DATA -> {
                        // ANT失鎖 exception: #[exception code]<0x0d>
                        try {
                            Logger.d(Hex.toHexString(data))
                            // An exception frame has the form in the comment above: byte 0 is 0x23
                            // and byte 2 is 0x0d, in a notification of 3 to 20 bytes. It is
                            // checked before ReceiveProtocol.valid, so such frames always go to
                            // exceptionParser. Any partly buffered frame is dropped.
                            if (data.size in 3..20 && data[0] == 0x23.toByte() && data[2] == 0x0d.toByte()) {
                                dataBuffer.clear()
                                CommunicationLog.read("exceptionParser")
                                val content = ReceiveProtocol.exceptionParser(data)
                                CommunicationLog.read(content.antStatus.status)

                                gattCallback?.onCharacteristicRead(content)
                                // Once any frame reports one of these three firmware-update
                                // statuses, isOnUpdating stays true unless a caller clears it, so
                                // later invalid notifications bypass the buffer.
                                if (content.antStatus == AntStatus.FWUPDATE_ACTIVE
                                        || content.antStatus == AntStatus.FWUPDATE_READY
                                        || content.antStatus == AntStatus.FWUPDATE_MODE_CHANGE
                                ) {
                                    isOnUpdating = true
                                }
                            } else if (ReceiveProtocol.valid(data)) {
                                dataBuffer.clear()
                                val content = ReceiveProtocol.parser(data)
                                gattCallback?.onCharacteristicRead(content)
                                if (content.antStatus == AntStatus.FWUPDATE_ACTIVE
                                        || content.antStatus == AntStatus.FWUPDATE_READY
                                        || content.antStatus == AntStatus.FWUPDATE_MODE_CHANGE
                                ) {
                                    isOnUpdating = true
                                }
                            } else if (isOnUpdating) {
                                // During an update, a notification that is not a protocol frame is
                                // treated as transfer data and passed through unbuffered.
                                dataBuffer.clear()
                                gattCallback?.onYmodemReceiveData(data)
                            } else {
                                // Held bytes are discarded before appending once more than 50 are
                                // held. For example, 48 held plus a 20-byte chunk gives 68. The
                                // next chunk finds 68 > 50, so the buffer is cleared and restarts
                                // with that chunk alone.
                                if (dataBuffer.size > 50) {
                                    dataBuffer.clear()
                                }
                                for (b in data) {
                                    dataBuffer.add(b)
                                }
                                // Copies the list into a ByteArray so ReceiveProtocol.valid checks
                                // everything gathered so far from the buffer's first byte. A frame
                                // is found only if it began at the start of the buffer.
                                val b = ByteArray(dataBuffer.size)
                                for (i in b.indices) {
                                    b[i] = dataBuffer[i]
                                }

                                // A valid result is delivered and the buffer emptied. Otherwise
                                // the bytes stay to be joined with the next notification.
                                if (ReceiveProtocol.valid(b)) {
                                    dataBuffer.clear()

                                    gattCallback?.onCharacteristicRead(ReceiveProtocol.parser(b))
                                    val content = ReceiveProtocol.parser(b)
                                    if (content.antStatus == AntStatus.FWUPDATE_ACTIVE
                                            || content.antStatus == AntStatus.FWUPDATE_READY
                                            || content.antStatus == AntStatus.FWUPDATE_MODE_CHANGE
                                    ) {
                                        isOnUpdating = true
                                    }
                                }
                            }
                        } catch (e: IllegalArgumentException) {
                            Logger.e(e.message)
                        }
                    }
                }
            }
        }

        // Write completions are only logged with their status; the listener's
        // onCharacteristicWrite is not called from here.
        override fun onCharacteristicWrite(
                gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int
        ) {
            val data = characteristic.value
            CommunicationLog.write("${Hex.toHexString(data)} $status")
            if (data != null && data.isNotEmpty()) {
                Logger.d(Hex.toHexString(data))
            }
        }

        // Logs the value of the descriptor's owning characteristic, not the descriptor's own
        // value.
        override fun onDescriptorRead(
                gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int
        ) {
            val data = descriptor.characteristic.value
            if (data != null && data.isNotEmpty()) {
                Logger.d("onDescriptorRead:" + Hex.toHexString(data))
            }
        }
    }

    /**
     * Set to true in onCharacteristicChanged and never reset in this class; while true, unparsable
     * notifications go to onYmodemReceiveData.
     */
    var isOnUpdating = false

    /**
     * Partial notification bytes awaiting a complete frame, used only by onCharacteristicChanged.
     */
    var dataBuffer: MutableList<Byte> = ArrayList(0)

    /**
     * Set by connect and cleared by close; while null, the read, write and notification methods
     * log and return early.
     */
    var bluetoothGatt: BluetoothGatt? = null
    /**
     * Replaced on each successful connect call; every forwarding call uses a safe call, so events
     * with no listener are dropped.
     */
    var gattCallback: GattCallback? = null

    /**
     * Must be called from a coroutine, since it suspends for the whole scan period. A second call
     * replaces mScanCallback, which makes the first call's delayed stop a no-op. With d = 0 the
     * scan stops right after starting.
     */
    suspend fun scan(callback: ScanCallback?, d: Long = scanPeriod) {
        mScanCallback = callback
        scanning = true
        bluetoothAdapter.startLeScan(this)

        // Scanning runs for d milliseconds, 10000 (10 s) by default, and then stops. If stopScan
        // was already called, or a newer scan has started since, this does nothing.
        delay(d)
        if (mScanCallback === callback) stopScan()
    }

    /**
     * Safe to call repeatedly: the scanning flag makes later calls do nothing. The listener hears
     * onStopScan before the adapter scan is stopped.
     */
    fun stopScan() {
        if(scanning){
            mScanCallback?.onStopScan()
            scanning = false
            bluetoothAdapter.stopLeScan(this)
        }
    }

    /**
     * Results are forwarded only while scanning is true; the device is asserted non-null.
     */
    override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
        if (scanning) {
            mScanCallback?.onScan(device!!)
        }
    }

    /**
     * Returns true once the connection request is issued, not when connected; the outcome comes
     * later through onConnectionStateChange. A malformed address makes getRemoteDevice throw
     * IllegalArgumentException, which is caught and turns into false.
     */
    fun connect(address: String, gattCallback: GattCallback): Boolean {
        try {
            val device = bluetoothAdapter.getRemoteDevice(address)
            if (device == null) {
                Logger.w("Device not found.  Unable to connect.")
                return false
            }
            // We want to directly connect to the device, so we are setting the autoConnect
            // parameter to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 the LE transport is requested explicitly through the four-argument
                // connectGatt; older versions use the default transport.
                bluetoothGatt = device.connectGatt(context, false, _gattCallback, BluetoothDevice.TRANSPORT_LE)
                Logger.d("Trying to create a new connection.")
                mConnectionState = STATE_CONNECTING
                this.gattCallback = gattCallback
                return true
            }
            bluetoothGatt = device.connectGatt(context, false, _gattCallback)
            Logger.d("Trying to create a new connection.")
            mConnectionState = STATE_CONNECTING
            this.gattCallback = gattCallback
            return true
        } catch (exception: IllegalArgumentException) {
            Logger.e(exception.message)
            return false
        }
    }

    /**
     * Same as the address overload, but it takes a device already found, for example from a scan
     * result.
     */
    fun connect(device: BluetoothDevice, gattCallback: GattCallback): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bluetoothGatt = device.connectGatt(context, false, _gattCallback, BluetoothDevice.TRANSPORT_LE)
                Logger.d("Trying to create a new connection.")
                mConnectionState = STATE_CONNECTING
                this.gattCallback = gattCallback
                return true
            }
            bluetoothGatt = device.connectGatt(context, false, _gattCallback)
            Logger.d("Trying to create a new connection.")
            mConnectionState = STATE_CONNECTING
            this.gattCallback = gattCallback
            return true
        } catch (exception: IllegalArgumentException) {
            Logger.e(exception.message)
            return false
        }
    }

    /**
     * Keeps bluetoothGatt, so close is still needed to release it. The state is set at once, while
     * the platform reports the disconnect later through onConnectionStateChange.
     */
    fun disconnect() {
        bluetoothGatt?.disconnect()
        mConnectionState = STATE_DISCONNECTED
    }

    /**
     * Releases the GATT client and drops the reference, so later read, write and notification
     * calls return early until connect runs again.
     */
    fun close() {
        bluetoothGatt?.close()
        mConnectionState = STATE_CLOSED
        bluetoothGatt = null
    }

    fun readCharacteristic(characteristic: BluetoothGattCharacteristic) {
        if (bluetoothGatt == null) {
            Logger.w("BluetoothAdapter not initialized")
            return
        }
        // The read is only queued here; its value arrives in _gattCallback.onCharacteristicRead.
        val result = bluetoothGatt!!.readCharacteristic(characteristic)
        Logger.d("readCharacteristic result:$result")
    }

    /**
     * noResponse picks WRITE_TYPE_NO_RESPONSE instead of the default acknowledged write. Returns
     * false without a connection, otherwise whether the platform accepted the write; completion
     * arrives in onCharacteristicWrite.
     */
    fun writeCharacteristic(
        characteristic: BluetoothGattCharacteristic, data: ByteArray, noResponse: Boolean = false
    ): Boolean {
        if (bluetoothGatt == null) {
            Logger.w("BluetoothAdapter not initialized")
            return false
        }
        characteristic.value = data
        if (noResponse) {
            characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        } else {
            characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        }

        val result = bluetoothGatt?.writeCharacteristic(characteristic)

        Logger.d("writeCharacteristic data:${Hex.toHexString(data)}, result:$result")
        return result!!
    }

    /**
     * Enables or disables delivery on the local GATT client. Only for the SPP characteristic does
     * it also write ENABLE_NOTIFICATION_VALUE to the client configuration descriptor, so the
     * remote device starts sending notifications.
     */
    fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic, enabled: Boolean
    ) {
        if (bluetoothGatt == null) {
            Logger.w("BluetoothAdapter not initialized")
            return
        }
        val result = bluetoothGatt!!.setCharacteristicNotification(characteristic, enabled)
        Logger.d("setCharacteristicNotification result:$result, enabled:$enabled")
        if (GattAttributes.SPP_DATA == characteristic.uuid.toString()) {
            val descriptor = characteristic
                .getDescriptor(UUID.fromString(GattAttributes.CLIENT_CHARACTERISTIC_CONFIG))
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            bluetoothGatt?.writeDescriptor(descriptor)
        }
    }

    /**
     * Null before connect or after close; filled in by the platform once service discovery
     * completes.
     */
    fun getSupportedGattServices(): MutableList<BluetoothGattService>? {
        return bluetoothGatt?.services
    }
}
