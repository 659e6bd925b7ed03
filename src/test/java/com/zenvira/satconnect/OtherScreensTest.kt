/*
 * Checks three screens outside pairing: the lost-connection dialog on the main screen and what its
 * two buttons do, the login screen's back button and how it affects the BLE link, and the map
 * screen's marker and camera. Each test builds its activities with Robolectric and moves time
 * forward with idle before it asserts.
 */
package com.zenvira.satconnect

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.zenvira.satconnect.ui.LoginActivity
import com.zenvira.satconnect.ui.bluetooth.BluetoothParingFragment
import com.zenvira.satconnect.ui.main.MainFragment
import com.zenvira.satconnect.ui.map.MapsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Lost connection on main, LoginActivity, MapsActivity. */
class OtherScreensTest : AppTest() {

    /**
     * Returns the newest dialog after checking that it is showing with the disconnected message.
     * The cast fails if the latest dialog is not an AlertDialog, and the !! fails if the dialog
     * has no message view.
     */
    private fun lostConnectionDialog(): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.bluetooth_disconnected_message),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        return dialog
    }

    @Test
    fun lostConnectionOffersPairAgainOrLeave() {
        // When a paired antenna goes out of range, the dialog must appear within 500 ms of idle
        // time, and its negative button must finish the activity.
        val (controller, antenna) = startPaired()
        antenna.inRange = false
        idle(500)
        lostConnectionDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()

        // The first activity is torn down before a second start, so the second run begins from
        // scratch with the antenna back in range and must reach MainFragment within 3 s.
        antenna.inRange = true
        val activity = startApp().get()
        idle(3000)
        assertTrue(activity.currentFragment() is MainFragment)
        antenna.inRange = false
        idle(500)
        val dialog = lostConnectionDialog()
        // Here the positive button keeps the activity alive and goes back to the pairing screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(activity.isFinishing)
        assertTrue(activity.currentFragment() is BluetoothParingFragment)
    }

    @Test
    fun loginBackButtonClosesAndBleLinkGoesWithIt() {
        val (_, antenna) = startPaired()
        assertTrue(antenna.connected)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        login.get().findViewById<View>(R.id.backImageView).performClick()
        idle()
        assertTrue(login.get().isFinishing)
        // Finishing the login activity does not drop the link. The link is gone only after the
        // activity is destroyed.
        assertTrue(antenna.connected)
        login.pause().stop().destroy()
        assertFalse(antenna.connected)
    }

    @Test
    fun mapShowsMarkerWithCameraOnIt() {
        val activity = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        idle()
        var map: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        idle()
        val marker = map!!.markers.single()
        assertEquals(-34.0, marker.position!!.latitude, 0.0)
        assertEquals(151.0, marker.position!!.longitude, 0.0)
        assertEquals("Marker in Sydney", marker.title)
        // The camera is centred on the marker, at -34, 151.
        assertEquals(marker.position, map!!.cameraPosition.target)
    }
}
