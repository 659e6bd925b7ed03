// Stand-in for com.github.amuyu.logger.DefaultLogPrinter (the amuyu logger library, which no registry
// here serves): prints each Logger message through android.util.Log, tagged with the app's package name.
package com.github.amuyu.logger

import android.content.Context
import android.util.Log

class DefaultLogPrinter(context: Context) : LogPrinter {
    private val tag = context.packageName

    override fun println(priority: Int, message: String) {
        Log.println(priority, tag, message)
    }
}
