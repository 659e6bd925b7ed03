/*
 * Drives the app through its start, permission and pairing screens with Robolectric on a
 * phone-sized screen, using AntennaStandIn objects as the antennas the app scans for and connects
 * to. The tests cover the splash screen, routing by stored device and permission state, the
 * permission screen's requests and approval, the device list with rescans and selection, and the
 * dialogs for location off, Bluetooth off and a failed connection. Time moves only through idle
 * and short sleeps, so each check waits a set time for timed steps such as scans.
 */
package com.zenvira.satconnect

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenvira.satconnect.db.BluetoothDeviceDB
import com.zenvira.satconnect.db.PermissionDB
import com.zenvira.satconnect.host.AntennaStandIn
import com.zenvira.satconnect.ui.bluetooth.BluetoothDeviceItem
import com.zenvira.satconnect.ui.bluetooth.BluetoothParingFragment
import com.zenvira.satconnect.ui.main.MainFragment
import com.zenvira.satconnect.ui.permission.PERMISSION_REQUEST_CODE
import com.zenvira.satconnect.ui.permission.PermissionFragment
import com.zenvira.satconnect.ui.splash.SplashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Start and routing, permissions, pairing (on a phone-sized screen, so the device list shows its rows). */
@Config(qualifiers = "w411dp-h891dp")
class StartPairingTest : AppTest() {

