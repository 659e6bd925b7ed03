/*
 * Checks rules that need no antenna: which satellites each Model offers and where a code sits in
 * that list, how BluetoothDeviceItem cleans names and picks a model, how firmware versions
 * compare, satellite direction angles, manual-tune text formatting, Lang mapping and stored
 * defaults. Each test calls the code directly and compares the results with fixed values.
 */
package com.zenvira.satconnect

import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng
import com.zenvira.satconnect.bluetooth.BluetoothService
import com.zenvira.satconnect.bluetooth.Model
import com.zenvira.satconnect.bluetooth.ReceiveProtocol
import com.zenvira.satconnect.db.BluetoothDeviceDB
import com.zenvira.satconnect.db.LastFirmwareDB
import com.zenvira.satconnect.db.LastSatelliteDB
import com.zenvira.satconnect.db.LocaleDB
import com.zenvira.satconnect.db.PermissionDB
import com.zenvira.satconnect.model.Firmware
import com.zenvira.satconnect.model.Lang
import com.zenvira.satconnect.ui.bluetooth.BluetoothDeviceItem
import com.zenvira.satconnect.ui.bluetooth.SatelliteItem
import com.zenvira.satconnect.ui.map.SatDirectionViewModel
import com.zenvira.satconnect.ui.tune.ManualTuneViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.spongycastle.util.encoders.Hex
import java.util.Locale

/** Rules behind pairing, the satellite wheel, firmware versions, manual tune, satellite direction and settings. */
class RulesTest : AppTest() {
    /**
     * Reads a LiveData value after adding a no-op observer that lasts forever, so a LiveData that
     * only updates while observed still has a value. The observer is never removed.
     */
    private fun <T> LiveData<T>.now(): T? = also { it.observeForever { } }.value

    @Test
    fun modelSatelliteListsAndPositions() {
        // SNIPE offers every SatelliteItem except KOREASAT6, in enum order, since list subtraction
        // keeps the order.
        assertEquals(SatelliteItem.values().toList() - SatelliteItem.KOREASAT6, Model.SNIPE.getSatelliteList())
        assertEquals(listOf(SatelliteItem.ASTRA2, SatelliteItem.ASTRA1, SatelliteItem.HOTBIRD, SatelliteItem.EUTELSAT5W), Model.HANDY.getSatelliteList())
        assertEquals(listOf(SatelliteItem.ASTRA1), Model.HANDY_DIRECT.getSatelliteList())
        assertEquals(Model.PROMAX.getSatelliteList(), Model.PROMAX_AUS.getSatelliteList())
        // Position of a code in the model's list; an absent code takes the default satellite's position.
        assertEquals(3, Model.SNIPE.getSatellitePositionFromList(SatelliteItem.ASTRA1.code))
        assertEquals(10, Model.PLATINUM.getSatellitePositionFromList(SatelliteItem.INTELSAT907.code))
        assertEquals(1, Model.HANDY.getSatellitePositionFromList(SatelliteItem.ASTRA1.code))
        // TURKSAT is absent from HANDY's list, so it takes ASTRA1's index 1. In the same way,
        // KOREASAT6 on SNIPE gets 3 and HOTBIRD on HANDY_DIRECT gets 0, which is ASTRA1's index in
        // each list.
        assertEquals(1, Model.HANDY.getSatellitePositionFromList(SatelliteItem.TURKSAT.code))
        assertEquals(3, Model.SNIPE.getSatellitePositionFromList(SatelliteItem.KOREASAT6.code))
        assertEquals(0, Model.PROMAX_AUS.getSatellitePositionFromList(SatelliteItem.KOREASAT6.code))
        assertEquals(0, Model.HANDY_DIRECT.getSatellitePositionFromList(SatelliteItem.HOTBIRD.code))
        // Both Z and the empty string give SNIPE.
        assertEquals(listOf(Model.PLATINUM, Model.PROMAX_AUS, Model.HANDY_DIRECT, Model.SNIPE, Model.SNIPE),
            listOf("W", "S", "D", "Z", "").map { Model.fromValue(it) })
    }

    @Test
    fun bluetoothDeviceItemCleansNameAndPicksModel() {
        val address = "00:11:22:A9:39:AB"
        fun item(name: String?) = BluetoothDeviceItem(name, address)
        // A one-character group after the dash is padded to two characters with a leading 0 ("A"
        // becomes "0A"), and the ICL prefix is dropped. A two-character group is kept as it is.
        assertEquals("PA-0A:39:AB", item("ICLPA-A:39:AB").name())
        assertEquals("PA-A9:39:AB", item("ICLPA-A9:39:AB").name())
        // Every ICL is removed, not only the leading one, and a one-character group after a space
        // is padded too ("5" becomes "05").
        assertEquals("WP 05:0a:1b", item("ICLWP ICL5:0a:1b").name())
        // A null name gives an empty string.
        assertEquals("", item(null).name())
        // Here the signature is the two letters that follow ICL.
        assertEquals("KE", item("ICLKE-A9:39:AB").deviceSignature())
        assertEquals(listOf(Model.GALAXY, Model.HANDY, Model.PLATINUM, Model.SNIPE),
            listOf("ICLKE", "ICLHA", "ICLWP", "ICLXY").map { item(it).model() })
        // WP counts as Platinum Pi and WM as Platinum main.
        assertTrue(item("ICLWP-1").isPlatinumPi())
        assertFalse(item("ICLWM-1").isPlatinumPi())
        assertTrue(item("ICLWM-1").isPlatinumMain())
        // Devices are the same when their addresses are.
        assertEquals(item("ICLPA"), BluetoothDeviceItem("other", address, true))
    }

