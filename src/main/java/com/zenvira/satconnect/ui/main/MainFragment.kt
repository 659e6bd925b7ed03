/*
 * Runs the app's main control screen: it binds MainViewModel to the main layout, enables each
 * control layout according to the paired device's model and platinum power state, drives the
 * satellite wheel, and turns view-model LiveData events into dialogs, snackbars and navigation.
 * Most events are one-shot: the observer acts only on true and calls the matching complete method
 * on the view model. Firmware updates follow a chain: the click event opens a version dialog,
 * confirming calls firmwareDownload and shows a spinner, the ready event swaps in a 0–100 bar,
 * upload progress feeds the bar and notification, and a success or failure event closes it.
 * MainApplication holds the shared update flag, progress value and notifications. Observers are
 * registered in onCreateView before viewModel.init runs in onViewCreated, and onResume reinstalls
 * the GATT callback.
 */
package com.zenvira.satconnect.ui.main

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.zenvira.satconnect.LogActivity
import com.zenvira.satconnect.MainApplication
import com.zenvira.satconnect.R
import com.zenvira.satconnect.bluetooth.AntStatus
import com.zenvira.satconnect.bluetooth.Model
import com.zenvira.satconnect.databinding.FragmentMainBinding
import com.zenvira.satconnect.db.BluetoothDeviceDB
import com.zenvira.satconnect.db.LastSatelliteDB
import com.zenvira.satconnect.ui.bluetooth.BluetoothDeviceItem
import com.zenvira.satconnect.ui.bluetooth.SatelliteItem
import com.wx.wheelview.widget.WheelView

