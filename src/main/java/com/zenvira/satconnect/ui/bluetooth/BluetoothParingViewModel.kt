/*
 * Drives a Bluetooth pairing screen: it scans for BLE devices through BluetoothService, keeps
 * those whose name contains "ICL" in originDevices, and publishes copies of them to the UI through
 * LiveData. A tap marks one item selected and swaps the satellite image. connect() then stops the
 * scan and, 500 ms later, connects to the selected item, saving it to BluetoothDeviceDB when the
 * connect call returns true. Connection results come back through the GattCallback overrides,
 * which either raise the pairing-failed event or, once services are discovered, detach the
 * callback and raise the go-to-main event. Each event flag is reset by the fragment calling the
 * matching "Completed" method.
 */
package com.zenvira.satconnect.ui.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.amuyu.logger.Logger
import com.zenvira.satconnect.R
import com.zenvira.satconnect.bluetooth.BluetoothService
import com.zenvira.satconnect.db.BluetoothDeviceDB
import com.zenvira.satconnect.ui.permission.PERMISSION_REQUEST_CODE
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Passes itself to bluetoothService.connect as the GattCallback, so the two overrides at the
 * bottom receive the results of the connection it started.
 */
class BluetoothParingViewModel(var context:Context,val bluetoothService: BluetoothService) : ViewModel(), BluetoothService.GattCallback {

    val btManager: BluetoothManager by lazy { context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager }
    val btAdapter: BluetoothAdapter by lazy { btManager.adapter }
    val scanner: BluetoothLeScanner by lazy { btAdapter.bluetoothLeScanner }



    /**
     * Master list that selection indexes point into. The UI only ever sees copies of it, published
     * through _devices.
     */
    var originDevices = mutableListOf<BluetoothDeviceItem>()
    /**
     * -1 means nothing is selected. connect() reads _devices at this index, so it expects a
     * selection to have been made first.
     */
    var prevSelectedPosition:Int = -1

    //Livedata
    val _devices = MutableLiveData<List<BluetoothDeviceItem>>(listOf())
    private val _satImage = MutableLiveData<Int>(R.drawable.sat_1)
    private val _visibleDefaultSatImage = MutableLiveData<Boolean>(true)
    /**
     * True whenever _devices emits an empty list, including the initial listOf(), so the empty
     * state shows before any scan result arrives.
     */
    val isEmptyDevice: LiveData<Boolean> = Transformations.map(_devices){it.isEmpty()}
    //Progress visibility
    val _connectProgress = MutableLiveData<Boolean>(false)

    //Event Livedata
    private val _eventGoMainFragment = MutableLiveData<Boolean>()
    private val _eventItemSelected = MutableLiveData<Boolean>()
    private val _eventParingFailed = MutableLiveData<Boolean>()

    val devices:LiveData<List<BluetoothDeviceItem>>
        get() = _devices
    val satImage:LiveData<Int>
        get() = _satImage
    val visibleDefaultSatImage:LiveData<Boolean>
        get() = _visibleDefaultSatImage
    val connectProgress:LiveData<Boolean>
        get() = _connectProgress
    val eventGoMainFragment:LiveData<Boolean>
        get() = _eventGoMainFragment
    val eventItemSelected:LiveData<Boolean>
        get() = _eventItemSelected
    val eventParingFailed:LiveData<Boolean>
        get() = _eventParingFailed

    fun scan():Boolean{
        // Returns false without changing any state when Bluetooth is off, letting the caller
        // decide what to show.
        if(!checkBluetoothEnable()) return false

        // Each scan starts from an empty device list, with nothing selected.
        originDevices.clear()
        prevSelectedPosition = -1
        _eventItemSelected.value = false
        // Progress stays visible until the first matching device arrives or the scan stops.
        _connectProgress.value = true

        viewModelScope.launch {
            bluetoothService.scan(object :BluetoothService.ScanCallback{
                override fun onScan(device: BluetoothDevice) {
                    var item = BluetoothDeviceItem(device.name,device.address)
                    item.bluetoothDevice=device
                    item.bluetoothDevice?.name?.run{
                        Log.d("BLE", item.bluetoothDevice!!.name)
                    }
                    device.name?.run{
                        // Only names containing "ICL" are kept. Repeat reports are dropped by
                        // originDevices.contains, which compares with BluetoothDeviceItem's
                        // equals.
                        if(contains("ICL") && !originDevices.contains(item)) {
                            _connectProgress.value = false
                            originDevices.add(item)
                            updateItems()
                        }
                    }
                }

                override fun onStopScan() {
                    _connectProgress.value = false
                }
            })
        }

        return true
    }

