package com.zenvira.satconnect

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.zenvira.satconnect.db.BluetoothDeviceDB
import com.zenvira.satconnect.db.PermissionDB
import com.zenvira.satconnect.host.AntennaStandIn
import com.zenvira.satconnect.ui.bluetooth.BluetoothDeviceItem
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Base of the app's tests: the app runs from MainActivity, with the antenna stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun stopApp() {
        stopKoin()
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Grants the runtime permissions and stores the approval the permission screen stores. */
    fun approvePermissions() {
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION
        )
        PermissionDB.put(app, true)
    }

    fun startApp(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /** Starts the app paired with a stand-in antenna (set up first by setup) and waits until the main screen shows. */
    fun startPaired(signature: String = "PA", setup: AntennaStandIn.() -> Unit = {}): Pair<ActivityController<MainActivity>, AntennaStandIn> {
        val antenna = AntennaStandIn.install(app, signature = signature).apply(setup)
        approvePermissions()
        BluetoothDeviceDB.put(app, BluetoothDeviceItem(antenna.name, antenna.address))
        val controller = startApp()
        idle(3000)
        return controller to antenna
    }

    fun MainActivity.currentFragment(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
}