    @Test
    fun firmwareIsUpdate() {
        // The URL is the same in every case, so only the two version strings vary.
        fun update(server: String, antenna: String) = Firmware(server, "http://x/FWUP.BIN").isUpdate(antenna)
        assertTrue(update("102", "101"))
        // Versions compare part by part as numbers, so 1.10 is newer than 1.9, the opposite of
        // plain text order.
        assertTrue(update("1.10", "1.9"))
        assertTrue(update("2.0rc3", "1.9rc1"))
        assertTrue(update("1-2_3 4", "1.2.3.3"))
        assertFalse(update("1.0", "1.0"))
        // A shorter version whose parts all match is not an update: 1.2 against 1.2.1 gives false.
        assertFalse(update("1.2", "1.2.1"))
        assertFalse(update("1.9", "1.10"))
        // An empty server version gives no update.
        assertFalse(update("", "1.0"))
    }

    @Test
    fun satDirectionAngles() {
        // Builds the view model for one satellite, feeds a user position through init and returns
        // the azimuth, elevation and skew texts.
        fun angles(satellite: SatelliteItem, lat: Double, lng: Double) = SatDirectionViewModel(satellite).run {
            init(LatLng(lat, lng))
            listOf(azimuth.value, elevation.value, skew.value)
        }
        // Skew +7 for ASTRA1, truncated toward zero.
        assertEquals(listOf("168.57º", "32.93º", "-0.43º"), angles(SatelliteItem.ASTRA1, 49.2, 10.5))
        // No skew correction for HOTBIRD.
        assertEquals(listOf("169.81º", "29.63º", "-6.19º"), angles(SatelliteItem.HOTBIRD, 52.37, 4.9))
        // Southern user: azimuth less 180; skew -13 for KOREASAT6.
        assertEquals(listOf("308.33º", "35.64º", "-53.62º"), angles(SatelliteItem.KOREASAT6, -33.9, 151.2))
    }

    @Test
    fun manualTuneValueTexts() {
        // The service has no connection. Frames are parsed and passed straight to
        // onCharacteristicChanged.
        val viewModel = ManualTuneViewModel(BluetoothService(app))
        val texts = listOf(viewModel.signalLevelText, viewModel.snrText, viewModel.azimuthAngle, viewModel.elevationAngle, viewModel.skewAngle)
        // azimuth 1805, elevation 5, skew 1038 (negative 3.8), signal 123, SNR 200
        viewModel.onCharacteristicChanged(ReceiveProtocol.parser(Hex.decode("230a1c0000000003006510070d0005040e007bc82a")))
        // Angles are shown in tenths: 1805 gives 180.5, 5 gives 0.5 and skew 1038 gives -3.8.
        // Signal 123 gives 12.3%, and the SNR text keeps a trailing space.
        assertEquals(listOf("12.3%", "200% ", "180.5", "0.5", "-3.8"), texts.map { it.now() })
        // signalLevel is the percentage cut to an int, so 12.3 gives 12.
        assertEquals(12, viewModel.signalLevel.now())
        // zero azimuth, elevation 300, skew 450, signal 9 (read as 0), SNR 0
        viewModel.onCharacteristicChanged(ReceiveProtocol.parser(Hex.decode("230a1c00000000030065100000012c01c20009002a")))
        // A zero azimuth shows as a bare 0 with no decimal, while 300 and 450 show as 30.0 and
        // 45.0. Signal 9 is read as 0, which gives 0%.
        assertEquals(listOf("0%", "0% ", "0", "30.0", "45.0"), texts.map { it.now() })
        assertEquals(0, viewModel.signalLevel.now())
        assertEquals(0, viewModel.snr.now())
    }

    @Test
    fun langAndStoredDefaults() {
        // A language without its own Lang falls back to EN (Japanese here). The country is
        // ignored, so nl-BE gives NL.
        assertEquals(listOf(Lang.FR, Lang.NL, Lang.DE, Lang.EN, Lang.EN),
            listOf(Locale.FRANCE, Locale("nl", "BE"), Locale("de", "AT"), Locale.UK, Locale.JAPAN).map { Lang.fromLocale(it) })
        // getPosition follows enum order.
        assertEquals(listOf(0, 1, 2, 3), Lang.values().map { Lang.getPosition(it) })

        // A fresh store has no approval, no device and no firmware, and ASTRA1 as the last
        // satellite.
        assertFalse(PermissionDB.get(app))
        assertNull(BluetoothDeviceDB.get(app))
        assertNull(LastFirmwareDB.get(app))
        assertEquals(SatelliteItem.ASTRA1, LastSatelliteDB.get(app))
        // The default locale is shared by the whole JVM, so it is restored in finally for the
        // tests that follow.
        val saved = Locale.getDefault()
        try {
            // Nothing stored: the system language's Lang, without its country.
            Locale.setDefault(Locale("de", "AT"))
            assertEquals(Locale.GERMAN, LocaleDB.get(app))
            Locale.setDefault(Locale.JAPAN)
            assertEquals(Locale.ENGLISH, LocaleDB.get(app))
        } finally {
            Locale.setDefault(saved)
        }
        // A stored locale comes back whole, country included, unlike the default, which drops the
        // country.
        LocaleDB.put(app, Locale("fr", "CA"))
        assertEquals(Locale("fr", "CA"), LocaleDB.get(app))
        LastSatelliteDB.put(app, SatelliteItem.KOREASAT6)
        assertEquals(SatelliteItem.KOREASAT6, LastSatelliteDB.get(app))
    }
}
