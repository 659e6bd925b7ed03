/*
 * Screen that drives a Bluetooth scan through its view model and first makes sure location and
 * Bluetooth are on. When the view is created it checks location, then tries a scan, and each
 * failure opens a dialog whose OK starts a settings activity and whose Cancel finishes the
 * activity. onActivityResult runs the same chain again when those activities return. One-shot
 * LiveData events from the view model either navigate to the main screen or show a retry dialog
 * after pairing fails, and permission results come back through EasyPermissions.
 */
package com.zenvira.satconnect.ui.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.github.amuyu.logger.Logger
import com.zenvira.satconnect.R
import com.zenvira.satconnect.databinding.FragmentBluetoothParingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions

/**
 * Request codes for startActivityForResult; onActivityResult uses them to tell the Bluetooth
 * return from the location settings return.
 */
const val REQUEST_ENABLE_BT = 200
const val REQUEST_ENABLE_LOCATION = 300

class BluetoothParingFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    val viewModel by viewModel<BluetoothParingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view model gets the hosting activity as its context before anything else; activity!!
        // throws if the fragment is not attached.
        viewModel.context = activity!!

        // The activity's shared toolbar is set up for this screen: back arrow hidden, app bar
        // shown, title set.
        activity?.findViewById<ImageView>(R.id.backImageView)?.visibility = ImageView.GONE
        activity?.findViewById<Toolbar>(R.id.appbar)?.visibility = Toolbar.VISIBLE
        activity?.findViewById<TextView>(R.id.appbarTitle)?.text =
            getString(R.string.bluetooth_appbar_title_text)

        val binding: FragmentBluetoothParingBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_bluetooth_paring, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // The flag is reset in the view model before acting, so a true value delivered again to a
        // new observer does not navigate twice.
        viewModel.eventGoMainFragment.observe(viewLifecycleOwner){
            if(it){
                viewModel.onGoMainFragmentCompleted()
                findNavController().navigate(BluetoothParingFragmentDirections.actionBluetoothParingFragmentToMainFragment())
            }
        }

        // Same reset-then-act order: the failure flag is cleared before the dialog, whose OK
        // rescans and whose Cancel finishes the activity.
        viewModel.eventParingFailed.observe(viewLifecycleOwner){
            if(it){
                viewModel.onParingFailedCompleted()
                showParingFailDialog()
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The refresh spinner is stopped at once, and the scan's boolean result is ignored
            // here.
            binding.swipeRefreshLayout.isRefreshing = false
            viewModel.scan()
        }

        // swallow touches while the progress bar is shown
        binding.progressBar.setOnTouchListener { _, _ -> true }

        binding.appVersionTextView.text = getString(R.string.app_version_title_text) + " : V1.24"

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //GPS ON
        if(!viewModel.checkLocationEnable()){
            // Location must be on before scanning; the return from the settings screen is handled
            // in onActivityResult under REQUEST_ENABLE_LOCATION.
            showLocationEnableDialog()
            return
        }

        //BT ON
        if(!viewModel.scan()){
            // A false result from scan() is treated as Bluetooth being off, so the enable prompt
            // is shown.
            showBluetoothEnableDialog()
            return
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Logger.i("onPermissionsGranted ${perms}")
        // Any grant restarts a scan, whatever the requestCode.
        viewModel.scan()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Logger.i("onPermissionsDenied ${perms}")
        // Any denial reopens the Bluetooth prompt.
        showBluetoothEnableDialog()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        Logger.i("onRequestPermissionsResult ${permissions}")
        // EasyPermissions then calls back onPermissionsGranted or onPermissionsDenied on this
        // fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    private fun showLocationEnableDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.location_off_text))
            .setPositiveButton(R.string.ok_btn_text) { _, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The result comes back to onActivityResult, which checks location again.
                startActivityForResult(intent, REQUEST_ENABLE_LOCATION)
            }
            .setNegativeButton(R.string.cancel_btn_text) { _, _ -> activity?.finish() }
            .show()
    }

    private fun showBluetoothEnableDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.bluetooth_power_off_text))
            .setPositiveButton(R.string.ok_btn_text) { _, _ ->
                val btIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // If the user declines, onActivityResult sees RESULT_CANCELED and shows this
                // dialog again.
                startActivityForResult(btIntent, REQUEST_ENABLE_BT)
            }
            .setNegativeButton(R.string.cancel_btn_text) { _, _ -> activity?.finish() }
            .show()
    }

    private fun showParingFailDialog(){
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.bluetooth_paring_failed_text))
            .setPositiveButton(R.string.ok_btn_text) { _, _ -> viewModel.scan() }
            .setNegativeButton(R.string.cancel_btn_text) { _, _ -> activity?.finish() }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Declining the enable request loops straight back to the same prompt without trying a
        // scan.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            showBluetoothEnableDialog()
            return
        }

        // After location settings, location is checked again. Every other result, including
        // Bluetooth being enabled, goes on to a scan, or to the Bluetooth prompt while it is off.
        if (requestCode == REQUEST_ENABLE_LOCATION && !viewModel.checkLocationEnable()){
            showLocationEnableDialog()
            return
        }

        if (!viewModel.scan()) showBluetoothEnableDialog()
    }

    override fun onPause() {
        super.onPause()

        viewModel.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("destroy")
    }

}
