package com.zenvira.satconnect

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zenvira.satconnect.bluetooth.BluetoothService
import com.zenvira.satconnect.db.LocaleDB
import com.zenvira.satconnect.util.LocaleUtil
import org.koin.android.ext.android.inject

/**
 * Launcher activity: hosts the navigation graph's fragments under the shared app bar.
 */
class MainActivity : AppCompatActivity() {

    val bluetoothService: BluetoothService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setSupportActionBar(findViewById<Toolbar>(R.id.appbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<ImageView>(R.id.backImageView).setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the app releases the link so the antenna advertises again; a recreate keeps it.
        if (isFinishing) bluetoothService.close()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleUtil.setLocale(newBase!!, LocaleDB.get(newBase)))
    }
}
