/*
 * Sends a firmware image through the view model's SPP characteristic on the IO dispatcher, in
 * chunks sized by the stored device's signature. Each chunk is retried until a write succeeds or
 * fails 51 times. Then the original and sent lengths are logged and ymodemDataReceivable is set. A
 * null image does nothing, and without a characteristic only the elapsed time is logged.
 */
package com.zenvira.satconnect.ui.main

import com.github.amuyu.logger.Logger
import com.zenvira.satconnect.db.BluetoothDeviceDB
import com.zenvira.satconnect.db.CommunicationLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class FirmwareDataSender(private val data: ByteArray?, private val viewModel: MainViewModel) {
    suspend fun send() {
        if (data == null) return
        withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            val characteristic = viewModel.sppCharacteristic
            var actualLength = 0
            if (characteristic != null) {
                // Needs a stored device record, since a null result throws here.
                val item = BluetoothDeviceDB.get(viewModel.context)!!
                // the packet size depends on the device signature
                val size = if (item.deviceSignature().contains("KE", ignoreCase = true)
                    || item.deviceSignature().contains("KA", ignoreCase = true)
                    || item.deviceSignature().contains("SA", ignoreCase = true)) 133
                else 19
                // A 300-byte image with size 133 gives chunks of 133, 133 and 34 bytes; with size
                // 19 it gives fifteen chunks of 19 and one of 15.
                val list = data.asList().chunked(size)
                for (buffer in list) {
                    val bytes = buffer.toByteArray()
                    var tryCount = 0
                    while (true) {
                        val writeSuccess = viewModel.bluetoothService.writeCharacteristic(characteristic, bytes, false)
                        // The 10 ms pause follows every attempt, whether it succeeded or not.
                        delay(10)
                        if (writeSuccess) {
                            actualLength += bytes.size
                            break
                        }
                        tryCount++
                        Logger.d("retry! count:$tryCount")
                        // After 51 failed attempts the chunk is dropped and sending moves on, so
                        // actualLength ends below data.size.
                        if (tryCount > 50) {
                            Logger.w("bluetooth write fail!")
                            break
                        }
                    }
                }
                Logger.d("original.length: ${data.size}")
                Logger.d("actual.length: $actualLength")
                CommunicationLog.write("original.length: ${data.size}")
                CommunicationLog.write("actual.length: $actualLength")
                // Set even when some chunks were dropped.
                viewModel.ymodemDataReceivable = true
            }
            val endTime = System.currentTimeMillis()
            Logger.d("elapsed time:${endTime - startTime}")
        }
    }
}
