package com.zenvira.satconnect.ui.bluetooth

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenvira.satconnect.databinding.BluetoothDeviceItemBinding

class BluetoothViewHolder(val binding: BluetoothDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Rows are the same device when their addresses match, and are redrawn when the name or the
 * selection changes.
 */
val contactsDiff = object : DiffUtil.ItemCallback<BluetoothDeviceItem>() {
    override fun areItemsTheSame(oldItem: BluetoothDeviceItem, newItem: BluetoothDeviceItem) =
        oldItem.address == newItem.address

    override fun areContentsTheSame(oldItem: BluetoothDeviceItem, newItem: BluetoothDeviceItem) =
        oldItem.name == newItem.name && oldItem.isSelected == newItem.isSelected
}
