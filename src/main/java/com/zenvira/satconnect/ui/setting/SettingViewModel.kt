/*
 * Backs the settings screen by exposing the stored Bluetooth device, board and app versions,
 * receiver power-detect state and the chosen language as observable fields. init loads the saved
 * device, decides from its model whether the power-detect switch is enabled, registers this object
 * as the GATT callback, and locates the SPP data characteristic. Incoming protocol frames from
 * read and change callbacks go to updateReceiveProtocol, which updates the exposed state and sends
 * an ack. Until gattInit finds the characteristic, refind and sendAck write nothing. Navigation
 * and dialog events are Boolean flags that are set true and reset false by a matching completion
 * call.
 */
package com.zenvira.satconnect.ui.setting

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Context

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.amuyu.logger.Logger
import com.zenvira.satconnect.bluetooth.AntStatus
import com.zenvira.satconnect.bluetooth.BluetoothService
import com.zenvira.satconnect.bluetooth.Command
import com.zenvira.satconnect.bluetooth.GattAttributes
import com.zenvira.satconnect.bluetooth.Model
import com.zenvira.satconnect.bluetooth.ReceiveProtocol
import com.zenvira.satconnect.bluetooth.SendProtocol
import com.zenvira.satconnect.db.BluetoothDeviceDB
import com.zenvira.satconnect.db.LocaleDB
import com.zenvira.satconnect.model.Lang
import com.zenvira.satconnect.ui.bluetooth.BluetoothDeviceItem
import com.zenvira.satconnect.util.LocaleUtil

import java.util.UUID

import kotlinx.coroutines.launch

