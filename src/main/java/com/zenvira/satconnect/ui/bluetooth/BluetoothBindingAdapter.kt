/*
 * Data-binding adapter for the devices and viewModel attributes: reuses the RecyclerView's
 * BluetoothDeviceAdapter or attaches a new one, then submits the list.
 */
package com.zenvira.satconnect.ui.bluetooth

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("devices", "viewModel")
fun setBindItems(
    view: RecyclerView, devices: List<BluetoothDeviceItem>, viewModel: BluetoothParingViewModel
) {
    (view.adapter as? BluetoothDeviceAdapter ?: BluetoothDeviceAdapter(viewModel).also { newAdapter->
        view.adapter = newAdapter
    }).submitList(devices)
}