import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : Fragment() {
    /**
     * Obtained through Koin's fragment-scoped viewModel delegate, so the instance lives as long as
     * this fragment, not just its view.
     */
    val viewModel: MainViewModel by viewModel()
    /**
     * Holds at most one firmware progress dialog; showFirmwareUpdateProgressDialog dismisses the
     * previous one before replacing this reference.
     */
    var progressDialog: ProgressDialog? = null

    // For the first wheelview spinner vibration.
    var firstWheelVibrate = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        val binding = DataBindingUtil.inflate<FragmentMainBinding>(
            inflater, R.layout.fragment_main, container, false
        )

        binding.viewModel = viewModel
        // The binding's LiveData expressions follow the fragment's lifecycle, while the observers
        // below use viewLifecycleOwner.
        binding.lifecycleOwner = this
        // Set before any observer or view-model call so that view-model code reaching the
        // application finds it.
        viewModel.app = requireActivity().application as MainApplication

        // The safe-call lookups skip any of these activity views that the current layout lacks.
        activity?.apply {
            findViewById<ImageView>(R.id.backImageView)?.visibility = View.GONE
            findViewById<Toolbar>(R.id.appbar)?.visibility = View.GONE
            findViewById<TextView>(R.id.appbarTitle)?.text = "SATConnect"
        }

        val mContext = requireContext()
        // The non-null assertion makes a missing stored device a NullPointerException, so a paired
        // device must already be saved before this screen opens.
        val bluetoothDevice = BluetoothDeviceDB.get(mContext)!!

        if (bluetoothDevice.isPlatinumPi()) {
            binding.platinumPowerSwitch.visibility = View.VISIBLE
        } else {
            binding.platinumPowerSwitch.visibility = View.INVISIBLE
        }

        // Runs once with the current power state; the platinumPowerOn observer reruns it on every
        // change.
        initMainButtonController(binding, bluetoothDevice)
        initWheelViewSetting(binding, bluetoothDevice.model())

        binding.settingImageView.setOnClickListener {
            // Falls back to an empty board version and refind mode false, so this button always
            // navigates, unlike the options-menu path.
            val boardVersion = viewModel.getBoardVersion() ?: ""
            val refindMode = viewModel.getRefindMode() ?: false
            val direction = MainFragmentDirections.actionMainFragmentToSettingFragment2(boardVersion)
            direction.boardVersion = boardVersion
            // Refind mode is not a constructor argument of the generated direction, so it is set
            // on the object before navigating.
            direction.refindMode = refindMode
            findNavController().navigate(direction)
        }

        binding.logButton.setOnClickListener {
            startActivity(Intent(context, LogActivity::class.java))
        }

        binding.manualTuneControllerLayout.setOnClickListener {
            viewModel.vibrate()
            // Reachable only while the layout is enabled, which the antenna-status observer and
            // initMainButtonController control.
            findNavController().navigate(
                MainFragmentDirections.actionMainFragmentToManualTuneFragment()
            )
        }

        binding.satDirectionControllerLayout.setOnClickListener {
            viewModel.vibrate()
            // With no selected satellite the tap only vibrates and stays on this screen.
            viewModel.selectedSatellite?.let { satelliteItem ->
                findNavController().navigate(
                    MainFragmentDirections.actionMainFragmentToSatDirectionFragment(satelliteItem)
                )
            }
        }

        viewModel.receiveProtocol.observe(
            viewLifecycleOwner, Observer {
                // The received value itself is ignored; every emission just asks the view model to
                // refresh its status.
                viewModel.updateStatus()
            }
        )

        viewModel.platinumPowerOn.observe(viewLifecycleOwner, Observer { powerOn ->
            binding.platinumPowerSwitch.isChecked = powerOn
            // A power change can move a platinum device between the all-off layout set and the
            // model's normal set, so the whole controller setup reruns.
            initMainButtonController(binding, bluetoothDevice)
        })

        viewModel.antennaStatus.observe(viewLifecycleOwner, Observer { foundOk ->
            binding.manualTuneControllerLayout.isEnabled = (foundOk == AntStatus.FOUND_OK.status)
        })

        viewModel.firmwareUpdateClickEvent.observe(
            viewLifecycleOwner, Observer {
                if (it) {
                    // Cleared before any dialog is shown, so the branch below runs once per click.
                    viewModel.completeFirmwareUpdateClick()

                    // A true isNewVersion opens the version dialog; otherwise a null or empty
                    // version list means the check failed and a network error snackbar appears;
                    // otherwise the latest firmware is already installed and the user is asked
                    // whether to reinstall.
                    if (viewModel.isNewVersion.value != null && viewModel.isNewVersion.value!!) {
                        showFirmwareUpdateAlertDialog()
                    } else if(viewModel.version.value.isNullOrEmpty()) {
                        val errorMessage = getString(R.string.network_error)
                        showSnackBar(errorMessage)
                    } else {
                        showFirmwareUpdateAlertDialogInUseLatest()
                    }
                }
            }
        )

        viewModel.firmwareUpdateSuccessFinished.observe(viewLifecycleOwner, Observer {
            if (it) {
                // Undoes the keep-screen-on set by the ready event.
                keepScreenOn(false)
                viewModel.completeFirmwareUpdateSuccessFinished()
                val app = requireActivity().application as MainApplication
                app.apply {
                    isOnUpdating = false
                    // The ongoing updating notification is removed before the finished
                    // notification is posted.
                    cancelUpdatingNoti()
                    fireFinishUpdateNoti()
                }

                dismissFirmwareUpdateProgressDialog()
                showFirmwareUpdateCompleteDialog()
            }
        })

        viewModel.firmwareUpdateFailFinished.observe(viewLifecycleOwner, Observer {
            if (it) {
                keepScreenOn(false)
                // Resets the event, clears the update flag and notification, then closes the
                // progress dialog before the failure message.
                viewModel.completeFirmwareUpdateFailFinished()
                val app = requireActivity().application as MainApplication
                app.isOnUpdating = false
                app.cancelUpdatingNoti()
                dismissFirmwareUpdateProgressDialog()
                showFirmwareUpdateFailedDialog()
            }
        })

        viewModel.firmwareUpdateRetryEvent.observe(viewLifecycleOwner, Observer {
            if (it) {
                // Not reset here; the retry dialog's button or its cancel listener calls
                // completeFirmwareUpdateRetry.
                showFirmwareUpdateRetryDialog()
            }
        })

        viewModel.showSnackBarMessage.observe(viewLifecycleOwner, Observer {
            // Null or blank messages are ignored; the message is cleared first so it shows once.
            if (it.isNullOrBlank().not()) {
                viewModel.completeShowSnackBarMessage()
                showSnackBar(it)
            }
        })

        viewModel.firmwareUpdateReadyEvent.observe(viewLifecycleOwner, Observer {
            if (it) {
                // Keeps the screen awake during the device upload; the success and failure
                // observers clear the flag.
                keepScreenOn(true)
                val progressMessage = getString(R.string.update_progress_2_text)
                // Passing true replaces the spinner with a determinate horizontal bar from 0 to
                // 100.
                showFirmwareUpdateProgressDialog(progressMessage, true)
            }
        })

        // While an update runs, each progress value refreshes the updating notification. A
        // progress of 40 shows 40 of max 100 in the dialog, if one exists.
        viewModel.firmwareUploadProgress.observe(viewLifecycleOwner, Observer {
            // Values emitted before updateStarted are ignored, so they neither mark the app as
            // updating nor post a notification.
            if (!viewModel.updateStarted) return@Observer
            val app = requireActivity().application as MainApplication
            app.isOnUpdating = true
            app.fireUpdatingNoti(it)
            // Does nothing when no progress dialog exists.
            progressDialog?.progress = it
        })

        viewModel.homePositionEnabled.observe(viewLifecycleOwner, Observer {
            // The emitted drawable is applied only while the home layout is enabled; animated
            // drawables are started after they are set.
            if (binding.homeControllerLayout.isEnabled) {
                binding.homeLightLayout.background = it
                val drawable = binding.homeLightLayout.background
                if (drawable is Animatable) {
                    drawable.start()
                }
            }
        })

        viewModel.searching.observe(viewLifecycleOwner, Observer {
            // Same pattern as the home light: applied only while search is enabled, and started if
            // it animates.
            if (binding.searchControllerLayout.isEnabled) {
                binding.searchLightLayout.background = it
                val drawable = binding.searchLightLayout.background
                if (drawable is Animatable) {
                    drawable.start()
                }
            }
        })

        viewModel.onBluetoothDisconnected.observe(viewLifecycleOwner, Observer {
            if (it) {
                viewModel.completedBluetoothDisconnected()
                // The dialog forces a choice between pairing again and closing the activity.
                showBluetoothDisconnectedDialog()
            }
        })

        viewModel.firmwareDownloadFailedEvent.observe(viewLifecycleOwner, Observer {
            if (it) {
                viewModel.completeFirmwareDownloadFailedEvent()
                val app = requireActivity().application as MainApplication
                // A download failure clears the same application state as an upload failure, but
                // leaves the keep-screen-on flag as the ready event left it.
                app.isOnUpdating = false
                app.cancelUpdatingNoti()
                dismissFirmwareUpdateProgressDialog()
                showFirmwareDownloadFailedDialog()
            }
        })

        viewModel.offlineEvent.observe(
            viewLifecycleOwner, Observer {
                if (it) {
                    // Cleared first so one offline event yields one snackbar.
                    viewModel.completeOfflineEvent()
                    val errorMessage = getString(R.string.network_error)
                    showSnackBar(errorMessage)
                }
            }
        )

        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called after every observer above is registered, so events raised during init reach
        // them.
        viewModel.init(notiEnabled = true)
    }

    override fun onResume() {
        super.onResume()
        activity?.invalidateOptionsMenu()
        // Reinstalled on every resume so Bluetooth callbacks come back to this screen's view model
        // after another screen was shown.
        viewModel.setGattCallback()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Unlike the settings image button, this path navigates only when getBoardVersion returns
        // a non-null value; the result is passed to super in every case.
        if (item.itemId == R.id.settingFragment) {
            val boardVersion = viewModel.getBoardVersion()
            val refindMode = viewModel.getRefindMode() ?: false
            boardVersion?.let {
                val direction = MainFragmentDirections.actionMainFragmentToSettingFragment2(it)
                direction.boardVersion = boardVersion
                direction.refindMode = refindMode
                findNavController().navigate(direction)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showBluetoothDisconnectedDialog() {
        // Not cancelable and not closed by outside taps, so the user must choose: OK opens
        // Bluetooth pairing, Cancel finishes the activity.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.bluetooth_disconnected_message))
            .setCancelable(false)
            .setPositiveButton(
                R.string.ok_btn_text,
                { _, _ ->
                    findNavController().navigate(
                        MainFragmentDirections.actionMainFragmentToBluetoothParingFragment()
                    )
                }
            )
            .setNegativeButton(
                R.string.cancel_btn_text,
                { _, _ ->
                    activity?.finish()
                }
            )
            .show()
            .apply {
                setCanceledOnTouchOutside(false)
            }
    }

    private fun showFirmwareUpdateAlertDialogInUseLatest() {
        // Shown when the installed firmware is already the latest; choosing yes opens the normal
        // update dialog so it can still be reinstalled.
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(getString(R.string.update_title_text))
            .setMessage(getString(R.string.latest_version_use_dialog_message))
            .setPositiveButton(
                R.string.update_yes_text,
                { _, _ -> showFirmwareUpdateAlertDialog() }
            )
            .setNegativeButton(
                R.string.update_no_text,
                { _, _ -> }
            )
            .show()
            .apply {
                setCanceledOnTouchOutside(false)
            }
    }


    private fun showFirmwareUpdateAlertDialog(retry: Boolean = false) {
        // With no version list nothing is shown.
        viewModel.version.value?.run {
            // Each entry is listed by its id, in the order the view model holds them.
            val versions: Array<CharSequence> = viewModel.version.value!!.map {
                it.id as CharSequence
            }.toTypedArray()
            // With two or more versions a single-choice list appears with item 0 checked; tapping
            // item 1 sets selectedFirmwarePosition to 1. With one version a plain title and
            // description are shown instead.
            val dialog = if (versions.size > 1) {
                val title = layoutInflater.inflate(R.layout.dialog_firmware_update_title, null)

                AlertDialog.Builder(
                    requireContext(), R.style.MyAlertDialogStyle
                )
                    .setCustomTitle(title)
                    .setSingleChoiceItems(
                        versions, 0, { _, index ->
                            viewModel.selectedFirmwarePosition = index
                        })
            } else {
                AlertDialog.Builder(
                    requireContext(), R.style.MyAlertDialogStyle
                )
                    .setTitle(getString(R.string.update_title_text))
                    .setMessage(getString(R.string.update_description_text))
            }

            dialog
                .setCancelable(false)
                .setPositiveButton(
                    R.string.update_yes_text,
                    { _, _ ->

                        viewModel.firmwareDownload(retry)
                        // The spinner appears right after the download starts and stays until the
                        // ready event replaces it or a result event dismisses it.
                        val progressMessage = getString(R.string.update_progress_1_text)
                        showFirmwareUpdateProgressDialog(progressMessage)
                    }
                )
                .setNegativeButton(
                    R.string.update_later_text,
                    { _, _ -> }
                )
                .show()
                .apply {
                    setCanceledOnTouchOutside(false)
                }
        }
    }

    private fun showFirmwareUpdateRetryDialog() {
        // Not dismissible by outside taps; the cancel listener still resets the retry event when
        // the dialog is cancelled.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.update_retry_title))
            .setMessage(getString(R.string.update_retry_message))
            .setCancelable(false)
            .setPositiveButton(
                R.string.retry_btn_text,
                { _, _ ->
                    viewModel.completeFirmwareUpdateRetry()
                    // onFirmwareRetryEvent reports whether a download began: true shows the
                    // spinner, false resets the click event instead.
                    viewModel.onFirmwareRetryEvent().also { startDownload ->
                        if (startDownload) {
                            val progressMessage = getString(R.string.update_progress_1_text)
                            showFirmwareUpdateProgressDialog(progressMessage)
                        } else {
                            viewModel.completeFirmwareUpdateClick()
                        }
                    }
                }
            )
            .setOnCancelListener { viewModel.completeFirmwareUpdateRetry() }
            .show()
            .apply {
                setCanceledOnTouchOutside(false)
            }
    }

    private fun showFirmwareDownloadFailedDialog() {
        // Informational only; the application state was already cleared by the download-failed
        // observer.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.update_title_text))
            .setMessage(getString(R.string.download_failed_text))
            .setPositiveButton(
                R.string.ok_btn_text,
                { _, _ -> }
            )
            .show()
    }

    private fun showFirmwareUpdateCompleteDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.update_title_text))
            .setMessage(getString(R.string.update_complete_message))
            .setPositiveButton(R.string.ok_btn_text, { _, _ -> })
            .show()
    }

    private fun showFirmwareUpdateFailedDialog() {
        // Clears the update flag and notification here as well, so this dialog leaves the
        // application idle whichever path shows it.
        val app = requireActivity().application as MainApplication
        app.isOnUpdating = false
        app.cancelUpdatingNoti()
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.update_retry_title))
            .setMessage(getString(R.string.update_failed_message))
            .setPositiveButton(R.string.ok_btn_text, { _, _ -> })
            .show()
    }

    private fun showFirmwareUpdateProgressDialog(
        progressMessage: String,
        status: Boolean = false
    ) {
        // Keeps a single progress dialog on screen, because the ready event replaces the download
        // spinner with a bar.
        dismissFirmwareUpdateProgressDialog()

        progressDialog =
            ProgressDialog(context).apply {
                setMessage(progressMessage)
                // The user can hide the dialog with back or an outside tap; the reference stays
                // set, so later progress values still update it.
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
            }

        // status true switches to a determinate horizontal bar with max 100, matching the
        // percentage values from firmwareUploadProgress.
        if (status) {
            progressDialog?.apply {
                setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                isIndeterminate = false
                max = 100
            }
        }

        val app = requireActivity().application as MainApplication
        app.isOnUpdating = true
        // Every new progress dialog restarts the shared application progress at 0.
        app.progress = 0
        progressDialog?.show()

    }

    private fun dismissFirmwareUpdateProgressDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        progressDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    private fun showSnackBar(message: String) {
        // After the view is gone the message is dropped.
        view?.let { v ->
            Snackbar.make(v, message, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    override fun onDestroyView() {
        // Closed before the view goes away so the dialog's window does not outlive the screen.
        dismissFirmwareUpdateProgressDialog()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The view model's cleanup runs when the fragment itself is destroyed, not on each view
        // teardown.
        viewModel.onDestroy()
        super.onDestroy()
    }

    fun keepScreenOn(enable: Boolean) {
        // Applies to the whole activity window, so the flag stays until keepScreenOn(false) is
        // called.
        if (enable) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * For a PLATINUM model whose power is explicitly off, every control except satellite direction
     * is disabled and the method returns early; a null power value counts as on. Otherwise
     * firmware is enabled for non-platinum models, and for platinum only when it is not a Pi,
     * after which the model's flags set the other layouts.
     */
    private fun initMainButtonController(binding: FragmentMainBinding, bluetoothDevice: BluetoothDeviceItem) {
        val model = bluetoothDevice.model()
        binding.platinumPowerSwitch.visibility = if (bluetoothDevice.isPlatinumPi()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

        if (model == Model.PLATINUM) {
            if (viewModel.platinumPowerOn.value == false) {
                binding.run {
                    homeControllerLayout.isEnabled = false
                    searchControllerLayout.isEnabled = false
                    diseqcControllerLayout.isEnabled = false
                    manualTuneControllerLayout.isEnabled = false
                    firmwareControllerLayout.isEnabled = false
                    satDirectionControllerLayout.isEnabled = true
                }
                return
            } else {
                binding.firmwareControllerLayout.isEnabled = !bluetoothDevice.isPlatinumPi()
            }
        } else {
            binding.firmwareControllerLayout.isEnabled = true
        }

        binding.run {
            homeControllerLayout.isEnabled = model.enableHome()
            searchControllerLayout.isEnabled = model.enableSearch()
            diseqcControllerLayout.isEnabled = model.enableDiseqc()
            satDirectionControllerLayout.isEnabled = model.enableSatDirection()
            // Manual tune needs both model support and isFoundOk true; a null value disables it.
            manualTuneControllerLayout.isEnabled = if (model.enableManualTune()) viewModel?.isFoundOk?.value ?: false else false
        }
    }

    private fun initWheelViewSetting(binding: FragmentMainBinding, model: Model) {
        val wheelViewStyle = WheelView.WheelViewStyle()
        wheelViewStyle.apply {
            textColor = resources.getColor(R.color.black, null)
            typeface = ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
            textAlpha = 0.6f
            textColor = Color.parseColor("#333333")
            // Text sizes and the wheel size come from integer resources, so they can differ per
            // screen configuration.
            textSize = resources.getInteger(R.integer.main_wheelview_text_size)
            selectedTextColor = Color.parseColor("#f68428")
            selectedTextSize = resources.getInteger(R.integer.main_wheelview_selected_text_size)
            backgroundColor = Color.TRANSPARENT
            holoBorderColor = resources.getColor(R.color.secondaryColor, null)
        }
        binding.wheelview.apply {
            setStyle(wheelViewStyle)
            setWheelAdapter(WheelAdapter(requireContext()))
            setSkin(WheelView.Skin.Holo)
            val wheelSize = resources.getInteger(R.integer.main_wheelview_count)
            setWheelSize(wheelSize)
            setWheelData(model.getSatelliteList())
            // Ignored until the first selection has happened, so the initial positioning neither
            // vibrates nor reports a scroll.
            setOnScrollCallback {
                if (firstWheelVibrate) {
                    viewModel.vibrate()
                    viewModel.scrollSatellite()
                }
            }
            // On the first selection, jump to the last saved satellite.
            setOnWheelItemSelectedListener { position, data ->
                val isFirstSelection = !firstWheelVibrate
                // For later selections the reported position is passed through unchanged.
                var selectedPosition = position
                if (isFirstSelection) {
                    firstWheelVibrate = true
                    val lastSatelliteDB = LastSatelliteDB.get(requireContext())
                    // The first selection swaps the reported position for the saved satellite's:
                    // if the wheel reports 0 and the saved code is at index 3, the wheel moves to
                    // 3 and selectSatellite receives 3 with isFirstSelection true.
                    selectedPosition = model.getSatellitePositionFromList(lastSatelliteDB.code)
                    setSelection(selectedPosition)
                }
                viewModel.selectSatellite(data as SatelliteItem, selectedPosition, isFirstSelection)
            }
        }
        // Moves the wheel back to the saved satellite when the view model asks for a rollback.
        viewModel.wheelViewRollbackEvent.observe(viewLifecycleOwner, Observer {
            if (it) {
                viewModel.completedWheelViewRollbackEvent()
                val lastSatelliteDB = LastSatelliteDB.get(requireContext())
                // The device is read again here, and again must exist or this throws.
                val bluetoothDevice = BluetoothDeviceDB.get(requireContext())!!
                val model = bluetoothDevice.model()
                val satellitePosition = model.getSatellitePositionFromList(lastSatelliteDB.code)
                // Skips setSelection when the view model's position already matches the saved one.
                if (viewModel.selectedSatellitePos != satellitePosition) {
                    binding.wheelview.apply {
                        setSelection(satellitePosition)
                    }
                }
            }
        })

        // Set last selected satellite.
        val lastSatelliteDB = LastSatelliteDB.get(requireContext())
        // Looks up the saved satellite code in the model's list to get the wheel index to show at
        // startup.
        val satellitePosition = model.getSatellitePositionFromList(lastSatelliteDB.code)
        binding.wheelview.setSelection(satellitePosition)
        // Seeds the view model's selection before any wheel callback runs, so the direction screen
        // has a satellite from the start.
        viewModel.selectedSatellite = lastSatelliteDB
        viewModel.selectedSatellitePos = satellitePosition
    }
}
