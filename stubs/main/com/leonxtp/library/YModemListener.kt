// Stand-in for com.leonxtp.library.YModemListener (the leonxtp YModem library, which no registry here
// serves): how YModem hands out each packet to send and reports progress and the end of a transfer.
package com.leonxtp.library

interface YModemListener {
    fun onDataReady(data: ByteArray?)
    fun onProgress(currentSent: Int, total: Int)
    fun onSuccess()
    fun onFailed(reason: String?)
}
