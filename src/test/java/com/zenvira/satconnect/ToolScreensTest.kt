/*
 * Runs the app under Robolectric against a simulated antenna and checks the screens reached from
 * the main screen: manual tuning, satellite direction, settings (device details, the receiver
 * power detect switch, language, device deletion) and the log activity. Each test starts from
 * startPaired, which gives the activity controller and the antenna, then clicks views and lets
 * queued work run with idle. After each click the test checks either the app's writes, read back
 * from the antenna's records, or what the app shows once the antenna's next status frame arrives.
 * The language test saves the JVM default Locale first and puts it back in a finally block, so
 * later tests start from the same locale.
 */
package com.zenvira.satconnect

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.zenvira.satconnect.bluetooth.AntStatus
import com.zenvira.satconnect.bluetooth.Command
import com.zenvira.satconnect.db.BluetoothDeviceDB
import com.zenvira.satconnect.db.LocaleDB
import com.zenvira.satconnect.ui.bluetooth.BluetoothParingFragment
import com.zenvira.satconnect.ui.bluetooth.SatelliteItem
import com.zenvira.satconnect.ui.main.MainFragment
import com.zenvira.satconnect.ui.map.SatDirectionFragment
import com.zenvira.satconnect.ui.setting.SettingFragment
import com.zenvira.satconnect.ui.tune.ManualTuneFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** Screens reached from main: manual tune, satellite direction, settings, log. */
class ToolScreensTest : AppTest() {
    // The screen asks the activity's own LocationManager (not the application's).
    private fun Activity.setLocation(latitude: Double, longitude: Double) {
        // The fix is built for the GPS provider and then set as that provider's last known
        // location on the activity's shadow LocationManager, so the app reads it on its next
        // lookup.
        val location = Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude; it.time = 1 }
        shadowOf(getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
    }

    @Test
    fun manualTuneStepsTheAntennaAndLeavesTuningWithTheScreen() {
        val (controller, antenna) = startPaired()
        val activity = controller.get()
        // Before any status frame reports a found satellite, the manual tune entry is disabled.
        assertFalse(activity.findViewById<View>(R.id.manualTuneControllerLayout).isEnabled)
        antenna.status = AntStatus.FOUND_OK
        // Angles are in tenths of a degree, so 1805, 300 and -125 are shown below as "180.5",
        // "30.0" and "-12.5". The antenna sends the negative skew as 1000 + 125 = 1125.
        antenna.azimuth = 1805
        antenna.elevation = 300
        antenna.skew = -125
        antenna.sendStatus()
        idle(300)
        activity.click(R.id.manualTuneControllerLayout)
        idle(500)
        assertTrue(activity.currentFragment() is ManualTuneFragment)
        assertTrue(Command.BLE_CMD_ENTER_TUNING in antenna.commands())
        // The azimuth picture is checked by the drawable resource it was built from, for an
        // azimuth of 180.5.
        assertEquals(R.drawable.img_az_1_1, shadowOf(activity.findViewById<ImageView>(R.id.azimuthImageView).drawable).createdFromResId)
        val angles = intArrayOf(R.id.azimuthAngleTextView, R.id.elevationAngleTextView, R.id.skewAngleTextView)
        assertEquals(listOf("180.5", "30.0", "-12.5"), angles.map { activity.text(it) })

        // Each step button sends its step; the antenna's next frame shows the new angles.
        for ((button, command, shown) in listOf(
            Triple(R.id.azimuthAngleLeftImageView, Command.BLE_CMD_AZ_1STEP_CCW, listOf("180.0", "30.0", "-12.5")),
            Triple(R.id.azimuthAngleRightImageView, Command.BLE_CMD_AZ_1STEP_CW, listOf("180.5", "30.0", "-12.5")),
            Triple(R.id.elevationAngleUpImageView, Command.BLE_CMD_EL_1STEP_UP, listOf("180.5", "30.5", "-12.5")),
            Triple(R.id.elevationAngleDownImageView, Command.BLE_CMD_EL_1STEP_DOWN, listOf("180.5", "30.0", "-12.5")),
            Triple(R.id.skewLeftRightImageView, Command.BLE_CMD_SK_1STEP_CCW, listOf("180.5", "30.0", "-13.0")),
            Triple(R.id.skewRightLeftImageView, Command.BLE_CMD_SK_1STEP_CW, listOf("180.5", "30.0", "-12.5"))
        )) {
            // Size of antenna.received before this click, so the command check only covers writes
            // made after it. Each step is 5 tenths, and each row undoes the one before it: 1805 -
            // 5 gives "180.0", then + 5 gives 1805 again. Elevation 300 + 5 gives "30.5", and skew
            // -125 - 5 gives "-13.0". Moving a row therefore changes the expected angles of the
            // rows after it.
            val from = antenna.received.size
            activity.click(button)
            // 300 ms is longer than the antenna's default 100 ms delay before a reply
            // notification, so the new frame has arrived before the angles are read.
            idle(300)
            assertTrue(command in antenna.commands(from))
            assertEquals(shown, angles.map { activity.text(it) })
        }

        activity.click(R.id.backImageView)
        idle(500)
        assertTrue(activity.currentFragment() is MainFragment)
        // Leaving the screen ends tuning, and the antenna goes back to the status it had before
        // ENTER_TUNING, which is FOUND_OK here.
        assertTrue(Command.BLE_CMD_ENTER_TUNING_END in antenna.commands())
        assertEquals(AntStatus.FOUND_OK, antenna.status)
    }

