/*
 * Downloads a firmware image into the app's external cache with DownloadManager, then sends it to
 * the device over a BLE SPP characteristic using YModem. download() registers a broadcast receiver
 * and enqueues the request. The receiver matches the stored download id, unregisters itself and
 * reports success or failure to the download listener. start() reads the cached file, computes its
 * MD5 and builds a YModem sender with this object as callback. Data the device writes back must be
 * routed into onReceiveData, which forwards it to YModem only while isProgress is set.
 */
package com.zenvira.satconnect.bluetooth

import android.app.DownloadManager
import android.bluetooth.BluetoothGattCharacteristic
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import com.github.amuyu.logger.Logger
import com.leonxtp.library.YModem
import com.leonxtp.library.YModemListener
import com.leonxtp.library.YModemUtil
import com.zenvira.satconnect.R
import org.spongycastle.util.encoders.Hex
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.security.DigestInputStream
import java.security.MessageDigest

class FirmwareUpdateService(val bluetoothService: BluetoothService): YModemListener {
    val context = bluetoothService.context
    /**
     * The same name is used for the download destination, the YModem file name and isFileExist(),
     * so changing it affects all three.
     */
    val fileName = "FWUP.BIN"   // downloading file name
    var firmwareUpdateListener: FirmwareUpdateListener? = null
    var firmwareDownloadListener: FirmwareDownloadListener? = null
    val downloadManager: DownloadManager by lazy {
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    var ymodem: YModem? = null
    var isDownloading = false   // download service is working
    /**
     * This stays -1 until enqueue returns; the receiver ignores completions whose id differs.
     */
    var downloadId = -1L   // Downloading complete id
    var sppCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * This gates onReceiveData. start() sets it, and onSuccess or onFailed clears it.
     */
    var isProgress = false

    fun isFileExist(): Boolean {
        val file = File(context.externalCacheDir, fileName)
        return file.exists()
    }

    /**
     * The listener is stored before the file is read, so a read failure can be reported through
     * onFailed to the caller's listener.
     */
    fun start(_sppCharacteristic: BluetoothGattCharacteristic, _firmwareUpdateListener: FirmwareUpdateListener) {
        sppCharacteristic = _sppCharacteristic
        firmwareUpdateListener = _firmwareUpdateListener
        isProgress = true

        val file = File(context.externalCacheDir, fileName)
        val fileUrl = "file://" + file.absolutePath
        // The whole file is held in memory as one array, sized from the file length.
        val fileSize = file.length().toInt()
        val bytes = ByteArray(fileSize)
        try {
            val buf = BufferedInputStream(FileInputStream(file))
            buf.read(bytes, 0, bytes.size)
            buf.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return onFailed(e.message)
        } catch (e: IOException) {
            e.printStackTrace()
            return onFailed(e.message)
        }
        val md5 = filemd5(fileUrl)

        ymodem = YModem.Builder()
            .with(context) // context
            .filePath(fileUrl) // file path
            .fileName(fileName) // file name
            .fileData(bytes) // file data
            .checkMd5(md5) // md5 check value
            .callback(this).build() // callback

        // YModem reports back through onDataReady, onProgress, onSuccess and onFailed on this
        // object.
        ymodem!!.start()
    }

    // data send to SPP characteristic
    fun send(data: ByteArray) {
        sppCharacteristic?.let {
            bluetoothService.writeCharacteristic(it, data)
        }
    }

    // received data from SPP characteristic
    fun onReceiveData(data: ByteArray) {
        Logger.d("firmware update onReceiveData data: ${Hex.toHexString(data)}")
        // Runs of two or more 0643 hex pairs are removed, and a lone 0643 is restored if nothing
        // else remains. For example, 064306430643 becomes 0643, while 0643064341 becomes 41.
        val regex = Regex("(0643){2,}")
        var recvData = Hex.toHexString(data)
        if(recvData.contains(regex)) {
            recvData = recvData.replace(regex, "")
            if(recvData.isEmpty()) recvData = "0643"
        }
        // Bytes that arrive after success or failure are logged and dropped.
        if(isProgress) ymodem?.onReceiveData(Hex.decode(recvData))
    }

    // ymodem에 사용되는 md5 생성
    private fun filemd5(fileName: String?): String {
        val digest: MessageDigest = MessageDigest.getInstance("MD5")
        val digestInputStream = DigestInputStream(
            BufferedInputStream(YModemUtil.getInputStream(context, fileName)), digest
        )
        // The empty body is intended: reading to end of stream is what feeds every byte into the
        // digest.
        while (digestInputStream.read() != -1) {
        }
        val md = digest.digest()
        digestInputStream.close()
        Logger.d("md5:" + Hex.toHexString(md))
        // A lower-case hex string is handed to YModem's checkMd5.
        return Hex.toHexString(md)
    }

    // Download firmware file through DownloadManager
    fun download(url: String, firmwareDownloadListener: FirmwareDownloadListener) {
        // A call made while a download is pending is ignored, together with its URL and listener.
        if(!isDownloading) {
            this.firmwareDownloadListener = firmwareDownloadListener
            registerDownloadReceiver()

            val srcFile = File(context.externalCacheDir, fileName)
            // Deleting the old file here makes isFileExist() return false until this download
            // writes a new one.
            if (srcFile.exists()) srcFile.delete()

            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(context.getString(R.string.download_file_text))
                .setDescription(context.getString(R.string.download_file_text))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationUri(Uri.fromFile(srcFile))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)

            downloadId = downloadManager.enqueue(request) // start download
        }
    }

