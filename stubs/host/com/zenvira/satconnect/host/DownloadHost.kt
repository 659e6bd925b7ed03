// Host side of the stand-in for Android's download service. Robolectric's ShadowDownloadManager queues
// DownloadManager requests but fetches nothing; completeDownloads(context) does the service's part for
// every queued request not yet finished: it fetches the request's URL for real, writes the request's
// destination file, marks the download successful or failed (what DownloadManager.query then reports)
// and sends DownloadManager.ACTION_DOWNLOAD_COMPLETE with EXTRA_DOWNLOAD_ID. Tests and the start call it
// after the app enqueued, then idle the main looper so the app's receiver runs.
package com.zenvira.satconnect.host

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.io.IOException
import java.net.URL

object DownloadHost {
    @JvmStatic
    fun completeDownloads(context: Context) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val shadowManager = Shadow.extract<ShadowDownloadManager>(downloadManager)
        val ids = mutableListOf<Long>()
        downloadManager.query(DownloadManager.Query()).use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)))
                } while (cursor.moveToNext())
            }
        }
        for (id in ids) {
            val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(shadowManager.getRequest(id))
            if (request.status == DownloadManager.STATUS_SUCCESSFUL || request.status == DownloadManager.STATUS_FAILED) continue
            request.status = try {
                val bytes = URL(request.uri.toString()).readBytes()
                File(request.destination.path!!).writeBytes(bytes)
                request.totalSize = bytes.size.toLong()
                request.bytesSoFar = bytes.size.toLong()
                DownloadManager.STATUS_SUCCESSFUL
            } catch (e: IOException) {
                DownloadManager.STATUS_FAILED
            }
            context.sendBroadcast(
                Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
            )
        }
    }
}
