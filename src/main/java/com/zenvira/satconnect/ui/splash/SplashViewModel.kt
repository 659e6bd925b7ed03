/*
 * Decides where the splash screen goes next and, when a device is stored, tries to reconnect to it
 * on its own. Navigation goes through three one-shot LiveData flags, which the observing screen
 * sets back to false through the matching Completed method once it has handled them.
 * autoConnectBluetoothDevice checks that Bluetooth is on and reads the stored device. It then
 * scans for five seconds through BluetoothService and connects on the first address match.
 * Discovered GATT services lead to the main screen; every failure path leads to the device list
 * instead.
 */
package com.zenvira.satconnect.ui.splash

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.amuyu.logger.Logger
import com.zenvira.satconnect.bluetooth.BluetoothService
import com.zenvira.satconnect.db.BluetoothDeviceDB
import com.zenvira.satconnect.db.PermissionDB
import com.zenvira.satconnect.ui.bluetooth.BluetoothDeviceItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class SplashViewModel(
    val context: Context,
    val bluetoothService: BluetoothService
) : ViewModel() {
    /**
     * Each is resolved on first access and builds on the one above, so reading scanner also
     * resolves btAdapter and btManager.
     */
    val btManager by lazy { context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager }
    val btAdapter: BluetoothAdapter by lazy { btManager.adapter }
    val scanner: BluetoothLeScanner by lazy { btAdapter.bluetoothLeScanner }

    /**
     * True only from the start of an auto-connect scan until the first address match or the end of
     * the scan. Because of this, later scan results and the stop callback cannot act a second
     * time.
     */
    private var searchingBLEDevice = false
    private val _eventGoPermissionFragment = MutableLiveData<Boolean>()
    val eventGoPermissionFragment: LiveData<Boolean>
        get() = _eventGoPermissionFragment
    private val _eventGoBluetoothDeviceFragment = MutableLiveData<Boolean>()
    val eventGoBluetoothDeviceFragment: LiveData<Boolean>
        get() = _eventGoBluetoothDeviceFragment
    private val _eventGoMainFragment = MutableLiveData<Boolean>()
    val eventGoMainFragment: LiveData<Boolean>
        get() = _eventGoMainFragment

    /**
     * Stays true while the automatic scan and connect run, so the screen can show progress. It is
     * cleared when services are discovered or when the scan ends without a match.
     */
    val _connectProgress = MutableLiveData<Boolean>(false)
    val connectProgress: LiveData<Boolean>
        get() = _connectProgress

    /**
     * Both the stored PermissionDB flag and the runtime grant of every permission from
     * getPermission must hold. With && short-circuiting, EasyPermissions is not queried when the
     * stored flag is false.
     */
    fun checkPermission(context: Context): Boolean {
        return PermissionDB.get(context) && EasyPermissions.hasPermissions(
            context,
            *getPermission().toTypedArray()
        )
    }

    /**
     * API 33+ also needs notifications. API 31+ uses BLUETOOTH_SCAN and BLUETOOTH_CONNECT in place
     * of the legacy BLUETOOTH permission.
     */
    fun getPermission(): List<String> {
        // Checked from the newest level down, so on API 33 the first branch wins even though the
        // API 31 condition also holds.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            listOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * The one-second delay keeps the splash visible before navigating. Running in viewModelScope,
     * the job is cancelled if the view model is cleared first.
     */
    fun onEventGoPermissionFragment() {
        viewModelScope.launch {
            delay(1000)
            _eventGoPermissionFragment.value = true
        }
    }

    /**
     * Resetting to false stops a re-attached observer from navigating again for an event that was
     * already handled.
     */
    fun onGoPermissionFragmentCompleted() {
        _eventGoPermissionFragment.value = false
    }

    fun onEventGoBluetoothDeviceFragment() {
        viewModelScope.launch {
            delay(1000)
            _eventGoBluetoothDeviceFragment.value = true
        }
    }

    fun onGoBluetoothDeviceFragmentCompleted() {
        _eventGoBluetoothDeviceFragment.value = false
    }

    /**
     * Set at once, without the one-second delay used by the other two events.
     */
    fun onEventGoMainFragment() {
        _eventGoMainFragment.value = true
    }

    fun onGoMainFragmentCompleted() {
        _eventGoMainFragment.value = false
    }

    @SuppressLint("MissingPermission")
    fun autoConnectBluetoothDevice() {
        // With Bluetooth off, no scan is attempted and the user goes straight to the device list.
        if (!checkBluetoothEnable()) {
            // 1. 블루투스 디바이스 Fragment 이동
            onEventGoBluetoothDeviceFragment()
        } else {
            // 2. Database check
            BluetoothDeviceDB.get(context)?.let { storedItem ->
                // 3. 지정된 장치가 있는 경우 자동으로 장치 검색 후 접속 시도
                searchingBLEDevice = true
                _connectProgress.value = true
                viewModelScope.launch {
                    val callback = object : BluetoothService.ScanCallback {
                        override fun onScan(device: BluetoothDevice) {
                            val deviceItem = BluetoothDeviceItem(device.name, device.address)
                            // 3-1. 블루투스 장치 검색 및 매칭  (찾으면 3-2, 3-3 pass)
                            if (searchingBLEDevice && storedItem.address == deviceItem.address) {
                                searchingBLEDevice = false
                                // The flag is already false at this point, so an onStopScan that
                                // follows this stop does nothing.
                                bluetoothService.stopScan()
                                // 3-2. 블루투스 장치 접속
                                val result = bluetoothService.connect(
                                    storedItem.address,
                                    object : BluetoothService.GattCallback {
                                        override fun onConnectionStateChange(connected: Boolean) {
                                            if (connected) {
                                                Logger.d("")
                                            } else {
                                                // 3-3. 저장된 장치 접속 실패 시 Bluetooth scan Fragment 이동
                                                onEventGoBluetoothDeviceFragment()
                                            }
                                        }

                                        override fun onServicesDiscovered() {
                                            // viewModelScope runs on the main dispatcher, so the
                                            // .value assignments below happen there whichever
                                            // thread invokes this callback.
                                            viewModelScope.launch {
                                                _connectProgress.value = false
                                                onEventGoMainFragment()
                                            }
                                        }
                                    })
                                // A false result means the connect could not start, so the user
                                // falls back to the device list.
                                if (!result) {
                                    // 3-3. 저장된 장치 접속 실패 시 Bluetooth scan Fragment 이동
                                    onEventGoBluetoothDeviceFragment()
                                }
                            }
                        }

                        override fun onStopScan() {
                            // Still true only when no result matched, e.g. the 5000 ms scan ended
                            // without seeing the stored address.
                            if (searchingBLEDevice) {
                                _connectProgress.value = false
                                searchingBLEDevice = false
                                // 3-4. 저장된 장치 접속 실패 시 Bluetooth scan Fragment 이동
                                onEventGoBluetoothDeviceFragment()
                            }
                        }
                    }
                    // 5초 동안 검색
                    bluetoothService.scan(callback, 5000L)
                }
            } ?: run {
                // 4. 지정정된 장치가 없으면 Bluetooth Scan Fragment 이동
                onEventGoBluetoothDeviceFragment()
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun checkBluetoothEnable(): Boolean {
        // Delegates to BluetoothService; a false result sends autoConnectBluetoothDevice to the
        // device list.
        return bluetoothService.isEnabled()
    }
}
