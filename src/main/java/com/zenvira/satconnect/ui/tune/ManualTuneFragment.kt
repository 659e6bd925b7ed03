/*
 * Shows the manual tuning screen by inflating a data-bound layout tied to a Koin-supplied view
 * model, then showing the host activity's back icon and toolbar and setting its title. The view
 * model's init runs in onAttach and again in onViewCreated, and its onDestroy runs in onDetach and
 * again in onDestroy, so each is called twice in a normal lifetime.
 */
package com.zenvira.satconnect.ui.tune

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.zenvira.satconnect.R
import com.zenvira.satconnect.databinding.FragmentManualTuneBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class ManualTuneFragment : Fragment() {


    val viewModel: ManualTuneViewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding: FragmentManualTuneBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_manual_tune,
                container,
                false
            )

        binding.viewModel = viewModel
        // Lets the binding observe lifecycle-aware data exposed by the view model; without an
        // owner those bound values would not refresh the views.
        binding.lifecycleOwner = this

        // These views belong to the host activity, so if the fragment has no activity or an id is
        // not found, the ?. calls leave the views unchanged.
        val backImageView = activity?.findViewById<ImageView>(R.id.backImageView)
        backImageView?.visibility = View.VISIBLE

        val toolbar = activity?.findViewById<Toolbar>(R.id.appbar)
        toolbar?.visibility = View.VISIBLE

        activity?.findViewById<TextView>(R.id.appbarTitle)?.text =
            getString(R.string.manual_tune_fragment_title)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.init()
    }

    override fun onDetach() {
        viewModel.onDestroy()
        super.onDetach()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

}
