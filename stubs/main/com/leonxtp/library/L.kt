// Stand-in for com.leonxtp.library.L, the debug log of the leonxtp YModem library (which no registry
// here serves): prints through android.util.Log.
package com.leonxtp.library

import android.util.Log

object L {
    fun d(message: String?) {
        Log.d("YModem", message.toString())
    }
}