class SettingViewModel(_boardVersion: String,
                       _appVersion: String,
                       _refindMode: Boolean,
                       val bluetoothService: BluetoothService,
                       val context: Context) : ViewModel(), BluetoothService.GattCallback {

    /**
     * Index into langs that changeLang reads, so it must stay within langs' bounds; init syncs it
     * with the saved locale.
     */
    var selectedLanguagePos = 0
    /**
     * Null until gattInit finds it; refind and sendAck skip writing while it is null.
     */
    private var sppDataCharacteristic: BluetoothGattCharacteristic? = null
    private var sppDataDesc: BluetoothGattDescriptor? = null

    val boardVersion: MutableLiveData<String> = MutableLiveData<String>(_boardVersion)

    val appVersion: ObservableField<String> = ObservableField<String>(_appVersion)

    val bluetoothDevice : MutableLiveData<BluetoothDeviceItem> = MutableLiveData()
    /**
     * Becomes false after deleteDevice sets the device to null.
     */
    val hasBluetoothDevice = Transformations.map(bluetoothDevice) {
        it != null
    }
    /**
     * Yields an empty name when no device is stored.
     */
    val bluetoothName = Transformations.map(bluetoothDevice) {
        if(it != null) {
            it.name()
        } else {
            ""
        }
    }

    /**
     * One-shot event: true asks the observer to navigate, and onGoBluetoothDeviceFragmentCompleted
     * resets it so it does not fire again.
     */
    private val _eventGoBluetoothDeviceFragment = MutableLiveData<Boolean>()
    val eventGoBluetoothDeviceFragment: LiveData<Boolean>
        get () = _eventGoBluetoothDeviceFragment

    private val _receiveProtocol = MutableLiveData<ReceiveProtocol>()
    val receiveProtocol: LiveData<ReceiveProtocol>
        get() = _receiveProtocol

    /**
     * Both power-detect fields start from _refindMode; init and incoming frames may overwrite
     * them.
     */
    private val _receiverPowerDetectSwitchEnabled = MutableLiveData<Boolean>(_refindMode)
    val receiverPowerDetectSwitchEnabled: LiveData<Boolean>
        get () = _receiverPowerDetectSwitchEnabled

    private val _receiverPowerDetectMode = MutableLiveData<Boolean>(_refindMode)
    val receiverPowerDetectMode: LiveData<Boolean>
        get() = _receiverPowerDetectMode

    /**
     * Holds the Lang itself; selectedLang exposes its v string, which changeLang compares against.
     */
    val _selectedLang = MutableLiveData<Lang>(Lang.EN)
    val selectedLang: LiveData<String> = Transformations.map(_selectedLang) {
        it.v
    }
    val langs = Lang.values()

    private val _eventClickSelectLanguage = MutableLiveData<Boolean>()
    val eventClickSelectLanguage: LiveData<Boolean>
        get() = _eventClickSelectLanguage

    /**
     * The device is loaded first because the model check below reads it.
     */
    fun init() {

        BluetoothDeviceDB.get(context)?.apply {
            this@SettingViewModel.bluetoothDevice.value = this
        }

        val device = bluetoothDevice.value
        // For these models, power detect is forced off and the switch disabled; any other model,
        // or no device, only enables the switch and keeps the current mode.
        if (device?.isPlatinumMain() == true || device?.isPlatinumPi() == true || device?.model() == Model.PROJECT_S || device?.model() == Model.GALAXY) {
            _receiverPowerDetectMode.value = false
            _receiverPowerDetectSwitchEnabled.value = false
        } else {
            _receiverPowerDetectSwitchEnabled.value = true
        }

        val supportedGattServices = bluetoothService.getSupportedGattServices()
        // Registers before gattInit so later reads and notifications reach updateReceiveProtocol.
        bluetoothService.gattCallback = this
        supportedGattServices?.let {
            gattInit(it)
        }

        // Keeps the list position in step with the saved language.
        Lang.fromLocale(LocaleDB.get(context)).let {
            _selectedLang.value = it
            selectedLanguagePos = Lang.getPosition(it)
        }
    }

    /**
     * Returns true at the first SPP data characteristic inside the SPP service; on false, the
     * stored characteristic is left unchanged.
     */
    fun gattInit(gattServices: List<BluetoothGattService>) : Boolean {
        for (serv in gattServices) {
            if (serv.uuid.toString() == GattAttributes.SPP_SERVICE) {
                for (chars in serv.characteristics) {
                    if (chars.uuid.toString() == GattAttributes.SPP_DATA) {
                        sppDataCharacteristic = chars
                        sppDataDesc = chars.getDescriptor(UUID.fromString(
                            GattAttributes.CLIENT_CHARACTERISTIC_CONFIG))
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Removes the stored device, clears it, disconnects, then requests navigation to the device
     * screen.
     */
    fun deleteDevice() {
        BluetoothDeviceDB.del(context)
        bluetoothDevice.value = null
        bluetoothService.disconnect()
        onEventGoBluetoothDeviceFragment()
    }

    fun onReceiverPowerDetectChanged(checked: Boolean) {
        val device = bluetoothDevice.value
        // Only sends a refind when the switch differs from the current mode; the mode itself
        // changes later, when a frame's refindMode arrives in updateReceiveProtocol.
        if (device?.isPlatinumMain() != true && device?.isPlatinumPi() != true && device?.model() != Model.GALAXY) {
            Logger.d("checked:${checked}")
            if(receiverPowerDetectMode.value != checked) {
                refind()
            }
        }
    }

    fun onEventGoBluetoothDeviceFragment() {
        _eventGoBluetoothDeviceFragment.value = true
    }

    fun onGoBluetoothDeviceFragmentCompleted() {
        _eventGoBluetoothDeviceFragment.value = false
    }

    fun onClickSelectLanguage() {
        _eventClickSelectLanguage.value = true
    }

    fun completedClickSelectLanguage() {
        _eventClickSelectLanguage.value  = false
    }

    /**
     * Returns true only when the chosen language differs from the current one, after storing,
     * persisting and applying it.
     */
    fun changeLang() : Boolean {
        Logger.d("")
        val lang = langs[selectedLanguagePos]

        if(lang.v != selectedLang.value) {
            _selectedLang.value = lang
            // The locale is applied after it has been saved.
            LocaleDB.put(context, lang.locale).apply {
                LocaleUtil.setLocale(context, lang.locale)
            }
            return true
        }

        return false
    }

    /**
     * The result is false whatever writeCharacteristic returns.
     */
    fun refind() : Boolean {
        val sendProtocol = SendProtocol(command =
            Command.BLE_CMD_REFIND
                .hex)

        sppDataCharacteristic?.let {
            bluetoothService.writeCharacteristic(it, sendProtocol.toByteArray())
        }

        return false
    }

    /**
     * Returns the write result, or false when no characteristic is known.
     */
    private fun sendAck() : Boolean {
        val sendProtocol = SendProtocol(command =
            Command.BLE_CMD_ACK
                .hex)

        return sppDataCharacteristic?.let {
            bluetoothService.writeCharacteristic(it, sendProtocol.toByteArray())
        } ?: false
    }

    private fun updateReceiveProtocol(data : ReceiveProtocol) {
        // viewModelScope runs on the main dispatcher, where LiveData values may be set directly.
        viewModelScope.launch {
            // The first frame is only stored. Later frames replace it only when originalHex
            // differs, yet each later frame, duplicates included, is acked unless a firmware
            // update state is reported.
            if(_receiveProtocol.value != null) {
                if(_receiveProtocol.value!!.originalHex != data.originalHex) {
                    _receiveProtocol.value = data
                }

                // no ack while a firmware update is running
                if (data.antStatus != AntStatus.FWUPDATE_READY && data.antStatus != AntStatus.FWUPDATE_ACTIVE &&
                    data.antStatus != AntStatus.FWUPDATE_DONE && data.antStatus != AntStatus.FWUPDATE_MODE_CHANGE) {
                    sendAck()
                }
            } else {
                _receiveProtocol.value = data
            }

            // The board version follows every incoming frame.
            boardVersion.value = data.version

            val device = bluetoothDevice.value
            // Platinum main and Pi always show power detect off; other devices take the frame's
            // refindMode.
            if(device?.isPlatinumMain() == true || device?.isPlatinumPi() == true) {
                _receiverPowerDetectMode.value = false
            }else {
                _receiverPowerDetectMode.value = data.refindMode
            }
        }
    }

    /**
     * Connection changes are ignored here.
     */
    override fun onConnectionStateChange(connected: Boolean) {

    }

    /**
     * Read results and change notifications take the same update path.
     */
    override fun onCharacteristicRead(receiveProtocol: ReceiveProtocol) {
        Logger.d(receiveProtocol)
        updateReceiveProtocol(receiveProtocol)
    }

    override fun onCharacteristicChanged(receiveProtocol: ReceiveProtocol) {
        updateReceiveProtocol(receiveProtocol)
    }

}
