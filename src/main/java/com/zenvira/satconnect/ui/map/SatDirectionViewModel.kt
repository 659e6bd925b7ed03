/*
 * Turns the user's position and the chosen satellite's longitude into antenna pointing values
 * (azimuth, elevation and skew) and publishes them as degree strings through LiveData for data
 * binding. Each init call overwrites all three values, and before the first call they hold empty
 * strings. The formulas work in degrees, converting through K1, and elevation uses the ratio K2 /
 * K3, about 5.611, because K3 is a Double.
 */
package com.zenvira.satconnect.ui.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.zenvira.satconnect.ui.bluetooth.SatelliteItem
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class SatDirectionViewModel(
    val satellite: SatelliteItem
) : ViewModel() {
    private val _satelliteName = MutableLiveData<String>(satellite.name)
    val satelliteName: LiveData<String>
        get() = _satelliteName

    private val _azimuth = MutableLiveData<String>("")
    val azimuth: LiveData<String>
        get() = _azimuth

    private val _elevation = MutableLiveData<String>("")
    val elevation: LiveData<String>
        get() = _elevation

    private val _skew = MutableLiveData<String>("")
    val skew: LiveData<String>
        get() = _skew

    val K1 = 57.29578 //degrees per radian
    val K2 = 35786 //km
    val K3 = 6378.16 //km

    fun init(location: LatLng) {
        calculationPosition(satellite.lng, location.latitude, location.longitude)
    }

    fun calculationPosition(LongSat: Double, LatUser: Double, LongUser: Double) {
        // SatID is the longitude times ten, so 116.0 becomes 1160.0; the adjustments below compare
        // exact values, so a longitude such as 116.05 matches none of them.
        var SatID = 10 * LongSat

        //Azimuth and Elevation calculations
        var Azimuth = 180 + K1 * atan(tan((LongUser - LongSat) / K1) / sin(LatUser / K1))
        // Example: user at latitude 37, longitude 127, satellite at 116: tan(11°)/sin(37°) ≈
        // 0.323, atan ≈ 17.9°, azimuth ≈ 197.9. A negative latitude flips the sign of sin, so 180
        // is subtracted and a negative result is wrapped by adding 360.
        if (LatUser < 0) {
            Azimuth = Azimuth - 180
        }
        if (Azimuth < 0) {
            Azimuth = 360 + Azimuth
        }
        var Elevation = K1 * atan((cos(LatUser / K1) * (1 + K2 / K3) * cos((LongUser - LongSat) / K1) - 1) / (sqrt(1 - cos(LatUser / K1) * cos(LatUser / K1) * cos((LongUser - LongSat) / K1) * cos((LongUser - LongSat) / K1)) * (1 + K2 / K3)))

        //Skew calculations
        var Skew = K1 * atan(sin((LongUser - LongSat) / K1) / (tan(LatUser / K1)))
        //Per-satellite skew adjustments
        if (SatID == 1160.0) {
            Skew = Skew - 13
        }
        // SatID strictly between 1450 and 1700, meaning longitudes from 145 to 170, gets 45
        // subtracted and is then clamped to the range -45 to 30.
        if (SatID > 1450.0 && SatID < 1700.0) {
            Skew = Skew - 45
            if (Skew < -45) {
                Skew = -45.0
            } else if (Skew > 30) {
                Skew = 30.0
            }
        }
        if (SatID == 282.0) {
            Skew = Skew + 7
        }
        if (SatID == 192.0) {
            Skew = Skew + 7
        }
        if (SatID == 235.0) {
            Skew = Skew + 7
        }
        if (SatID == 48.0) {
            Skew = Skew + 7
        }
        if (Azimuth < 0) Azimuth += 360
        _azimuth.value = roundDown(Azimuth, 2).toString() + "º"
        _elevation.value = roundDown(Elevation, 2).toString() + "º"
        _skew.value = roundDown(Skew, 2).toString() + "º"
    }

    /**
     * Truncates toward zero instead of rounding, so 197.896 gives 197.89 and -12.347 gives -12.34.
     */
    private fun roundDown(v: Double, decimalNumber: Int): Double {
        val multiplicand = 10.0.pow(decimalNumber.toDouble())
        return (v * multiplicand).toInt() / multiplicand
    }
}