    private fun registerDownloadReceiver() {
        // Setting this flag here lets unregisterDownloadReceiver know a receiver is registered,
        // and it blocks repeat downloads.
        isDownloading = true
        val filter = IntentFilter()
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED)

        // Android 13 and later take an export flag. EXPORTED lets broadcasts from the system
        // download service reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(onDownloadComplete, filter, Context.RECEIVER_EXPORTED)
        }else {
            context.registerReceiver(onDownloadComplete, filter)
        }
    }

    fun unregisterDownloadReceiver() {
        // The guard prevents unregistering twice, since unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if(isDownloading) {
            isDownloading = false
            context.unregisterReceiver(onDownloadComplete)
        }
    }

    private val onDownloadComplete: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                // Completions of other downloads are ignored, and the receiver stays registered.
                if (downloadId == id) {
                    // receiver unregister
                    unregisterDownloadReceiver()
                    // get Download Progress...
                    val query = DownloadManager.Query().setFilterById(id)
                    val cursor: Cursor = downloadManager.query(query)

                    // An empty cursor means the download row is gone. In that case neither
                    // listener callback fires, even though the receiver is already unregistered.
                    if (!cursor.moveToFirst()) {
                        cursor.close()
                        return
                    }

                    val downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    cursor.close()

                    // Any other status, such as paused or pending, produces no callback.
                    when(downloadStatus) {
                        DownloadManager.STATUS_SUCCESSFUL -> firmwareDownloadListener?.onDownloadCompleted()
                        DownloadManager.STATUS_FAILED -> firmwareDownloadListener?.onDownloadFailed()
                    }
                }
            } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED == intent.action) {
                Logger.d("Download Notification clicked!")
            }
        }
    }

    interface FirmwareUpdateListener {
        fun onSent()
        fun onDataReady(data: ByteArray)
        fun onProgress(currentSent: Int, total: Int)
        fun onFinished(isSuccess: Boolean, errMsg: String?)
    }

    interface FirmwareDownloadListener {
        fun onDownloadCompleted()
        fun onDownloadFailed()
    }

    /******************************************************************
     *   ymodem listener implementation
     */
    override fun onDataReady(data: ByteArray?) {
        // Null chunks from YModem are dropped.
        if (data != null) {
            firmwareUpdateListener?.onDataReady(data)
        }
    }

    override fun onProgress(currentSent: Int, total: Int) {
        firmwareUpdateListener?.onProgress(currentSent, total)
    }

    override fun onSuccess() {
        firmwareUpdateListener?.onFinished(true, null)
        // The flag is cleared after the listener runs, so code inside onFinished still sees
        // isProgress as true.
        isProgress = false
    }

    /**
     * start() also calls this directly when the file cannot be read, before any YModem exists.
     */
    override fun onFailed(reason: String?) {
        firmwareUpdateListener?.onFinished(false, reason)
        isProgress = false
    }
}
