/*
 * Runs the firmware update from end to end. A version document naming a newer firmware at a
 * LoopbackServer URL is written to a temp file, the app is paired with the antenna, and the
 * firmware control is clicked. After the dialog is accepted and the download completes, the test
 * alternates between advancing the main looper and sleeping until the YMODEM transfer ends, then
 * checks the bytes the antenna received. The second test gives no document for the paired
 * signature and expects a network error with no update command.
 */
package com.zenvira.satconnect

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvira.satconnect.bluetooth.Command
import com.zenvira.satconnect.host.DownloadHost
import com.zenvira.satconnect.host.LoopbackServer
import com.zenvira.satconnect.ui.main.MainFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.security.MessageDigest
import kotlin.random.Random

/** Firmware update from the main screen's firmware control. */
class FirmwareUpdateTest : AppTest() {
    /**
     * The tests pass their version documents through this system property. deleteOnExit removes
     * the temp file only when the JVM ends.
     */
    private fun versions(json: String) {
        val file = File.createTempFile("firestore", ".json").apply { deleteOnExit(); writeText(json) }
        System.setProperty("satconnect.firestore.file", file.path)
    }

    /**
     * Clearing the property after each test keeps one test's version document from reaching the
     * next.
     */
    @After
    fun clearVersions() {
        System.clearProperty("satconnect.firestore.file")
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog()

    private fun Dialog.message() = findViewById<TextView>(android.R.id.message).text.toString()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun newVersionIsDownloadedAndSentOverYmodem() {
        // The fixed seed gives the same 1500 bytes on every run; that size reappears as "1500" in
        // block 0.
        val firmware = Random(8).nextBytes(1500)
        // The server serves the firmware at /FWUP.BIN, and use closes it even when an assertion
        // fails. The "PA" collection matches startPaired's default signature.
        LoopbackServer("/FWUP.BIN", firmware).use { server ->
            versions("""{"production":{"version":{"collections":{"PA":{"fw102":{"fields":
                {"name":"102","downloadUrl":"${server.url}"}}}}}}}""")
            val (controller, antenna) = startPaired()
            val fragment = controller.get().currentFragment() as MainFragment
            val viewModel = fragment.viewModel

            fragment.requireView().findViewById<View>(R.id.firmwareControllerLayout).performClick()
            idle()
            // Antenna reports version 101: the new-version dialog asks straight away.
            val ask = latestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals(app.getString(R.string.update_description_text), ask.message())
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            // The download is finished here, before the update command is looked for.
            DownloadHost.completeDownloads(app)
            idle()
            assertTrue(antenna.received.any { it.command == Command.BLE_CMD_UPDATE })

            // FirmwareDataSender writes on Dispatchers.IO; the looper runs only while no block is in flight.
            var rounds = 0
            while (!antenna.updateDone || viewModel.updateStarted) {
                // The 3000-round cap makes a stalled transfer fail instead of hanging the test.
                assertTrue("transfer stalled", rounds++ < 3000)
                if (viewModel.updateStarted && !viewModel.ymodemDataReceivable) Thread.sleep(5) else idle(100)
            }
            idle(200)
            assertEquals("FWUP.BIN", antenna.fileName)
            // Block 0 carries the name, the size and the file's MD5 as lowercase hex.
            val md5 = MessageDigest.getInstance("MD5").digest(firmware).joinToString("") { "%02x".format(it) }
            // ISO_8859_1 maps each byte to one char, so the control bytes and 0xFF survive the
            // join and can be searched as text.
            val sent = String(antenna.rawWrites.reduce { a, b -> a + b }, Charsets.ISO_8859_1)
            // YMODEM block 0 opens with SOH, block number 0 and its complement 0xFF, then the
            // name, a NUL, the size and the MD5.
            assertTrue(sent.contains("\u0001\u0000\u00ffFWUP.BIN\u00001500 $md5\u0000"))
            assertArrayEquals(firmware, antenna.fileBytes.toByteArray())
            assertEquals(app.getString(R.string.update_complete_message), (latestDialog() as androidx.appcompat.app.AlertDialog).message())

            // Back on main from settings, the last progress value comes again; no update runs now.
            controller.get().click(R.id.settingImageView)
            idle(500)
            controller.get().onBackPressed()
            idle(500)
            assertTrue(controller.get().currentFragment() is MainFragment)
            assertFalse((app as MainApplication).isOnUpdating)
        }
    }

    @Test
    fun noVersionDocumentShowsNetworkError() {
        // The only collection is "KE", while the antenna is paired with signature "PA", so no
        // version document is found.
        versions("""{"production":{"version":{"collections":{"KE":{}}}}}""")
        val (controller, antenna) = startPaired()
        val fragment = controller.get().currentFragment() as MainFragment
        fragment.requireView().findViewById<View>(R.id.firmwareControllerLayout).performClick()
        idle(500)
        assertTrue(texts(controller.get().window.decorView).contains(app.getString(R.string.network_error)))
        assertTrue(antenna.received.none { it.command == Command.BLE_CMD_UPDATE })
    }
}
