/*
 * Feeds SatelliteItem entries to a wheel view, showing each entry's v string as a row.
 */
package com.zenvira.satconnect.ui.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zenvira.satconnect.ui.bluetooth.SatelliteItem
import com.wx.wheelview.adapter.BaseWheelAdapter
import com.wx.wheelview.widget.WheelItem

class WheelAdapter(private val mContext: Context) : BaseWheelAdapter<SatelliteItem>() {
    /**
     * Reuses convertView when given, which must then be a WheelItem for the cast; otherwise builds
     * a new one.
     */
    override fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v = convertView
        if (v == null) {
            v = WheelItem(mContext)
        }
        (v as WheelItem).setText(mList[position].v)
        return v
    }
}
