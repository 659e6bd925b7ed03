/*
 * Shows the login screen, whose back image acts like the system back button. It applies the stored
 * locale before resources load and closes the injected Bluetooth service when the screen is
 * destroyed.
 */
package com.zenvira.satconnect.ui

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.github.amuyu.logger.Logger
import com.zenvira.satconnect.R
import com.zenvira.satconnect.bluetooth.BluetoothService
import com.zenvira.satconnect.db.LocaleDB
import com.zenvira.satconnect.util.LocaleUtil
import org.koin.android.ext.android.inject

class LoginActivity : AppCompatActivity() {

    val bluetoothService: BluetoothService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val backImageView: ImageView = findViewById(R.id.backImageView)

        // Tapping the back image takes the same path as the system back key, including the
        // override's logging.
        backImageView.setOnClickListener {
            Logger.d("")
            onBackPressed()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        Logger.d("")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Shuts down the shared Bluetooth service each time this activity is destroyed.
        bluetoothService.close()
    }


    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with the locale read from LocaleDB so that resources resolve in
        // the saved language. The !! throws if the system passes a null context.
        super.attachBaseContext(LocaleUtil.setLocale(newBase!!, LocaleDB.get(newBase)))
    }


}
