/*
 * Drives the main screen through the paired AntennaStandIn and checks both what the screen shows
 * and what the antenna receives. Each test starts with startPaired, changes the antenna's fields,
 * pushes a status with sendStatus and advances the main looper with idle before asserting.
 * Counting received commands before an action and dropping that many afterwards limits an
 * assertion to the commands that action caused. The top-level helpers read texts, perform clicks
 * and list received commands.
 */
package com.zenvira.satconnect

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.wx.wheelview.widget.WheelView
import com.zenvira.satconnect.bluetooth.AntStatus
import com.zenvira.satconnect.bluetooth.Command
import com.zenvira.satconnect.bluetooth.Model
import com.zenvira.satconnect.db.LastSatelliteDB
import com.zenvira.satconnect.host.AntennaStandIn
import com.zenvira.satconnect.ui.bluetooth.SatelliteItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Every text shown in this view and its children. */
internal fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

internal fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/** The commands the antenna received since the first `from` ones. */
internal fun AntennaStandIn.commands(from: Int = 0) = received.drop(from).map { it.command }

/** Main screen: antenna status, satellite wheel and search, home, DiSEqC, power, GPS. */
class MainScreenTest : AppTest() {
    /**
     * Compares backgrounds by the resource id they were created from, read through Robolectric's
     * shadow, so a light's state reads as a drawable id.
     */
    private fun Activity.light(id: Int) = shadowOf(findViewById<View>(id).background).createdFromResId

    /**
     * Returns isEnabled in the order of ids, so an assertion compares it with a list of booleans
     * in that same order.
     */
    private fun Activity.enabled(vararg ids: Int) = ids.map { findViewById<View>(it).isEnabled }

    // The wheel's middle row, the one drawn in the selected colour.
    private fun WheelView.shown() = (0 until childCount).map { getChildAt(it) as TextView }
        .single { it.currentTextColor == Color.parseColor("#f68428") }.text.toString()

    @Test
    fun antennaFramesShowAsStatusAndAreAcked() {
        val (controller, antenna) = startPaired()
        val activity = controller.get()
        // The first command after connecting is BLE_CMD_NOW_POSITION, sent before any status frame
        // is handled.
        assertEquals(Command.BLE_CMD_NOW_POSITION, antenna.received.first().command)
        assertEquals("Home position", activity.text(R.id.antennaStatusTextView))
        assertEquals(R.drawable.img_light_pending, activity.light(R.id.homeLightLayout))
        assertEquals(R.drawable.img_light_off, activity.light(R.id.searchLightLayout))

        // A frame split over notifications is joined, decoded and acked once.
        antenna.splitSize = 6
        antenna.satelliteCode = SatelliteItem.HOTBIRD.code
        antenna.status = AntStatus.SEARCHING
        // Acks are counted before the frame, so the assertion below expects exactly one more.
        val acks = antenna.commands().count { it == Command.BLE_CMD_ACK }
        antenna.sendStatus()
        idle(500)
        assertEquals("HOTBIRD Searching Satellite", activity.text(R.id.antennaStatusTextView))
        assertEquals(acks + 1, antenna.commands().count { it == Command.BLE_CMD_ACK })
        assertEquals(R.drawable.img_light_off, activity.light(R.id.homeLightLayout))
        // While searching, the search light runs an animation, and the home light, pending at
        // home, is off.
        assertTrue((activity.findViewById<View>(R.id.searchLightLayout).background as AnimationDrawable).isRunning)

        // Errors: a known error by its name, an unknown one with its code, in white on red.
        antenna.splitSize = 0
        // A nonzero errorCode makes the next status report an error. 0x6B is expected to show by
        // name.
        antenna.errorCode = 0x6B
        antenna.sendStatus()
        idle(300)
        assertEquals("AZ Motor movement", activity.text(R.id.antennaStatusTextView))
        assertEquals(Color.WHITE, activity.findViewById<TextView>(R.id.antennaStatusTextView).currentTextColor)
        assertEquals(R.drawable.round_5_red_layout, activity.light(R.id.antennaStatusLayout))
        // 0x55 has no name, so the text falls back to ANT_ERROR with the code in hex: 0x55 shows
        // as "55".
        antenna.errorCode = 0x55
        antenna.sendStatus()
        idle(300)
        assertEquals("ANT_ERROR(55)", activity.text(R.id.antennaStatusTextView))
    }