    fun onItemClickListener(position: Int) {
        Logger.d("onItemClickListener:prev"+prevSelectedPosition+", pos:"+position )
        // Moves the single selection. For example, with prev 2 and a tap on 4, item 2 is cleared,
        // item 4 is set, and prev becomes 4.
        if(prevSelectedPosition>=0) originDevices[prevSelectedPosition].isSelected = false
        originDevices[position].isSelected = true

        prevSelectedPosition = position
        _eventItemSelected.value = true
        var resource = originDevices[position].model().resource()
        _satImage.value = resource
        // The flag starts as true and is only ever set to false, so the default image is hidden on
        // the first selection only.
        if(_visibleDefaultSatImage.value!!){
            _visibleDefaultSatImage.value = false
        }

        updateItems()
    }

    private fun updateItems() {
        // Publishes copies, so the emitted list does not share item objects with originDevices,
        // whose isSelected flags later clicks change. postValue lets this run from the scan
        // callback's thread.
        _devices.postValue(originDevices.map { it.copy() })
    }



    /**
     * Builds a fixed list of nine items that all share the same address string.
     */
    fun dummyData():List<BluetoothDeviceItem>{
        return mutableListOf<BluetoothDeviceItem>().apply {
            add(BluetoothDeviceItem("GE-9:39:ab","ff-ff-ff-ff-ff-ff"))
            add(BluetoothDeviceItem("HA-09:39:ab","ff-ff-ff-ff-ff-ff"))
            add(BluetoothDeviceItem("PA--9:39:ab","ff-ff-ff-ff-ff-ff"))
            add(BluetoothDeviceItem("DA-A9:39:ab","ff-ff-ff-ff-ff-ff"))
            add(BluetoothDeviceItem("OE-A9:39:ab","ff-ff-ff-ff-ff-ff"))
            add(BluetoothDeviceItem("MA-A9:39:ab","ff-ff-ff-ff-ff-ff"))
            add(BluetoothDeviceItem("SA-A9:39:ab","ff-ff-ff-ff-ff-ff"))
            add(BluetoothDeviceItem("WP-A9:39:ab","ff-ff-ff-ff-ff-ff"))
            add(BluetoothDeviceItem("WM-A9:39:ab","ff-ff-ff-ff-ff-ff"))
        }
    }

    fun connect() {
        // Scanning is stopped before the connection attempt begins.
        bluetoothService.stopScan()
        _connectProgress.value = true

        // The connection work runs 500 ms later on the main looper, inside viewModelScope.
        Handler(Looper.getMainLooper()).postDelayed({
            viewModelScope.launch {
                val item = _devices.value!![prevSelectedPosition]
                // Items without a BluetoothDevice connect by their address string. Either way, the
                // item is saved to the database only when connect returns true.
                if(item.bluetoothDevice==null){
                    if(!bluetoothService.connect(item.address,this@BluetoothParingViewModel)){
                        _connectProgress.value = false
                        _eventParingFailed.value = true
                    }else{
                        //db save
                        BluetoothDeviceDB.put(context,item)
                    }
                }else{
                    if(!bluetoothService.connect(item.bluetoothDevice!!,this@BluetoothParingViewModel)){
                        _connectProgress.value = false
                        _eventParingFailed.value = true
                    }else{
                        //db
                        BluetoothDeviceDB.put(context,item)
                    }
                }

            }
        }, 500)

    }

    /**
     * These flags work as one-shot events: the fragment observes true, acts on it, then calls the
     * matching completion method to reset it.
     */
    fun onEventGoMainFragment() {
        _eventGoMainFragment.value = true
    }
    fun onGoMainFragmentCompleted(){
        _eventGoMainFragment.value = false
    }

    fun onParingFailedCompleted() {
        _eventParingFailed.value = false
    }

    //location / bluetooth enable check
    fun checkLocationEnable(): Boolean {
        // Only the GPS provider is checked, so network-only location counts as disabled.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun checkBluetoothEnable(): Boolean {
        return bluetoothService.isEnabled()
    }


    /**
     * Permission request
     * @param fragment Fragment
     */
    fun requestPermission(fragment: Fragment) {
        // The result is delivered to the fragment under PERMISSION_REQUEST_CODE.
        val perms = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(fragment, PERMISSION_REQUEST_CODE, *perms.toTypedArray())
                .build())
    }

    /**
     * Stops any running scan while the screen is paused.
     */
    fun onPause() {
        bluetoothService.stopScan()
    }

    override fun onConnectionStateChange(connected: Boolean) {
        // The callback may arrive off the main thread. Launching in viewModelScope moves these
        // setValue calls onto the main dispatcher.
        viewModelScope.launch {
            if(connected){
                Logger.d("connected!!")
            }else{
                _eventParingFailed.value = true
                _connectProgress.value = false
            }
        }
    }

    override fun onServicesDiscovered() {
        viewModelScope.launch {
            _connectProgress.value = false
            // Detaches this ViewModel from further GATT events before navigating to the main
            // screen.
            bluetoothService.gattCallback = null
            bluetoothService.stopScan()
            onEventGoMainFragment()
        }
    }


}
