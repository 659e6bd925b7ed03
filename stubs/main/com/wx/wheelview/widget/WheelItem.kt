// Stand-in for com.wx.wheelview.widget.WheelItem (the wx WheelView library, which no registry here
// serves): one row of the wheel, a centred single line of text.
package com.wx.wheelview.widget

import android.content.Context
import android.view.Gravity
import android.widget.TextView

class WheelItem(context: Context) : TextView(context) {
    init {
        gravity = Gravity.CENTER
        isSingleLine = true
    }
}
