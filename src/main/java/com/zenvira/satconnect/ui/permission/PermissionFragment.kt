/*
 * Runs the permission screen. It inflates a data-bound layout that gets both PermissionViewModel
 * and this fragment, shows the activity's toolbar, and turns two one-shot LiveData events from the
 * view model into navigation or the app settings dialog. The system's permission result is handed
 * to EasyPermissions, which calls back onPermissionsGranted or onPermissionsDenied. Those
 * callbacks push the outcome into the view model's flags. Each time the view is created, the view
 * model re-reads the real permission state.
 */
package com.zenvira.satconnect.ui.permission

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zenvira.satconnect.R
import com.zenvira.satconnect.databinding.FragmentPermissionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Request code used by every permission request the view model starts; the callbacks below ignore
 * it and look only at the permission names.
 */
const val PERMISSION_REQUEST_CODE = 100
class PermissionFragment : Fragment(), EasyPermissions.PermissionCallbacks {
    val viewModel: PermissionViewModel by viewModel()   // 초기화 지연

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentPermissionBinding>(
            inflater, R.layout.fragment_permission, container, false)

        binding.viewModel = viewModel
        // The view model's click handlers take a Fragment argument to build their requests, so the
        // layout gets this fragment as a variable next to the view model.
        binding.fragment = this
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this

        activity?.findViewById<Toolbar>(R.id.appbar)?.visibility = View.VISIBLE //activity's toolbar visibility
        activity?.findViewById<TextView>(R.id.appbarTitle)?.text = getString(R.string.permission_fragment_title)

        //detect go to bluetooth device screen event
        viewModel.eventGoBluetoothDeviceFragment.observe(viewLifecycleOwner) { event ->
            if (event) {
                // The event is reset to false before navigating, so a re-delivered true, for
                // example to a new observer after the view is rebuilt, does not navigate a second
                // time.
                viewModel.onGoBluetoothDeviceFragmentCompleted()
                findNavController().navigate(
                    PermissionFragmentDirections.actionPermissionFragmentToBluetoothParingFragment())
            }
        }

        //detect show app setting dialog event
        viewModel.showAppSettingDialog.observe(viewLifecycleOwner) { event ->
            if (event) {
                // Reset first for the same reason as the navigation event, so the dialog opens
                // once per request.
                viewModel.showAppSettingDialogCompleted()
                AppSettingsDialog.Builder(this).build().show()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so a change made in system settings shows up once the view
        // is rebuilt; context!! throws if the fragment is not attached.
        viewModel.checkPermission(context!!) //check permission status every view create
    }

    // listener for the permission result when request is denied,
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a location denial is reported back; a denied Bluetooth permission leaves the
        // Bluetooth flag unchanged.
        for (perm in perms) {
            when (perm) {
                Manifest.permission.ACCESS_FINE_LOCATION -> viewModel.onLocationPermissionDenied()
            }
        }

        // A permanently denied permission no longer brings up the system prompt, so the user is
        // sent to app settings instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //go setting
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    // listener to handle the permission result when request is granted,
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        for (perm in perms) {
            // On API 31+ a grant of BLUETOOTH_SCAN or BLUETOOTH_CONNECT alone sets the Bluetooth
            // flag to true. POST_NOTIFICATIONS, requested alongside them on API 33+, matches no
            // branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                when (perm) {
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT ->
                        viewModel.onBluetoothPermissionGranted()
                    Manifest.permission.ACCESS_FINE_LOCATION -> viewModel.onLocationPermissionGranted()
                }
            } else {
                when (perm) {
                    Manifest.permission.BLUETOOTH -> viewModel.onBluetoothPermissionGranted()
                    Manifest.permission.ACCESS_FINE_LOCATION -> viewModel.onLocationPermissionGranted()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // EasyPermissions splits the result into granted and denied lists and calls the two
        // callbacks above on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
