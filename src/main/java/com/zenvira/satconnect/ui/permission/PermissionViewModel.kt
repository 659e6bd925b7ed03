/*
 * Holds the permission screen's state as three boolean LiveData flags (terms, Bluetooth, location)
 * plus two one-shot events, one for navigation and one for the settings dialog. Click handlers
 * receive the hosting fragment and either start EasyPermissions requests or flip flags. The
 * fragment's permission callbacks then report results through the on...Granted/Denied methods.
 * checkPermission resets the two permission flags to what the system reports, and the fragment
 * calls it on each view creation. next stores true in PermissionDB and raises the navigation
 * event, which the fragment consumes and resets.
 */
package com.zenvira.satconnect.ui.permission

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvira.satconnect.db.PermissionDB
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class PermissionViewModel : ViewModel() {
    /**
     * These three start at false rather than null, so the null guards in the click handlers pass
     * from the start.
     */
    private val _eventTermsAgree = MutableLiveData(false)
    private val _eventPermissionBluetoothAgree = MutableLiveData(false)
    private val _eventPermissionLocationAgree = MutableLiveData(false)
    val eventTermsAgree: LiveData<Boolean> get() = _eventTermsAgree
    val eventPermissionBluetoothAgree: LiveData<Boolean> get() = _eventPermissionBluetoothAgree
    val eventPermissionLocationAgree: LiveData<Boolean> get() = _eventPermissionLocationAgree

    /**
     * The two event flags have no initial value and stay null until set; the fragment's observers
     * act only on true.
     */
    private val _eventGoBluetoothDeviceFragment = MutableLiveData<Boolean>()
    val eventGoBluetoothDeviceFragment: LiveData<Boolean> get() = _eventGoBluetoothDeviceFragment

    private val _showAppSettingDialog = MutableLiveData<Boolean>()
    val showAppSettingDialog: LiveData<Boolean> get() = _showAppSettingDialog

    /**
     * Overwrites whatever the click handlers or callbacks left in the two permission flags; the
     * terms flag is not touched.
     */
    fun checkPermission(context: Context){
        _eventPermissionBluetoothAgree.value = checkBluetoothPermission(context)
        _eventPermissionLocationAgree.value = checkLocationPermission(context)
    }

    fun checkBluetoothPermission(context: Context): Boolean {
        // On API 31+ both requested permissions, BLUETOOTH_SCAN and BLUETOOTH_CONNECT, are checked.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // hasPermissions returns true only when every listed permission is granted, so both
            // Bluetooth permissions are needed on API 31+.
            EasyPermissions.hasPermissions(
                context, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            EasyPermissions.hasPermissions(
                context, Manifest.permission.BLUETOOTH
            )
        }
    }

    fun checkLocationPermission(context: Context): Boolean {
        return EasyPermissions.hasPermissions(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Toggles the terms flag, then drives each permission toward the new value. Example: terms
     * false to true, Bluetooth false, location true, so only the Bluetooth request starts. If
     * instead terms goes true to false while location is true, onClickLocationAgree opens the
     * settings dialog.
     */
    fun onClickTermsAgree(fragment: Fragment) {
        if (_eventTermsAgree.value != null) {
            _eventTermsAgree.value = !_eventTermsAgree.value!!
            if (_eventPermissionBluetoothAgree.value != _eventTermsAgree.value) onClickBluetoothAgree(fragment)
            if (_eventPermissionLocationAgree.value != _eventTermsAgree.value) onClickLocationAgree(fragment)
        }
    }

    fun onClickBluetoothAgree(fragment: Fragment) {
        if (_eventPermissionBluetoothAgree.value != null) {
            // When the flag is on, only the flag turns off; the permission stays granted, and the
            // next checkPermission sets the flag back to true.
            if (_eventPermissionBluetoothAgree.value!!) {
                _eventPermissionBluetoothAgree.value =
                    !_eventPermissionBluetoothAgree.value!!  //ignore setting from inside
            } else {
                //if permission denied, request permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33+ the notification permission is asked for in the same request as
                    // the two Bluetooth permissions.
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(fragment, PERMISSION_REQUEST_CODE,
                            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
                            .build())
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(fragment, PERMISSION_REQUEST_CODE,
                            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
                            .build())
                } else {
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(fragment, PERMISSION_REQUEST_CODE, Manifest.permission.BLUETOOTH)
                            .build())
                }
            }
        }
    }

    fun onClickLocationAgree(fragment: Fragment) {
        if (_eventPermissionLocationAgree.value != null) {
            if (_eventPermissionLocationAgree.value!!) {
                // Turning off an already granted location permission does not change the flag; it
                // raises the settings dialog event instead.
                _showAppSettingDialog.value = true
            } else {
                //if permission denied, request permission
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(
                        fragment,
                        PERMISSION_REQUEST_CODE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                        .build())
            }
        }
    }

    fun next(fragment: Fragment) {
        // Stores true in PermissionDB before navigating; context!! throws if the fragment is
        // detached.
        PermissionDB.put(fragment.context!!, true)
        onEventGoBluetoothDeviceFragment()
    }

    fun onBluetoothPermissionGranted() {
        // postValue applies the value later on the main thread, so reading value right after this
        // call still gives the old flag.
        _eventPermissionBluetoothAgree.postValue(true)
    }

    fun onLocationPermissionGranted() {
        _eventPermissionLocationAgree.postValue(true)
    }

    fun onLocationPermissionDenied() {
        _eventPermissionLocationAgree.postValue(false)
    }

    fun onEventGoBluetoothDeviceFragment() {
        // Set with value, so it must be called on the main thread and is seen at once by the
        // fragment's observer.
        _eventGoBluetoothDeviceFragment.value = true
    }

    fun onGoBluetoothDeviceFragmentCompleted() {
        _eventGoBluetoothDeviceFragment.value = false
    }

    fun showAppSettingDialogCompleted() {
        _showAppSettingDialog.value = false
    }
}
