// Stand-in for com.github.amuyu.logger.Logger and its LogPrinter (the amuyu logger library, which no
// registry here serves). Logger.d/i/w/e take any value, turn it into text and hand it, with its
// android.util.Log priority, to every printer added through addLogPrinter.
package com.github.amuyu.logger

import android.util.Log

interface LogPrinter {
    fun println(priority: Int, message: String)
}

object Logger {
    private val printers = mutableListOf<LogPrinter>()

    fun addLogPrinter(printer: LogPrinter) {
        printers.add(printer)
    }

    fun d(message: Any?) = log(Log.DEBUG, message)

    fun i(message: Any?) = log(Log.INFO, message)

    fun w(message: Any?) = log(Log.WARN, message)

    fun e(message: Any?) = log(Log.ERROR, message)

    private fun log(priority: Int, message: Any?) {
        val text = message.toString()
        printers.forEach { it.println(priority, text) }
    }
}
