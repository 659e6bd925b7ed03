/*
 * Shows BluetoothDeviceItem rows in a list, diffing each submitted list with contactsDiff and
 * inflating one data-bound layout per row. Each bound row gets its item, its position and the one
 * view model shared by every row.
 */
package com.zenvira.satconnect.ui.bluetooth

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import com.zenvira.satconnect.R
import com.zenvira.satconnect.databinding.BluetoothDeviceItemBinding

class BluetoothDeviceAdapter(val viewModel: BluetoothParingViewModel) :
    ListAdapter<BluetoothDeviceItem, BluetoothViewHolder>(contactsDiff) {

    init {
        // Stable ids come from getItemId, which returns the position, so an id follows the slot
        // and not the device.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BluetoothViewHolder {
        val binding: BluetoothDeviceItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.bluetooth_device_item, parent, false)
        return BluetoothViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BluetoothViewHolder, position: Int) {
        val item = getItem(position)
        // Set on every bind, so a recycled view never keeps the previous row's selected state.
        holder.binding.root.isSelected = item.isSelected
        holder.binding.item = item
        holder.binding.position = position
        holder.binding.viewModel = viewModel
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
