/*
 * Lets data-binding layouts set an ImageView's drawable through an "imageRes" attribute that holds
 * a resource id.
 */
package com.zenvira.satconnect.ui

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.github.amuyu.logger.Logger

object ImageBindingAdapter {
    @JvmStatic
    @BindingAdapter("imageRes")
    fun imageRes(view: ImageView, imageRes: Int) {
        Logger.d("")
        view.setImageResource(imageRes)
    }
}