    @Test
    fun satDirectionShowsTheAnglesAndLineFromTheUsersLocation() {
        // The satellite code is set on the antenna before the app connects, so the first status
        // frame already names ASTRA1.
        val (controller, _) = startPaired { satelliteCode = SatelliteItem.ASTRA1.code }
        val activity = controller.get()
        // The location must be in place before the screen opens, because the angles below are
        // worked out from it.
        activity.setLocation(50.85, 4.35)
        activity.click(R.id.satDirectionControllerLayout)
        idle(500)
        assertTrue(activity.currentFragment() is SatDirectionFragment)
        fun angles() = intArrayOf(R.id.azimuthValueTextView, R.id.elevationValueTextView, R.id.skewValueTextView)
            .map { activity.text(it).removeSuffix("º").toDouble() }
        fun check(azimuth: Double, elevation: Double, skew: Double) = angles().zip(listOf(azimuth, elevation, skew))
            .forEach { (shown, expected) -> assertEquals(expected, shown, 0.05) }

        assertEquals("ASTRA1", activity.text(R.id.satNameTextView))
        // Dish pointing from Brussels to 19.2 E; the app adds 7 degrees of skew for this satellite.
        check(161.12, 30.09, -11.79 + 7)
        val map = activity.findViewById<View>(R.id.map)
        // The map view's first text is checked as centre, zoom, marker count and line count, all
        // from the user's position.
        assertEquals("50.85, 4.35 zoom 15.0 markers 1 lines 1", map.texts().first())

        // The my-location button draws it all again from the new location (Paris).
        activity.setLocation(48.85, 2.35)
        // The my-location button is found by its tag inside the map view and clicked directly.
        map.findViewWithTag<View>("GoogleMapMyLocationButton").performClick()
        idle(300)
        check(158.09, 31.64, -14.21 + 7)
        assertEquals("48.85, 2.35 zoom 15.0 markers 1 lines 1", map.texts().first())
    }

    @Test
    fun settingsShowVersionsAndDeviceSendRefindAndDeleteTheDevice() {
        val (controller, antenna) = startPaired()
        val activity = controller.get()
        activity.click(R.id.settingImageView)
        idle(500)
        assertTrue(activity.currentFragment() is SettingFragment)
        // The device name is the advertised "ICLPA-A9:39:AB" without "ICL", and "101" matches the
        // antenna's default version field.
        assertEquals(listOf("101", "1.24", "PA-A9:39:AB"),
            listOf(R.id.boardVersionTextView, R.id.appVersionTextView, R.id.deviceNameTextView).map { activity.text(it) })

        // The receiver power detect switch sends REFIND; the antenna's next frame confirms it.
        val detect = activity.findViewById<SwitchCompat>(R.id.receiverPowerDetectSwitch)
        // The switch starts off because the antenna's refind flag is false at first.
        assertFalse(detect.isChecked)
        detect.performClick()
        idle(300)
        assertTrue(Command.BLE_CMD_REFIND in antenna.commands())
        // The antenna toggles refind on REFIND and reports it in the flags byte. The switch is
        // expected to be checked only once that frame has been read.
        assertTrue(antenna.refind && detect.isChecked)

        activity.click(R.id.deleteDeviceButton)
        idle(500)
        // Deleting the device clears the stored device, drops the link and returns to pairing.
        assertNull(BluetoothDeviceDB.get(app))
        assertFalse(antenna.connected)
        assertTrue(activity.currentFragment() is BluetoothParingFragment)
    }

    @Test
    fun galaxySettingsOfferNoReceiverPowerDetect() {
        // Signature "KE" makes the antenna report model letter K. Settings for that model keep the
        // switch disabled.
        val activity = startPaired("KE").first.get()
        activity.click(R.id.settingImageView)
        idle(500)
        assertFalse(activity.findViewById<SwitchCompat>(R.id.receiverPowerDetectSwitch).isEnabled)
    }

    @Test
    fun languageChoiceIsStoredAndShownAfterRecreate() {
        val before = Locale.getDefault()
        try {
            val (controller, antenna) = startPaired()
            controller.get().click(R.id.settingImageView)
            idle(500)
            controller.get().click(R.id.languageLayout)
            idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Row 1 of the language list is the one stored below as "fr".
            dialog.listView.performItemClick(null, 1, 1)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle(500)
            assertEquals("fr", LocaleDB.get(app).language)
            // The activity is fetched again after the recreate instead of reusing an earlier
            // reference.
            val activity = controller.get()
            assertTrue(activity.currentFragment() is SettingFragment)
            // The titles must now come from the French resources, which shows the stored locale
            // was applied on recreate.
            assertEquals("Langue", activity.text(R.id.languageTitleTextView))
            assertEquals("Français", activity.text(R.id.selectedLanguageTextView))
            assertTrue(antenna.connected)  // a recreate keeps the link
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun logScreenListsTheSessionsBleTrafficCopiesItAndCloses() {
        val (controller, _) = startPaired()
        controller.get().click(R.id.logButton)
        // The log activity is built from the intent the main activity started, so it opens the
        // same way the app would open it.
        val log = Robolectric.buildActivity(LogActivity::class.java, shadowOf(controller.get()).nextStartedActivity)
            .setup().get()
        val text = log.text(R.id.textView)
        // The first command written (NOW_POSITION) and the antenna's 21-byte status frames.
        assertTrue(text.contains("[W] 230ac300002a 0"))
        assertTrue(text.contains("[R] 21 ) 230a01"))

        log.click(R.id.copyButton)
        // Copy puts the whole log text, unchanged, into the first clipboard item.
        assertEquals(text, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        log.click(R.id.backImageView)
        assertTrue(log.isFinishing)
    }
}
