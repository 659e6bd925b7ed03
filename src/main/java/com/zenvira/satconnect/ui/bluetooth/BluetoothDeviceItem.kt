/*
 * Holds one found Bluetooth device for the list: a name, an address that alone decides equality, a
 * selection flag and an optional device handle. Every derived check reads fixed leading characters
 * of the cleaned name().
 */
package com.zenvira.satconnect.ui.bluetooth

import android.bluetooth.BluetoothDevice
import com.zenvira.satconnect.bluetooth.Model

data class BluetoothDeviceItem(val name: String?, val address: String, var isSelected: Boolean = false)
{

    var bluetoothDevice: BluetoothDevice? = null

    fun name():String{
        // Removes every "ICL"; a null name becomes empty, and a blank result is returned as is.
        var tmpName: String = name?.replace("ICL","") ?: ""

        if (tmpName.isNullOrBlank()){
            return tmpName
        }

        // pad a single-digit leading hex group with "0"
        val rex = "[0-9a-fA-F]{1,2}(:[0-9a-fA-F][0-9a-fA-F]){2}".toRegex()
        // For "A:1B:2C" the first group has one digit, giving "0A:1B:2C"; "AB:1B:2C" stays
        // unchanged.
        tmpName = rex.replace(tmpName){ matchResult ->

            val range = matchResult.value.indexOf(":")
            val tmp = matchResult.value.substring(0,range)
            if(tmp.length == 1){
                "0${matchResult.value}"
            }else{
                matchResult.value
            }

        }

        return tmpName
    }

    fun deviceSignature(): String {
        return name().substring(0,2)
    }

    fun model(): Model{
        return try{
            // The first character picks the model; an IllegalArgumentException from fromValue
            // falls back to SNIPE.
            Model.fromValue(name().substring(0,1))
        }catch (e: IllegalArgumentException){
            Model.SNIPE
        }
    }

    fun isPlatinumPi(): Boolean{
        // Case-insensitive, so "wp" or "Wp" also match.
        return name().substring(0,2).contains("WP",true)
    }

    fun isPlatinumMain(): Boolean{
        return name().substring(0,2).contains("WM",true)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BluetoothDeviceItem

        if (address != other.address) return false

        return true
    }

    override fun hashCode(): Int {
        // Only the address, as in equals.
        return address.hashCode()
    }
}
