/*
 * Shows the stored communication log in a scrollable text view, lets the user copy all of it to
 * the clipboard, and closes on the back icon.
 */
package com.zenvira.satconnect

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.zenvira.satconnect.db.CommunicationLog

class LogActivity : AppCompatActivity() {
    private lateinit var textView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log)

        setSupportActionBar(findViewById<Toolbar>(R.id.appbar))

        // The log is loaded once when the screen is created and is not refreshed afterwards;
        // ScrollingMovementMethod lets the TextView scroll its own content without an enclosing
        // ScrollView.
        textView = findViewById<TextView>(R.id.textView).apply {
            movementMethod = ScrollingMovementMethod()
            text = CommunicationLog.loadAll()
        }

        findViewById<AppCompatButton>(R.id.copyButton).setOnClickListener {
            val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever the text view currently holds, under the clip label "log", then
            // confirms with a short toast.
            val clip: ClipData = ClipData.newPlainText("log", textView.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "복사되었습니다.", Toast.LENGTH_SHORT).show()
        }

        findViewById<ImageView>(R.id.backImageView).setOnClickListener { finish() }
    }
}