    @Test
    fun wheelStartsAtSavedSatelliteRollsBackAndSearchSendsTheChoice() {
        // The saved satellite decides the wheel's starting row.
        LastSatelliteDB.put(app, SatelliteItem.HOTBIRD)
        val (controller, antenna) = startPaired { satelliteCode = SatelliteItem.HOTBIRD.code }
        val activity = controller.get()
        val wheel = activity.findViewById<WheelView>(R.id.wheelview)
        assertEquals(Model.SNIPE.getSatelliteList(), (0 until wheel.adapter.count).map { wheel.adapter.getItem(it) })
        assertEquals("HOTBIRD", wheel.shown())

        // An unconfirmed choice goes back to the saved satellite 5 s after the last one.
        wheel.performItemClick(wheel, 7, 7)
        // Rows 7 and 8 are picked 2 s apart. The 5 s wait counts from the second pick, so 4.9 s
        // after it row 8 still shows.
        idle(2000)
        wheel.performItemClick(wheel, 8, 8)
        idle(4900)
        assertEquals("EUTELSAT 5W", wheel.shown())
        Thread.sleep(5001) // the rollback also checks the wall clock
        idle(200)
        assertEquals("HOTBIRD", wheel.shown())

        // Search sends the chosen satellite's list position and saves it.
        wheel.performItemClick(wheel, 7, 7)
        // Commands before the search are skipped and acks are filtered out, so the first one left
        // is the search itself.
        val from = antenna.received.size
        activity.click(R.id.searchControllerLayout)
        idle(300)
        // Row 7 holds THOR, as the saved satellite below shows, and is sent as its list position
        // 7.
        assertEquals(AntennaStandIn.Received(Command.BLE_CMD_FIND_SATELLITE, 7),
            antenna.received.drop(from).first { it.command != Command.BLE_CMD_ACK })
        assertEquals(SatelliteItem.THOR, LastSatelliteDB.get(app))
        assertEquals("THOR Searching Satellite", activity.text(R.id.antennaStatusTextView))
        // After 6 s the antenna reports a lock, and the wheel keeps THOR because it is now the
        // saved satellite.
        idle(6000)
        assertEquals("THOR Satellite Lock", activity.text(R.id.antennaStatusTextView))
        assertEquals("THOR", wheel.shown())
    }

    @Test
    fun homeAndDiseqcClicksFollowTheAntennaAndTheModel() {
        val (controller, antenna) = startPaired("KE")
        val activity = controller.get()
        // At home, the home button sends nothing.
        activity.click(R.id.homeControllerLayout)
        idle(300)
        // The antenna starts at home, so the click is expected to send no BLE_CMD_HOME_POSITION.
        assertFalse(Command.BLE_CMD_HOME_POSITION in antenna.commands())

        // Once FOUND_OK is reported, the home button sends its command on the click below.
        antenna.status = AntStatus.FOUND_OK
        antenna.sendStatus()
        idle(300)
        // GALAXY: no manual tune, even on a locked satellite.
        assertEquals(listOf(true, true, true, true, false), activity.enabled(R.id.homeControllerLayout,
            R.id.searchControllerLayout, R.id.diseqcControllerLayout, R.id.satDirectionControllerLayout,
            R.id.manualTuneControllerLayout))
        activity.click(R.id.homeControllerLayout)
        idle(300)
        assertTrue(Command.BLE_CMD_HOME_POSITION in antenna.commands())
        assertEquals("Moving back to Home position", activity.text(R.id.antennaStatusTextView))
        assertTrue(activity.findViewById<View>(R.id.homeLightLayout).background is AnimationDrawable)
        // After 2 s the antenna reports home again and the text returns to "Home position".
        idle(2000)
        assertEquals("Home position", activity.text(R.id.antennaStatusTextView))

        // DiSEqC toggles on and off, light and text following the antenna's flag.
        val diseqc = activity.findViewById<View>(R.id.diseqcControllerLayout)
        activity.click(R.id.diseqcControllerLayout)
        idle(300)
        // antenna.diseqc is the antenna's own flag, set once it has handled the ON command.
        assertTrue(antenna.diseqc)
        assertTrue("DiSEqC ON" in diseqc.texts())
        assertEquals(R.drawable.img_light_on_enable_disable, activity.light(R.id.diseqcLightLayout))
        activity.click(R.id.diseqcControllerLayout)
        idle(300)
        // Acks are skipped, so the last real command must be the OFF sent by the second tap.
        assertEquals(Command.BLE_CMD_DISEQC_OFF, antenna.commands().last { it != Command.BLE_CMD_ACK })
        assertTrue("DiSEqC OFF" in diseqc.texts())
    }

