// Stand-in for com.leonxtp.library.YModemUtil (the leonxtp YModem library, which no registry here
// serves): opens the file a "file://" path (or a plain path) names.
package com.leonxtp.library

import android.content.Context
import android.net.Uri
import java.io.FileInputStream
import java.io.InputStream

object YModemUtil {
    fun getInputStream(context: Context?, path: String?): InputStream {
        val filePath = if (path!!.startsWith("file://")) Uri.parse(path).path!! else path
        return FileInputStream(filePath)
    }
}
