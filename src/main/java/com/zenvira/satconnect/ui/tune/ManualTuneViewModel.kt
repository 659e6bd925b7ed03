/*
 * Drives manual antenna tuning over one GATT data characteristic. init registers this object as
 * the service's GATT callback, finds the data characteristic, fills the model images and sends the
 * enter-tuning command. Each button handler vibrates and writes a one-step command frame. Incoming
 * frames from reads and notifications are skipped when unchanged, stored in _receiveProtocol and
 * turned into display values by the mapped LiveData. onDestroy sends the tuning-end command.
 */
package com.zenvira.satconnect.ui.tune

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.Vibrator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.amuyu.logger.Logger
import com.zenvira.satconnect.R
import com.zenvira.satconnect.bluetooth.BluetoothService
import com.zenvira.satconnect.bluetooth.Command
import com.zenvira.satconnect.bluetooth.GattAttributes
import com.zenvira.satconnect.bluetooth.Model
import com.zenvira.satconnect.bluetooth.ReceiveProtocol
import com.zenvira.satconnect.bluetooth.SendProtocol
import com.zenvira.satconnect.db.BluetoothDeviceDB
import java.util.UUID
import kotlinx.coroutines.launch

class ManualTuneViewModel(val bluetoothService: BluetoothService) : ViewModel(),
    BluetoothService.GattCallback {
    /**
     * Set by gattInit; while null, button writes are skipped and enterTuning and enterTuningEnd
     * return false.
     */
    private var sppCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Client configuration descriptor of the same characteristic, taken in gattInit and null until
     * then.
     */
    private var sppDescriptor: BluetoothGattDescriptor? = null
    val context: Context = bluetoothService.context
    /**
     * Used only by vibrate, which the button handlers call before sending their commands.
     */
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * Latest distinct frame from the device; every display field below is mapped from it and
     * updates when it changes.
     */
    private val _receiveProtocol = MutableLiveData<ReceiveProtocol>()
    /**
     * Placeholder images shown until initSatImg sets those of the stored model.
     */
    val aziImg = MutableLiveData(R.drawable.img_az_1_1)
    val elImg = MutableLiveData(R.drawable.img_el_1_2)
    val skImg = MutableLiveData(R.drawable.img_sk_1_3)

    // The device sends values with one implied decimal digit as the last character
    val signalLevel = Transformations.map(_receiveProtocol) { it.signalLength.removeRange(it.signalLength.lastIndex, it.signalLength.lastIndex + 1).ifEmpty { "0" }.toInt() }
    /**
     * Inserts a point before the last digit: "725" gives "72.5%", "5" gives "0.5%" and "0" stays
     * "0%". The field must be all digits, or toInt throws.
     */
    val signalLevelText = Transformations.map(_receiveProtocol) { "${if (it.signalLength.toInt() == 0) it.signalLength else "${it.signalLength.removeRange(it.signalLength.lastIndex, it.signalLength.lastIndex + 1).ifEmpty { "0" }}.${it.signalLength.removeRange(0, it.signalLength.lastIndex)}"}%" }

    /**
     * Unlike signal, SNR is used as a whole number with no implied decimal digit.
     */
    val snr = Transformations.map(_receiveProtocol) { it.snr.toInt() }
    val snrText = Transformations.map(_receiveProtocol) { "${it.snr}% " }

    /**
     * Same point rule as the signal text, with no unit: "1234" gives "123.4".
     */
    val azimuthAngle = Transformations.map(_receiveProtocol) { "${if (it.azimuthAngle.toInt() == 0) it.azimuthAngle else "${it.azimuthAngle.removeRange(it.azimuthAngle.lastIndex, it.azimuthAngle.lastIndex + 1).ifEmpty { "0" }}.${it.azimuthAngle.removeRange(0, it.azimuthAngle.lastIndex)}"}" }

    val elevationAngle = Transformations.map(_receiveProtocol) { "${if (it.elevationAngle.toInt() == 0) it.elevationAngle else "${it.elevationAngle.removeRange(it.elevationAngle.lastIndex, it.elevationAngle.lastIndex + 1).ifEmpty { "0" }}.${it.elevationAngle.removeRange(0, it.elevationAngle.lastIndex)}"}" }

    // Values above 1000 encode a negative skew angle
    val skewAngle = Transformations.map(_receiveProtocol) {
        "${
            if (it.skewAngle.toInt() == 0) it.skewAngle else 
                "${
                    if (it.skewAngle.toInt() > 1000)
                        (it.skewAngle.toInt() % 1000).toString().let { skewAngle -> "-" + skewAngle.removeRange(skewAngle.lastIndex, skewAngle.lastIndex + 1).ifEmpty { "0" } + "." + skewAngle.removeRange(0, skewAngle.lastIndex) }
                    else 
                        "${it.skewAngle.removeRange(it.skewAngle.lastIndex, it.skewAngle.lastIndex + 1).ifEmpty { "0" }}.${it.skewAngle.removeRange(0, it.skewAngle.lastIndex)}"
                }"
        }"
    }

    fun init() {
        initSatImg()

        // The callback is set before enterTuning, so replies to that command reach this object. If
        // no services are returned, or gattInit fails, nothing is sent.
        bluetoothService.gattCallback = this

        bluetoothService.getSupportedGattServices()?.let {
            if (!gattInit(it)) return
            enterTuning()
        }
    }

    /**
     * Uses the model of the saved device, or SNIPE if none is stored.
     */
    fun initSatImg() {
        (BluetoothDeviceDB.get(context)?.model() ?: Model.SNIPE).let {
            aziImg.value = it.aziResource()
            elImg.value = it.elResource()
            skImg.value = it.skResource()
        }
    }

    /**
     * The return inside the inline forEach leaves the whole function, so it stops at the first SPP
     * data characteristic. Later services are not checked. It returns false if none matches.
     */
    fun gattInit(gattServices: List<BluetoothGattService>): Boolean {
        gattServices.forEach {
            if (it.uuid.toString() == GattAttributes.SPP_SERVICE) {
                it.characteristics.forEach {
                    if (it.uuid.toString() == GattAttributes.SPP_DATA) {
                        sppCharacteristic = it
                        sppDescriptor = it.getDescriptor(UUID.fromString(GattAttributes.CLIENT_CHARACTERISTIC_CONFIG))
                        return true
                    }
                }
            }
        }

        return false
    }

    private fun updateReceiveProtocol(receiveProtocol: ReceiveProtocol) {
        // viewModelScope runs on the main dispatcher, so .value is set on the main thread.
        viewModelScope.launch {
            _receiveProtocol.value.let {
                if (it != null) {
                    // Frames with the same originalHex are dropped, so the mapped fields do not
                    // fire again for repeated notifications.
                    if (it.originalHex != receiveProtocol.originalHex) {
                        _receiveProtocol.value = receiveProtocol
                    }
                } else _receiveProtocol.value = receiveProtocol
            }
        }
    }

    /**
     * Returns the result of the write, or false while the characteristic is unknown.
     */
    fun enterTuning(): Boolean {
        return SendProtocol(command = Command.BLE_CMD_ENTER_TUNING.hex).let { sendProtocol ->
            sppCharacteristic?.let {
                bluetoothService.writeCharacteristic(it, sendProtocol.toByteArray())
            } ?: false
        }
    }

    /**
     * Sent by onDestroy to take the device out of tuning mode.
     */
    fun enterTuningEnd(): Boolean {
        return SendProtocol(command = Command.BLE_CMD_ENTER_TUNING_END.hex).let { sendProtocol ->
            sppCharacteristic?.let {
                bluetoothService.writeCharacteristic(it, sendProtocol.toByteArray())
            } ?: false
        }
    }

    /**
     * Vibrates even when no characteristic is known. The write result is ignored.
     */
    fun azimuthCwClick() {
        vibrate()
        SendProtocol(command = Command.BLE_CMD_AZ_1STEP_CCW.hex).let { sendProtocol ->
            sppCharacteristic?.let {
                bluetoothService.writeCharacteristic(
                    it, sendProtocol.toByteArray()
                )
            }
        }
    }

    fun azimuthCcwClick() {
        vibrate()
        SendProtocol(command = Command.BLE_CMD_AZ_1STEP_CW.hex).let { sendProtocol ->
            sppCharacteristic?.let {
                bluetoothService.writeCharacteristic(
                    it, sendProtocol.toByteArray()
                )
            }
        }
    }

    /**
     * Same pattern as the azimuth handlers, for one elevation step up.
     */
    fun elUpClick() {
        vibrate()
        SendProtocol(command = Command.BLE_CMD_EL_1STEP_UP.hex).let { sendProtocol ->
            sppCharacteristic?.let {
                bluetoothService.writeCharacteristic(
                    it, sendProtocol.toByteArray()
                )
            }
        }
    }

    fun elDownClick() {
        vibrate()
        SendProtocol(command = Command.BLE_CMD_EL_1STEP_DOWN.hex).let { sendProtocol ->
            sppCharacteristic?.let {
                bluetoothService.writeCharacteristic(
                    it, sendProtocol.toByteArray()
                )
            }
        }
    }

    /**
     * One skew step. Replies arrive through onCharacteristicChanged, not as a return value.
     */
    fun skewCcwClick() {
        vibrate()
        SendProtocol(command = Command.BLE_CMD_SK_1STEP_CCW.hex).let { sendProtocol ->
            sppCharacteristic?.let {
                bluetoothService.writeCharacteristic(
                    it, sendProtocol.toByteArray()
                )
            }
        }
    }

    fun skewCwClick() {
        vibrate()
        SendProtocol(command = Command.BLE_CMD_SK_1STEP_CW.hex).let { sendProtocol ->
            sppCharacteristic?.let {
                bluetoothService.writeCharacteristic(
                    it, sendProtocol.toByteArray()
                )
            }
        }
    }

    /**
     * Reads and notifications both go through updateReceiveProtocol, so either can update the
     * display.
     */
    override fun onCharacteristicRead(receiveProtocol: ReceiveProtocol) {
        Logger.d(receiveProtocol)
        updateReceiveProtocol(receiveProtocol)
    }

    override fun onCharacteristicChanged(receiveProtocol: ReceiveProtocol) {
        Logger.d(receiveProtocol)
        updateReceiveProtocol(receiveProtocol)
    }

    /**
     * Connection changes are not handled on this screen.
     */
    override fun onConnectionStateChange(isConnected: Boolean) {

    }

    /**
     * A plain method, not ViewModel.onCleared, so the owner must call it for the end command to be
     * sent.
     */
    fun onDestroy() {
        enterTuningEnd()
    }

    fun vibrate() {
        // Short 10 ms pulse used as tap feedback.
        vibrator.vibrate(10)
    }
}