    @Test
    fun diseqcTapBeforeTheFirstStatusTurnsItOn() {
        // The antenna answers late: the main screen shows before its first status frame.
        val (controller, antenna) = startPaired("KE") { replyMillis = 1500 }
        // With replyMillis at 1500, no status frame has arrived yet, so nothing has been acked.
        assertTrue(Command.BLE_CMD_ACK !in antenna.commands())
        assertTrue("DiSEqC OFF" in controller.get().findViewById<View>(R.id.diseqcControllerLayout).texts())
        controller.get().click(R.id.diseqcControllerLayout)
        idle(2000)
        assertTrue(Command.BLE_CMD_DISEQC_ON in antenna.commands())
        assertTrue(antenna.diseqc)
    }

    @Test
    fun platinumPowerSwitchTurnsTheAntennaOffAndOnOrSendsItHome() {
        val (controller, antenna) = startPaired("WP")
        val activity = controller.get()
        val power = activity.findViewById<SwitchCompat>(R.id.platinumPowerSwitch)
        val controls = intArrayOf(R.id.homeControllerLayout, R.id.searchControllerLayout,
            R.id.diseqcControllerLayout, R.id.firmwareControllerLayout, R.id.satDirectionControllerLayout)
        assertTrue(power.isShown && power.isChecked)
        // The order is home, search, DiSEqC, firmware, direction. Firmware stays disabled
        // throughout, and direction stays enabled even in standby.
        assertEquals(listOf(true, true, true, false, true), activity.enabled(*controls))

        power.performClick()
        idle(500)
        assertTrue(Command.BLE_CMD_POWER_OFF in antenna.commands())
        // After BLE_CMD_POWER_OFF the antenna reports STANDBY, and the switch follows it to off.
        assertEquals(AntStatus.STANDBY, antenna.status)
        assertFalse(power.isChecked)
        assertEquals(listOf(false, false, false, false, true), activity.enabled(*controls))

        power.performClick()
        idle(500)
        assertTrue(Command.BLE_CMD_POWER_ON in antenna.commands())
        assertTrue(power.isChecked)
        assertEquals(listOf(true, true, true, false, true), activity.enabled(*controls))

        // An antenna that may not be powered off is sent home instead, and the switch stays on.
        antenna.powerOffAllowed = false
        // sendStatus delivers the new powerOffAllowed flag before the switch is clicked.
        antenna.sendStatus()
        idle(300)
        val from = antenna.received.size
        power.performClick()
        idle(500)
        assertTrue(Command.BLE_CMD_HOME_POSITION in antenna.commands(from))
        assertFalse(Command.BLE_CMD_POWER_OFF in antenna.commands(from))
        assertTrue(power.isChecked)
    }

    @Test
    fun gpsGoesToTheAntennaWhenAFrameAsksForIt() {
        val (_, antenna) = startPaired()
        // Asks for GPS through a status frame, waits 1.5 s, and returns the data of the GPS_LAT
        // and GPS_LON commands sent since then, in the order they were sent.
        fun askGps(): List<Int> {
            val from = antenna.received.size
            antenna.needsGps = true
            antenna.status = AntStatus.ANT_ORDER_GPS
            antenna.sendStatus()
            idle(1500)
            return antenna.received.drop(from)
                .filter { it.command == Command.BLE_CMD_GPS_LAT || it.command == Command.BLE_CMD_GPS_LON }.map { it.data }
        }
        // No location known: the default one, 49.2 N 10.5 E in tenths.
        assertEquals(listOf(492, 105), askGps())
        // The antenna's request flag is cleared once both values have arrived.
        assertFalse(antenna.needsGps)

        // The phone's location: south as 1000 + tenths (a single-digit degree too), west as 3600 - tenths.
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = -3.9; longitude = -70.6; time = 1 }
        // The fix's nonzero time lets it be read as a last known location.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        // For latitude -3.9, 39 tenths give 1000 + 39 = 1039. For longitude -70.6, 706 tenths give
        // 3600 - 706 = 2894.
        assertEquals(listOf(1039, 2894), askGps())
        // After the GPS answer, the antenna reports HOME_POSITION again.
        assertEquals(AntStatus.HOME_POSITION, antenna.status)
    }
}
