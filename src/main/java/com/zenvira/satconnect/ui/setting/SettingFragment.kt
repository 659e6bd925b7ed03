/*
 * Shows the settings screen and binds it to a SettingViewModel built from navigation arguments. It
 * also sets the host activity's toolbar, title and receiver-power-detect views according to the
 * connected device's model. Two view-model events, each acted on only when true, drive navigation
 * to Bluetooth pairing and a single-choice language dialog. Choosing OK in that dialog may
 * recreate the activity.
 */
package com.zenvira.satconnect.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenvira.satconnect.R
import com.zenvira.satconnect.bluetooth.Model
import com.zenvira.satconnect.databinding.FragmentSettingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SettingFragment : Fragment() {
    /**
     * Koin receives args.boardVersion, the fixed string "1.24" and args.refindMode as positional
     * parameters, in that order.
     */
    val viewModel: SettingViewModel by viewModel {
        val args: SettingFragmentArgs by navArgs()
        parametersOf(args.boardVersion, "1.24", args.refindMode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding =
            DataBindingUtil.inflate<FragmentSettingBinding>(
                inflater,
                R.layout.fragment_setting,
                container,
                false,
            )
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // These views live in the activity's layout, not this fragment's, so they are looked up
        // through activity; a null activity or a missing view is skipped by the safe calls.
        activity?.findViewById<ImageView>(R.id.backImageView)?.visibility = View.VISIBLE
        activity?.findViewById<Toolbar>(R.id.appbar)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.appbarTitle)?.text = "Setting"
        // Reads bluetoothDevice's value once at view creation. If it is null, the comparison is
        // false and the view stays VISIBLE. Later device changes do not update these three views.
        activity?.findViewById<TextView>(R.id.receiverPowerDetectTitleTextView)?.visibility =
            if (viewModel.bluetoothDevice.value?.model() == Model.GALAXY) {
                View.GONE
            } else {
                View.VISIBLE
            }
        activity?.findViewById<RelativeLayout>(R.id.receiverPowerDetectLayout)?.visibility =
            if (viewModel.bluetoothDevice.value?.model() == Model.GALAXY) {
                View.GONE
            } else {
                View.VISIBLE
            }
        activity?.findViewById<TextView>(R.id.receiverPowerDetectNoteTextView)?.visibility =
            if (viewModel.bluetoothDevice.value?.model() == Model.GALAXY) {
                View.GONE
            } else {
                View.VISIBLE
            }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.eventGoBluetoothDeviceFragment.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.onGoBluetoothDeviceFragmentCompleted()
                // Pops the back stack up to and including mainFragment before showing the pairing
                // screen.
                findNavController().navigate(
                    SettingFragmentDirections.actionSettingFragment2ToBluetoothParingFragment(),
                    NavOptions.Builder()
                        .setPopUpTo(R.id.mainFragment, true).build()
                )
            }
        }

        viewModel.eventClickSelectLanguage.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.completedClickSelectLanguage()
                showSelectLangDialog()
            }
        }

        viewModel.init()
    }

    private fun showSelectLangDialog() {
        // Names keep the order of langs, so the index i reported by the dialog is a position in
        // langs.
        val languageNames = viewModel.langs.map {
            it.v
        }.toTypedArray()
        val selectedItem = viewModel.selectedLanguagePos

        AlertDialog.Builder(context!!, R.style.MyAlertDialogStyle)
            .setTitle(R.string.language_title_text)
            .setSingleChoiceItems(
                languageNames,
                selectedItem,
            ) { _, i ->
                viewModel.selectedLanguagePos = i
            }
            .setPositiveButton(
                R.string.ok_btn_text,
            ) { _, _ ->
                if (viewModel.changeLang()) {
                    // Recreation runs only when changeLang returns true. It rebuilds the activity
                    // and this fragment so their views are inflated again.
                    activity?.recreate()
                }
            }
            .setNegativeButton(R.string.cancel_btn_text) { _, _ ->
            }.show()
    }
}
