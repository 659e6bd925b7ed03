/*
 * Drives an antenna control screen over a Bluetooth LE serial characteristic: it registers itself
 * as the GATT callback, finds the SPP data characteristic, and turns each incoming ReceiveProtocol
 * packet into LiveData for status text, indicator drawables, satellite selection and firmware
 * state. Commands go out as SendProtocol frames written to that characteristic, and an ack follows
 * each packet except during firmware update statuses. Location is fetched on demand and sent as
 * latitude, then longitude 500 ms later. A firmware update runs in a fixed order: download, an
 * update command, a ready status from the antenna, then data blocks sent one per antenna reply.
 * init must run after service discovery, because every write needs sppCharacteristic.
 */
package com.zenvira.satconnect.ui.main

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.amuyu.logger.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.zenvira.satconnect.MainApplication
import com.zenvira.satconnect.R
import com.zenvira.satconnect.bluetooth.AntStatus
import com.zenvira.satconnect.bluetooth.BluetoothService
import com.zenvira.satconnect.bluetooth.Command
import com.zenvira.satconnect.bluetooth.CommandStatus
import com.zenvira.satconnect.bluetooth.ErrorStatus
import com.zenvira.satconnect.bluetooth.FirmwareUpdateService
import com.zenvira.satconnect.bluetooth.GattAttributes
import com.zenvira.satconnect.bluetooth.ReceiveProtocol
import com.zenvira.satconnect.bluetooth.Satellite
import com.zenvira.satconnect.bluetooth.SendProtocol
import com.zenvira.satconnect.bluetooth.VersionService
import com.zenvira.satconnect.db.BluetoothDeviceDB
import com.zenvira.satconnect.db.LastFirmwareDB
import com.zenvira.satconnect.db.LastSatelliteDB
import com.zenvira.satconnect.model.Firmware
import com.zenvira.satconnect.ui.bluetooth.BluetoothDeviceItem
import com.zenvira.satconnect.ui.bluetooth.SatelliteItem
import com.zenvira.satconnect.util.debounce
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID

const val testMode = false

/**
 * It starts as testMode but, being a var, can change at runtime.
 */
var diseqcStatusInTest = testMode

/**
 * Acts as the GattCallback of the BluetoothService, so packets, connection changes, MTU changes
 * and Ymodem data all arrive here. Most members read _device.value with !!, so a device must
 * already be stored in BluetoothDeviceDB when the model is built.
 */