    /**
     * Returns the latest dialog shown. The cast fails if that dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()
    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.deviceRecyclerView)

    /** The listed names, once the list shows [count] rows (its adapter diffs on a background thread). */
    private fun MainActivity.rows(count: Int): List<String> {
        // Polls up to 200 times, idling and then sleeping 10 ms, until the adapter reports count
        // items. If that never happens, the loop gives up after about 2 s and returns whatever
        // rows the adapter holds.
        val list = list()
        for (i in 0 until 200) {
            idle()
            if (list.adapter?.itemCount == count) break
            Thread.sleep(10)
        }
        // A last idle lets the RecyclerView lay out the new rows so each view holder can be found.
        // A row that is not laid out gives null and fails the !!.
        idle(50)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.deviceNameTextView).text.toString()
        }
    }

    @Test
    fun freshStartShowsVersionThenPermissionScreen() {
        val activity = startApp().get()
        // The splash shows the version text, and the NC_BACKGROUND channel already exists. With
        // nothing approved, the permission screen follows after 1100 ms.
        assertTrue(activity.currentFragment() is SplashFragment)
        assertEquals(activity.getString(R.string.app_version_title_text) + " : V1.24",
            activity.findViewById<TextView>(R.id.appVersionTextView).text.toString())
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("NC_BACKGROUND"))
        idle(1100)
        assertTrue(activity.currentFragment() is PermissionFragment)
    }

    @Test
    fun storedDeviceIsConnectedWhenFoundElsePairing() {
        // With permissions approved and a device stored, the splash scans for that device instead
        // of going to permissions.
        val antenna = AntennaStandIn.install(app)
        approvePermissions()
        BluetoothDeviceDB.put(app, BluetoothDeviceItem(antenna.name, antenna.address))
        antenna.inRange = false
        val first = startApp()
        idle(4500)
        assertTrue(first.get().currentFragment() is SplashFragment)
        idle(2000)  // the 5 s scan ends, then 1 s later
        assertTrue(first.get().currentFragment() is BluetoothParingFragment)
        first.pause().stop().destroy()

        // Back in range, the stored device is found and connected within 3 s, and the app goes
        // straight to MainFragment without pairing.
        antenna.inRange = true
        val second = startApp()
        idle(3000)
        assertTrue(antenna.connected)
        assertTrue(second.get().currentFragment() is MainFragment)

        // Left with back: the link is released, so a new start finds and connects the antenna again.
        second.get().onBackPressed()
        idle()
        assertTrue(second.get().isFinishing)
        second.pause().stop().destroy()
        assertFalse(antenna.connected)
        val third = startApp().get()
        idle(3000)
        assertTrue(antenna.connected)
        assertTrue(third.currentFragment() is MainFragment)
    }

    @Test
    fun storedDeviceWithoutTheConnectPermissionGoesToPermissions() {
        val antenna = AntennaStandIn.install(app)
        approvePermissions()
        // Only BLUETOOTH_CONNECT is withdrawn after approval. That is enough to send the app to
        // permissions without connecting, even though a device is stored.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        BluetoothDeviceDB.put(app, BluetoothDeviceItem(antenna.name, antenna.address))
        val activity = startApp().get()
        idle(1100)
        assertTrue(activity.currentFragment() is PermissionFragment)
        assertFalse(antenna.connected)
        // Reads which drawable each check mark was built from. The Bluetooth row is unchecked and
        // the location row is checked, since only the Bluetooth group is missing a permission.
        fun check(id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId
        assertEquals(listOf(R.drawable.check_off, R.drawable.check_on),
            listOf(check(R.id.permissionBluetoothLayoutCheckImageView), check(R.id.permissionLocationLayoutCheckImageView)))
    }

    @Test
    fun termsToggleRequestsPermissionsAndNextStoresApproval() {
        val activity = startApp().get()
        idle(1100)
        // No approval is stored, so the permission screen follows the splash.
        val fragment = activity.currentFragment() as PermissionFragment
        val next = activity.findViewById<View>(R.id.permissionBtn)
        activity.findViewById<View>(R.id.termsAgreeLayout).performClick()
        idle()
        // Agree to all asks for Bluetooth (with notifications) and location at the system.
        val bluetooth = shadowOf(activity).nextStartedActivityForResult.intent
            .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.toList()
        // The two requests are read in different ways. The Bluetooth group goes out as a started
        // activity whose intent carries the permission names, while location shows up as the
        // shadow's last requested permission.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT), bluetooth)
        val location = shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), location)
        // Next stays disabled while the permissions are only requested.
        assertFalse(next.isEnabled)

        // Location refused for good: the app-settings dialog opens.
        fragment.onRequestPermissionsResult(PERMISSION_REQUEST_CODE,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // The refusal starts the easypermissions settings dialog holder activity.
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity",
            shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)

        val all = arrayOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        // The permissions are granted in the shadow as well as reported in the result, so both
        // agree.
        shadowOf(app).grantPermissions(*all)
        fragment.onRequestPermissionsResult(PERMISSION_REQUEST_CODE, all, IntArray(all.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        assertTrue(next.isEnabled)
        // Granting enables next but stores nothing. Approval is saved only when next is clicked,
        // which then goes to pairing.
        assertFalse(PermissionDB.get(app))
        next.performClick()
        idle()
        assertTrue(PermissionDB.get(app))
        assertTrue(activity.currentFragment() is BluetoothParingFragment)
    }

    @Test
    fun pairingListsAntennasRescansAndConnects() {
        approvePermissions()
        // The second device's advertised name has no ICL prefix, and it never shows in the list.
        val antenna = AntennaStandIn(app, "HA", "00:11:22:09:39:AB", "ICLHA-9:39:AB")
        AntennaStandIn(app, "PA", "00:11:22:33:44:55", "Phone-33:44:55")
        val activity = startApp().get()
        idle(1100)
        assertTrue(activity.currentFragment() is BluetoothParingFragment)
        idle(3000)
        // Advertised every 500 ms, listed once, "ICL" removed and the short group padded.
        assertEquals(listOf("HA-09:39:AB"), activity.rows(1))

        idle(7000)  // the 10 s scan is over: a new antenna shows only after pulling to rescan
        val later = AntennaStandIn(app, "KE", "00:11:22:77:88:99")
        idle(1000)
        Thread.sleep(50)  // time for a wrongly started diff to land
        // Still one row: the late antenna is not listed until a rescan.
        assertEquals(1, activity.rows(1).size)
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The refresh listener is a private field of SwipeRefreshLayout, so reflection reads it
        // and onRefresh is called directly, standing in for a pull.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(1000)
        // The rows are compared as a set, because the test does not fix the order of the two
        // antennas.
        assertEquals(setOf("HA-09:39:AB", "KE-77:88:99"), activity.rows(2).toSet())

        val connect = activity.findViewById<View>(R.id.bluetoothConnectButton)
        // Connect starts disabled while no row is selected.
        assertFalse(connect.isEnabled)
        // The second row selected, then a rescan finds one antenna fewer: it starts with no selection.
        activity.list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertTrue(connect.isEnabled)
        later.remove()
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(1000)
        assertEquals(listOf("HA-09:39:AB"), activity.rows(1))
        assertFalse(connect.isEnabled)
        activity.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val picture = activity.findViewById<ImageView>(R.id.satImageView)
        // Selecting the HA row shows the sat_3 picture and hides the second picture.
        assertEquals(R.drawable.sat_3, shadowOf(picture.drawable).createdFromResId)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.satImageView2).visibility)
        connect.performClick()
        idle(1000)
        // Connecting stores the chosen device's address, links it and moves to the main screen.
        assertEquals(antenna.address, BluetoothDeviceDB.get(app)!!.address)
        assertTrue(antenna.connected)
        assertTrue(activity.currentFragment() is MainFragment)
    }

    @Test
    fun bluetoothOffAndOutOfRangeShowDialogs() {
        approvePermissions()
        val adapter = (app.getSystemService(BluetoothManager::class.java)).adapter
        // The Bluetooth adapter is off, and GPS is turned off before the first idle, so both
        // prompts are due when pairing opens.
        shadowOf(adapter).setEnabled(false)
        val controller = startApp()
        val activity = controller.get()
        val location = shadowOf(activity.getSystemService(LocationManager::class.java))
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        idle(1100)
        assertTrue(activity.currentFragment() is BluetoothParingFragment)
        // Location off as well: it is asked for first, then, once it is on, Bluetooth.
        assertEquals(activity.getString(R.string.location_off_text), dialog().message())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The location prompt opened a settings activity. Once GPS is on, even a cancelled result
        // leads on to the Bluetooth prompt.
        val settings = shadowOf(activity).nextStartedActivityForResult
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(activity.getString(R.string.bluetooth_power_off_text), dialog().message())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        // The Bluetooth prompt asks the system to enable the adapter.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)

        // Bluetooth turned on (the stand-in's adapter): the scan runs and lists the antenna.
        val antenna = AntennaStandIn.install(app)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle(1000)
        assertEquals(listOf("PA-A9:39:AB"), activity.rows(1))
        activity.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The antenna leaves range after it is selected and before connect is pressed, so the
        // attempt fails and the pairing-failed dialog shows.
        antenna.inRange = false
        activity.findViewById<View>(R.id.bluetoothConnectButton).performClick()
        idle(1000)
        assertEquals(activity.getString(R.string.bluetooth_paring_failed_text), dialog().message())
        assertTrue(activity.currentFragment() is BluetoothParingFragment)
        // The dialog's negative button finishes the activity.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }
}