class MainViewModel(val bluetoothService: BluetoothService, val versionService: VersionService) : ViewModel(),
    BluetoothService.GattCallback {
    val context = bluetoothService.context
    val firmwareUpdateService = FirmwareUpdateService(bluetoothService)
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    val mp = MediaPlayer.create(context, R.raw.button)
    val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Caches the first fix received, so later GPS requests from the antenna are answered at once
     * without a new location request.
     */
    private var latestLocation: Location? = null

    /**
     * Seeded from the stored device; model() on this value supplies the satellite list used for
     * positions and status text.
     */
    val _device = MutableLiveData<BluetoothDeviceItem>(BluetoothDeviceDB.get(context))
    private val _version = MutableLiveData<List<Firmware>>()
    private val _isOnDiseqc = MutableLiveData<Boolean>()
    private val _isNewVersion = MutableLiveData<Boolean>()
    private val _firmwareUpdateClickEvent = MutableLiveData<Boolean>()
    private val _offlineEvent = MutableLiveData<Boolean>()
    private val _firmwareDownloadFailedEvent = MutableLiveData<Boolean>()
    private val _firmwareUpdateReadyEvent = MutableLiveData<Boolean>(false)
    private val _firmwareUpdateSuccessFinished = MutableLiveData<Boolean>()
    private val _firmwareUpdateFailFinished = MutableLiveData<Boolean>()
    /**
     * updateStarted, updateReadyDone and updateRetryStarted gate the firmware flow in updateStatus
     * and onYmodemReceiveData; onFinished clears the first two.
     */
    var updateStarted: Boolean = false
    var updateReadyDone: Boolean = false
    var updateRetryStarted: Boolean = false
    private val _firmwareUpdateRetryEvent = MutableLiveData<Boolean>(false)
    var firmwareUpdateFailMessage: String? = null
    private val _firmwareUploadProgress = MutableLiveData<Int>()
    private var sppDescriptor: BluetoothGattDescriptor? = null
    var sppCharacteristic: BluetoothGattCharacteristic? = null
    private val _showSnackBarMessage = MutableLiveData<String>()
    private val _onBluetoothDisconnected = MutableLiveData<Boolean>()
    private val _platinumPowerOn = MutableLiveData<Boolean>()

    var app: MainApplication? = null
    private val _receiveProtocol = MutableLiveData<ReceiveProtocol>()

    /**
     * Set only by reConnect, so onConnectionStateChange re-runs init only for a reconnect started
     * here.
     */
    var tryReconnectDevice = false

    private val _antennaStatus = MutableLiveData<String>(context.getString(R.string.first_antenna_status_text))
    /**
     * Recomputed only when _antennaStatus changes, reading whatever packet is current at that
     * moment. Example: FOUND_OK with satellite.code 2 and a list of 5 gives "<list[2].v>
     * <status>"; a code of 5 or more leaves the text unchanged.
     */
    val antennaStatus: LiveData<String> = Transformations.map(_antennaStatus) {
        val receiveProtocol = _receiveProtocol.value ?: return@map it

        when (receiveProtocol.antStatus) {
            AntStatus.FOUND_OK, AntStatus.SEARCHING -> {
                val satelliteList = _device.value!!.model().getSatelliteList()
                if (satelliteList.size <= receiveProtocol.satellite.code)
                    return@map it
                return@map "${satelliteList[receiveProtocol.satellite.code].v} $it"
            }
            AntStatus.ERROR -> {
                var err = receiveProtocol.errorStatus.status
                if (receiveProtocol.errorStatus == ErrorStatus.UNKNOWN_ERROR) {
                    // Characters 10 and 11 of the hex string hold one byte, which is appended in
                    // parentheses so an unknown error can still be told apart.
                    err += "(${receiveProtocol.originalHex!!.substring(10, 12)})"
                }
                return@map err
            }
            AntStatus.UNKNOWN_STATUS->{
                // For an unrecognised status, characters 4 and 5 of the raw hex (one byte) are
                // shown after the default text.
                val err = receiveProtocol.originalHex!!.substring(4, 6)
                return@map "$it($err)"
            }
            else -> {
                return@map it
            }
        }
    }

    private val _homePositionEnabled = MutableLiveData<CommandStatus>(CommandStatus.IN_ACTIVE)
    /**
     * Maps the three-way command state to a drawable: off when inactive, pending when active, and
     * the animated light for any other state.
     */
    val homePositionEnabled: LiveData<Drawable> = Transformations.map(_homePositionEnabled) {
        when (it) {
            CommandStatus.IN_ACTIVE -> context.getDrawable(R.drawable.img_light_off)
            CommandStatus.ACTIVE -> context.getDrawable(R.drawable.img_light_pending)
            else -> context.getDrawable(R.drawable.anim_img_light)
        }
    }

    private val _searching = MutableLiveData<CommandStatus>(CommandStatus.IN_ACTIVE)
    /**
     * Uses the same three-way mapping as homePositionEnabled, driven by the search state instead.
     */
    val searching: LiveData<Drawable> = Transformations.map(_searching) {
        when (it) {
            CommandStatus.IN_ACTIVE -> context.getDrawable(R.drawable.img_light_off)
            CommandStatus.ACTIVE -> context.getDrawable(R.drawable.img_light_pending)
            else -> context.getDrawable(R.drawable.anim_img_light)
        }
    }

    val isFoundOk = MutableLiveData<Boolean>(false)
    val errorStatus = MutableLiveData<Boolean>(false)

    private val _wheelViewRollbackEvent = MutableLiveData<Boolean>()
    private val _mtu = MutableLiveData<Int>()

    /**
     * prevSelectedSatellitePos is the baseline position; scrolling the wheel away from it starts
     * the rollback timer, and a search moves the baseline.
     */
    var prevSelectedSatellitePos = 0
    var selectedSatellitePos = 0
    var selectedFirmwarePosition = 0

    /**
     * Cleared by init so updateStatus sends exactly one first ack after the first packet arrives.
     */
    var firstSendAck = true
    /**
     * Set when a data block has been sent and cleared on the next Ymodem reply, so each block
     * receives one reply.
     */
    var ymodemDataReceivable = false

    /**
     * Clearing _receiveProtocol makes the next packet take the first-packet branch of
     * updateReceiveProtocol, which sends no ack. The first NOW_POSITION request waits 500 ms and
     * is retried once after another 500 ms if the write returns false.
     */
    fun init(notiEnabled: Boolean) {
        setGattCallback()
        _receiveProtocol.value = null
        firstSendAck = false

        var gattServices = bluetoothService.getSupportedGattServices()

        // Notifications are enabled only when the SPP characteristic was found; otherwise no
        // command is sent.
        if (gattServices != null && gattInit(gattServices)) {
            bluetoothService.setCharacteristicNotification(sppCharacteristic!!, notiEnabled)
            viewModelScope.launch {
                delay(500)
                if (!firstCommand()) {
                    delay(500)
                    firstCommand()
                }
            }
        }
    }

    fun setGattCallback() {
        bluetoothService.gattCallback = this
    }

    /**
     * Returns false without connecting when no device is stored; the flag makes the next connected
     * callback call init(true).
     */
    fun reConnect(): Boolean {
        val selectedDevice = BluetoothDeviceDB.get(context) ?: return false
        tryReconnectDevice = true

        return bluetoothService.connect(selectedDevice.address, this)
    }

    /**
     * Stops at the first SPP data characteristic inside the SPP service and caches its client
     * configuration descriptor; returns false if none matches.
     */
    fun gattInit(gattServices: List<BluetoothGattService>): Boolean {
        Logger.d("gattServices.size:${gattServices.size}")

        for (gattService in gattServices) {
            if (gattService.uuid.toString() == GattAttributes.SPP_SERVICE) {
                gattService.characteristics.forEach {
                    if (it.uuid.toString() == GattAttributes.SPP_DATA) {
                        sppCharacteristic = it
                        sppDescriptor =
                            sppCharacteristic!!.getDescriptor(UUID.fromString(GattAttributes.CLIENT_CHARACTERISTIC_CONFIG))
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Persists the reported satellite only when it differs from the stored one. A user action
     * raises the wheel rollback event at once, while otherwise the debounced rollback timer starts
     * instead. A code whose position falls outside the list is ignored.
     */
    private fun updateLastSatellite(currSatellite: Satellite, userAction: Boolean) {
        val model = _device.value!!.model()

        val satellitePosition = model.getSatellitePositionFromList(currSatellite.code)
        if (model.getSatelliteList().size > satellitePosition) {
            val newSatellite = model.getSatelliteList()[satellitePosition]

            if (LastSatelliteDB.get(context).code != newSatellite.code) {
                if (_device.value!!.isPlatinumPi()) {
                    LastSatelliteDB.put(context, newSatellite)
                } else {
                    LastSatelliteDB.put(context, newSatellite)
                }

                if (userAction)
                    _wheelViewRollbackEvent.value = true
                else
                    scrollSatellite()
            }
        }
    }

    private fun updateReceiveProtocol(receiveProtocol: ReceiveProtocol) {
        // Captured before the coroutine, since the coroutine overwrites _receiveProtocol and the
        // GPS check needs the previous status.
        val prevAntStatus = _receiveProtocol.value?.antStatus

        viewModelScope.launch {
            when {
                _receiveProtocol.value != null -> {
                    _receiveProtocol.value = receiveProtocol
                    if (_device.value!!.isPlatinumPi() || _device.value!!.isPlatinumMain()) {
                        if (receiveProtocol.isPlatinumPowerOn()) {
                            updateLastSatellite(receiveProtocol.satellite, true)
                        } else {
                            // For platinum devices reporting power off, the satellite is replaced
                            // by code 3 under the same buyer before being stored.
                            updateLastSatellite(Satellite(receiveProtocol.satellite.buyer, 3), true)
                        }
                    } else {
                        updateLastSatellite(receiveProtocol.satellite, true)
                    }

                    if (_receiveProtocol.value!!.antStatus == AntStatus.ANT_ORDER_GPS) {
                        // GPS is sent only on the transition into ANT_ORDER_GPS, so repeated
                        // GPS-order packets do not trigger repeated location sends.
                        if (prevAntStatus != AntStatus.ANT_ORDER_GPS) {
                            requestAndSendGPS()
                        }
                    }
                    // No ack is sent while the antenna reports any of the four firmware update
                    // statuses.
                    if (
                        receiveProtocol.antStatus != AntStatus.FWUPDATE_READY
                        && receiveProtocol.antStatus != AntStatus.FWUPDATE_ACTIVE
                        && receiveProtocol.antStatus != AntStatus.FWUPDATE_DONE
                        && receiveProtocol.antStatus != AntStatus.FWUPDATE_MODE_CHANGE
                    ) {
                        sendAck()
                    }
                }
                else -> {
                    // The first packet after init is stored without an ack; updateStatus sends
                    // that first ack after a 500 ms delay.
                    _receiveProtocol.value = receiveProtocol
                    updateLastSatellite(receiveProtocol.satellite, true)

                    if (_receiveProtocol.value!!.antStatus == AntStatus.ANT_ORDER_GPS) {
                        requestAndSendGPS()
                    }
                }
            }
        }
    }

    /**
     * Does nothing until a packet has been stored. It pushes the current packet's fields into the
     * LiveData fields and raises the firmware retry and ready events.
     */
    fun updateStatus() {
        if (_receiveProtocol.value == null)
            return

        viewModelScope.launch {
            if (!firstSendAck) {
                delay(500)
                firstSendAck = true
                if (!sendAck()) {
                    delay(500)
                    sendAck()
                }
            }
        }

        val receiveProtocol = _receiveProtocol.value!!
        _homePositionEnabled.value = receiveProtocol.isHomePosition
        // BOOTING leaves the previous status text in place, so the first status text or last known
        // status stays on screen while the antenna boots.
        if (receiveProtocol.antStatus != AntStatus.BOOTING) {
            _antennaStatus.value = receiveProtocol.antStatus.status
        }
        isFoundOk.value = receiveProtocol.antStatus == AntStatus.FOUND_OK
        errorStatus.value = receiveProtocol.antStatus.error
        _isOnDiseqc.value = receiveProtocol.isOnDiseqStatus
        _searching.value = receiveProtocol.isSearching

        _platinumPowerOn.value = receiveProtocol.isPlatinumPowerOn()

        versionCheck(receiveProtocol.version)

        // A FWUPDATE_ACTIVE report while no retry has been started raises the retry event once,
        // and it stays set until completeFirmwareUpdateRetry clears it.
        if (!updateRetryStarted && receiveProtocol.antStatus == AntStatus.FWUPDATE_ACTIVE) {
            if (!_firmwareUpdateRetryEvent.value!!) {
                bluetoothService.isOnUpdating = true
                if (_firmwareUpdateRetryEvent.value == false) {
                    _firmwareUpdateRetryEvent.value = true
                }
            }
        }

        // Fires only after firmwareUpdateReady or firmwareUpdateRetry set updateReadyDone, and
        // only once, because firmwareUpdateStart clears the event.
        if (updateReadyDone && (receiveProtocol.antStatus == AntStatus.FWUPDATE_MODE_CHANGE || receiveProtocol.antStatus == AntStatus.FWUPDATE_READY)) {
            if (!_firmwareUpdateReadyEvent.value!!) {
                bluetoothService.isOnUpdating = true
                _firmwareUpdateReadyEvent.value = true
            }
        }
    }

    /**
     * Fetches the version list once and caches it in _version; each later call only compares the
     * first entry with the board version. Throws if no device is stored.
     */
    fun versionCheck(localVersion: String) {
        val selectedDevice = BluetoothDeviceDB.get(context)!!

        viewModelScope.launch {
            if (_version.value == null) {
                val newVersionList = versionService.getVersionV2(selectedDevice.deviceSignature())
                _version.value = newVersionList
            }
            if (!_version.value.isNullOrEmpty()) {
                val isNewVersion = _version.value!![0].isUpdate(localVersion)
                _isNewVersion.value = isNewVersion
            }
        }
    }

    /**
     * Returns the result of a single write, without retrying, so callers can retry themselves.
     */
    fun sendAck(): Boolean {
        val sendProtocol = SendProtocol(command = Command.BLE_CMD_ACK.hex)
        return if (sppCharacteristic != null) {
            bluetoothService.writeCharacteristic(sppCharacteristic!!, sendProtocol.toByteArray())
        } else false
    }

    /**
     * With no cached fix, updates are requested on the main looper; locationCallback sends the
     * first fix and stops them.
     */
    fun requestAndSendGPS() {
        if (latestLocation != null) {
            sendGPS(latestLocation!!)
        } else {
            val locationRequest = LocationRequest()
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        }
    }

    /**
     * Latitude and longitude go out as two frames 500 ms apart, each through the retrying
     * writeCharacteristic; the coroutine exits silently when no characteristic is known.
     */
    fun sendGPS(location: Location) {
        viewModelScope.launch {
            val characteristic = sppCharacteristic ?: return@launch

            val sendProtocolLat =
                SendProtocol(command = Command.BLE_CMD_GPS_LAT.hex, data = convertLat(location.latitude))
            writeCharacteristic(characteristic, sendProtocolLat.toByteArray())
            delay(500)
            val sendProtocolLon =
                SendProtocol(command = Command.BLE_CMD_GPS_LON.hex, data = convertLong(location.longitude))
            writeCharacteristic(characteristic, sendProtocolLon.toByteArray())
        }
    }

    /**
     * Sent when location is unavailable, in the same latitude-then-longitude order and spacing as
     * sendGPS.
     */
    fun sendDefaultGPS() {
        viewModelScope.launch {
            val characteristic = sppCharacteristic ?: return@launch
            val sendProtocolLat = SendProtocol(command = Command.BLE_CMD_GPS_LAT.hex, data = 492)
            writeCharacteristic(characteristic, sendProtocolLat.toByteArray())

            delay(500)
            val sendProtocolLon = SendProtocol(command = Command.BLE_CMD_GPS_LON.hex, data = 105)
            writeCharacteristic(characteristic, sendProtocolLon.toByteArray())
        }
    }

    /**
     * Formats to one decimal and drops the point and sign. For 37.5 the result is 375; for -5.3 it
     * is "53" padded to "053" with a leading 1, giving 1053. Any parse error yields 0.
     */
    private fun convertLat(v: Double): Int {
        return try {
            var s: String = String.format(Locale.US, "%.1f", v)
            if (v < 0)
                ("1" + s.replace(".", "").replace("-", "").padStart(3, '0')).toInt()
            else
                (s.replace(".", "").replace("-", "")).toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Uses the same tenths encoding as convertLat, with negatives stored as 3600 minus the value:
     * 127.0 gives 1270, while -122.4 gives 3600 - 1224 = 2376. Any parse error yields 0.
     */
    private fun convertLong(v: Double): Int {
        return try {
            var n: Int = (String.format(Locale.US, "%.1f", v)).replace(".", "").replace("-", "").toInt()
            if (v < 0) {
                n = 3600 - n
            }
            n
        } catch (e: Exception) {
            0
        }
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)
            locationResult ?: return
            // Sends only the first non-null fix, then removes this callback so no further updates
            // arrive.
            for (location in locationResult.locations) {
                latestLocation = location
                if (latestLocation == null)
                    continue
                sendGPS(latestLocation!!)

                fusedLocationClient.removeLocationUpdates(this)
                break
            }
        }

        // A null or unavailable status sends the default coordinates in place of a fix.
        override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
            super.onLocationAvailability(locationAvailability)
            if (locationAvailability == null) {
                sendDefaultGPS()
            } else {
                if (!locationAvailability.isLocationAvailable) {
                    sendDefaultGPS()
                }
            }
        }
    }

    var scrollSatelliteTime: Long = 0

    /**
     * The block acts only if the timestamp passed in is still the latest scroll time and more than
     * 5000 ms have passed, so a newer scroll supersedes an older one.
     */
    val rollbackSelectedSatellite = debounce<Long>(5000, viewModelScope.coroutineContext) {
        val currentTime = System.currentTimeMillis()
        if (scrollSatelliteTime == it && currentTime - it > 5000) {
            _wheelViewRollbackEvent.value = true
        }
    }

    fun scrollSatellite() {
        viewModelScope.launch {
            scrollSatelliteTime = System.currentTimeMillis()
            rollbackSelectedSatellite(scrollSatelliteTime)
        }
    }

    /**
     * With init true, the position only becomes the baseline; otherwise a move away from the
     * baseline starts the rollback timer.
     */
    fun selectSatellite(v: SatelliteItem, position: Int, init: Boolean = false) {
        selectedSatellite = v
        selectedSatellitePos = position
        if (init) {
            prevSelectedSatellitePos = position
        } else if (position != prevSelectedSatellitePos) {
            scrollSatellite()
        }
    }

    fun completedWheelViewRollbackEvent() {
        _wheelViewRollbackEvent.value = false
    }

    var selectedSatellite: SatelliteItem? = null

    /**
     * Does nothing when no satellite is selected. It sends the satellite's list position, not its
     * code, and makes that position the new baseline so no rollback follows.
     */
    fun searchSatellite() {
        selectedSatellite?.run {
            val model = _device.value!!.model()
            val position = model.getSatellitePositionFromList(code)
            prevSelectedSatellitePos = position
            vibrate()

            LastSatelliteDB.put(context, this)

            val sendProtocol = SendProtocol(command = Command.BLE_CMD_FIND_SATELLITE.hex, data = position)
            if (sppCharacteristic != null)
                bluetoothService.writeCharacteristic(sppCharacteristic!!, sendProtocol.toByteArray())
        }
    }

    /**
     * Ignored while the state is unknown or ACTIVE, so a pending home request is not sent twice.
     */
    fun moveHomePosition() {
        if (_homePositionEnabled.value == null || _homePositionEnabled.value == CommandStatus.ACTIVE)
            return
        vibrate()
        val sendProtocol = SendProtocol(command = Command.BLE_CMD_HOME_POSITION.hex)
        if (sppCharacteristic != null)
            bluetoothService.writeCharacteristic(sppCharacteristic!!, sendProtocol.toByteArray())
    }

    fun onDiseqcClick() {
        // Toggles from the last state the antenna reported, not from any local state.
        var command = if (_isOnDiseqc.value == true) Command.BLE_CMD_DISEQC_OFF else Command.BLE_CMD_DISEQC_ON
        vibrate()
        val sendProtocol = SendProtocol(command = command.hex)
        if (sppCharacteristic != null) {
            bluetoothService.writeCharacteristic(sppCharacteristic!!, sendProtocol.toByteArray())
        }
    }

    /**
     * Ignored for PlatinumPi devices. The click event needs both a network and a non-empty version
     * list; otherwise the offline event is raised.
     */
    fun onFirmwareUpdateClick() {
        val selectedDevice = BluetoothDeviceDB.get(context)
        if (selectedDevice != null && selectedDevice.isPlatinumPi())
            return
        vibrate()
        if (networkCheck() && !_version.value.isNullOrEmpty())
            _firmwareUpdateClickEvent.value = true
        else
            _offlineEvent.value = true
    }

    fun completeFirmwareUpdateClick() {
        _firmwareUpdateClickEvent.value = false
    }

    /**
     * Sets updateRetryStarted so updateStatus stops raising the retry event. A downloaded file is
     * reused; otherwise the last stored URL is fetched again. Returns false only when neither
     * exists.
     */
    fun onFirmwareRetryEvent(): Boolean {
        updateRetryStarted = true

        val updateFileExists = firmwareUpdateService.isFileExist()
        return when {
            !updateFileExists -> {
                val lastFirmwareUrl = LastFirmwareDB.get(context)
                if (lastFirmwareUrl != null) {
                    firmwareDownload(true, lastFirmwareUrl)
                    true
                } else {
                    false
                }
            }
            else -> {
                firmwareUpdateRetry()
                true
            }
        }
    }

    fun firmwareDownload(retry: Boolean = false, _downloadUrl: String? = null) {
        val versionList = _version.value
        // An explicit URL wins; otherwise the entry at selectedFirmwarePosition is used, and the
        // call returns early if no list has been loaded.
        val downloadUrl = if (_downloadUrl != null) _downloadUrl else (versionList ?: return)[selectedFirmwarePosition].downloadUrl
        val regex =
            "(http|https)://(\\w+:{0,1}\\w*@)?(\\S+)(:[0-9]+)?(/|/([\\w#!:.?+=&%@!-/]))?".toRegex()
        if (downloadUrl.isNotBlank() && regex.matches(downloadUrl)) {
            // The URL is stored before downloading so onFirmwareRetryEvent can fetch it again
            // later.
            LastFirmwareDB.put(context, downloadUrl)
            firmwareUpdateService.download(downloadUrl, object : FirmwareUpdateService.FirmwareDownloadListener {
                override fun onDownloadCompleted() {
                    // A retry download sends DOUPDATE; a first download sends UPDATE. Both set
                    // updateReadyDone.
                    if (retry)
                        firmwareUpdateRetry()
                    else
                        firmwareUpdateReady()
                }

                override fun onDownloadFailed() {
                    _showSnackBarMessage.value = context.getString(R.string.download_failed_message)
                    _firmwareDownloadFailedEvent.value = true
                }
            })
        } else {
            // A blank or non-matching URL reports failure after a 1 s delay, through the same
            // events as a failed download.
            viewModelScope.launch {
                delay(1000)
                _showSnackBarMessage.value = context.getString(R.string.download_failed_message)
                _firmwareDownloadFailedEvent.value = true
            }
        }
    }

    /**
     * Returns true for any active network that has capabilities; with no active network, the
     * capabilities are null and the result is false.
     */
    fun networkCheck(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = connectivityManager.activeNetwork
        return connectivityManager.getNetworkCapabilities(activeNetwork) != null
    }

    fun completeOfflineEvent() {
        _offlineEvent.value = false
    }

    fun completeFirmwareDownloadFailedEvent() {
        _firmwareDownloadFailedEvent.value = false
    }

    fun firmwareUpdateReady() {
        updateReadyDone = true

        val sendProtocol = SendProtocol(command = Command.BLE_CMD_UPDATE.hex)
        if (sppCharacteristic != null)
            bluetoothService.writeCharacteristic(sppCharacteristic!!, sendProtocol.toByteArray())
    }

    fun firmwareUpdateRetry() {
        updateReadyDone = true

        val sendProtocol = SendProtocol(command = Command.BLE_CMD_DOUPDATE.hex)
        if (sppCharacteristic != null)
            bluetoothService.writeCharacteristic(sppCharacteristic!!, sendProtocol.toByteArray())
    }

    /**
     * Called from onYmodemReceiveData once the ready event is set; clearing the event sends later
     * Ymodem replies to the block exchange instead of starting again.
     */
    fun firmwareUpdateStart() {
        _firmwareUpdateReadyEvent.value = false
        updateStarted = true

        bluetoothService.isOnUpdating = true

        firmwareUpdateService.start(
            sppCharacteristic!!,
            object : FirmwareUpdateService.FirmwareUpdateListener {
                override fun onDataReady(bytes: ByteArray) {
                    viewModelScope.launch {
                        // Each block is sent from its own coroutine through FirmwareDataSender.
                        FirmwareDataSender(bytes, this@MainViewModel).send()
                    }
                }

                override fun onSent() {
                    Logger.d("")
                    ymodemDataReceivable = true
                }

                // Example: 512 of 2048 bytes gives 25 percent. A zero file length skips the update
                // and avoids dividing by zero.
                override fun onProgress(sentDataLength: Int, fileLength: Int) {
                    Logger.d("Firmware update progress : [$sentDataLength/$fileLength]")
                    bluetoothService.isOnUpdating = true
                    if (fileLength != 0) {
                        val percent = ((sentDataLength.toDouble() / fileLength) * 100).toInt()
                        app?.let {
                            it.isOnUpdating = true
                            it.fireUpdatingNoti(percent)
                        }

                        _firmwareUploadProgress.value = percent
                    }
                }

                // Both flags are cleared on success or failure, so a later update has to go
                // through the ready step again.
                override fun onFinished(isSuccess: Boolean, errMsg: String?) {
                    Logger.d("finished!!")
                    bluetoothService.isOnUpdating = false
                    if (isSuccess) {
                        _firmwareUpdateSuccessFinished.value = true
                        _isNewVersion.value = false
                    } else {
                        _firmwareUpdateFailFinished.value = true
                        firmwareUpdateFailMessage = errMsg
                    }
                    updateStarted = false
                    updateReadyDone = false
                }
            })
    }

    fun completeFirmwareUpdateSuccessFinished() {
        _firmwareUpdateSuccessFinished.value = false
    }

    fun completeFirmwareUpdateFailFinished() {
        _firmwareUpdateFailFinished.value = false
    }

    fun completeFirmwareUpdateRetry() {
        _firmwareUpdateRetryEvent.value = false
    }

    /**
     * Requests the current position; returns false if the characteristic is missing or the write
     * fails, which init uses to retry once.
     */
    fun firstCommand(): Boolean {
        if (sppCharacteristic != null) {
            val sendProtocol = SendProtocol(command = Command.BLE_CMD_NOW_POSITION.hex)
            return bluetoothService.writeCharacteristic(sppCharacteristic!!, sendProtocol.toByteArray())
        }
        return false
    }

    val offlineEvent: LiveData<Boolean> get() = _offlineEvent
    val firmwareDownloadFailedEvent: LiveData<Boolean> get() = _firmwareDownloadFailedEvent
    val version: LiveData<List<Firmware>> get() = _version
    val isOnDiseqc: LiveData<Boolean> get() = _isOnDiseqc
    val isNewVersion: LiveData<Boolean> get() = _isNewVersion
    val firmwareUpdateClickEvent: LiveData<Boolean> get() = _firmwareUpdateClickEvent
    val firmwareUpdateReadyEvent: LiveData<Boolean> get() = _firmwareUpdateReadyEvent
    val firmwareUpdateSuccessFinished: LiveData<Boolean> get() = _firmwareUpdateSuccessFinished
    val firmwareUpdateFailFinished: LiveData<Boolean> get() = _firmwareUpdateFailFinished
    val firmwareUpdateRetryEvent: LiveData<Boolean> get() = _firmwareUpdateRetryEvent
    val firmwareUploadProgress: LiveData<Int> get() = _firmwareUploadProgress
    fun getBoardVersion() = _receiveProtocol.value?.version
    fun getRefindMode() = _receiveProtocol.value?.refindMode
    val showSnackBarMessage: LiveData<String> get() = _showSnackBarMessage
    fun completeShowSnackBarMessage() {
        _showSnackBarMessage.value = null
    }

    val onBluetoothDisconnected: LiveData<Boolean> get() = _onBluetoothDisconnected
    fun completedBluetoothDisconnected() {
        _onBluetoothDisconnected.value = false
    }

    fun vibrate() {
        vibrator.vibrate(10)
    }

    fun wheelSound() {
        mp.start()
    }

    /**
     * The disconnect event is set from viewModelScope, which runs on the main thread.
     */
    override fun onConnectionStateChange(connected: Boolean) {
        if (!connected) {
            viewModelScope.launch {
                _onBluetoothDisconnected.value = true
            }
        } else {
            if (connected && tryReconnectDevice) {
                tryReconnectDevice = false
                init(true)
            }
        }
    }

    override fun onCharacteristicRead(receiveProtocol: ReceiveProtocol) {
        Logger.d(receiveProtocol)
        updateReceiveProtocol(receiveProtocol)
    }

    override fun onCharacteristicChanged(receiveProtocol: ReceiveProtocol) {
        Logger.d(receiveProtocol)
        updateReceiveProtocol(receiveProtocol)
    }

    override fun onMTUChanged(mtu: Int) {
        _mtu.value = mtu
    }

    /**
     * Replies are ignored until an update command has been sent. The first reply after the ready
     * event starts the transfer; later replies are passed on only while a block is awaiting its
     * answer.
     */
    override fun onYmodemReceiveData(data: ByteArray) {
        if (updateReadyDone) {
            viewModelScope.launch {
                if (_firmwareUpdateReadyEvent.value!!) {
                    firmwareUpdateStart()
                } else {
                    if (updateStarted && ymodemDataReceivable) {
                        ymodemDataReceivable = false
                        firmwareUpdateService.onReceiveData(data)
                    }
                }
            }
        }
    }

    // Retries a failed write every 5 ms, giving up after 20 retries.
    suspend fun writeCharacteristic(
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        noResponse: Boolean = false
    ) {
        var result = true
        var count = 0
        // result starts true but the body always runs once, and a success ends the loop.
        do {
            if (count > 20) {
                Logger.w("bluetooth write fail!")
                break
            }
            if (!bluetoothService.writeCharacteristic(characteristic, value, noResponse)) {
                result = false
                count++
                Logger.d("retry! count:$count")
                delay(5)
            } else {
                result = true
            }
        } while (!result)
    }

    /**
     * The download receiver is unregistered here rather than in onCleared, so the owner must call
     * this.
     */
    fun onDestroy() {
        firmwareUpdateService.unregisterDownloadReceiver()
    }

    /**
     * Stops any location request still pending and releases the button sound player.
     */
    override fun onCleared() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        mp?.release()
        super.onCleared()
    }

    val platinumPowerOn: LiveData<Boolean> get() = _platinumPowerOn
    val receiveProtocol: LiveData<ReceiveProtocol> get() = _receiveProtocol
    val wheelViewRollbackEvent: LiveData<Boolean> get() = _wheelViewRollbackEvent
    val mtu: LiveData<Int> get() = _mtu

    /**
     * When the packet reports that power cannot be turned off, a home command is sent and the
     * switch is forced back on; otherwise power on or off is sent as requested.
     */
    fun onPlatinumPowerChanged(on: Boolean) {
        if (receiveProtocol.value?.canPlatinumPowerOff() == false) {
            val sendProtocol = SendProtocol(command = Command.BLE_CMD_HOME_POSITION.hex)
            if (sppCharacteristic != null)
                bluetoothService.writeCharacteristic(sppCharacteristic!!, sendProtocol.toByteArray())
            _platinumPowerOn.value = true
        } else {
            val command = if (on) Command.BLE_CMD_POWER_ON else Command.BLE_CMD_POWER_OFF
            val sendProtocol = SendProtocol(command = command.hex)
            if (sppCharacteristic != null)
                bluetoothService.writeCharacteristic(sppCharacteristic!!, sendProtocol.toByteArray())
        }

        // After 10 s, the current position is requested unless the displayed status text equals
        // one of the two firmware update statuses.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            if (antennaStatus.value != AntStatus.FWUPDATE_READY.status && antennaStatus.value != AntStatus.FWUPDATE_ACTIVE.status) {
                val sendProtocol = SendProtocol(command = Command.BLE_CMD_NOW_POSITION.hex)
                if (sppCharacteristic != null)
                    bluetoothService.writeCharacteristic(sppCharacteristic!!, sendProtocol.toByteArray())
            }
        }, 10000)
    }
}
