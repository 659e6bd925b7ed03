// The start of the app here: Robolectric is its host. It runs MainActivity with the antenna
// stand-in in range, lets the splash screen go on to the screen the app chooses, and leaves a
// screenshot (screen.png) and the visible texts (screen.txt) in the folder given by the system
// property satconnect.start.out (default target/start). Run it with the README's start command.
package com.zenvira.satconnect.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zenvira.satconnect.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        AntennaStandIn.install(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val root = controller.get().window.decorView

        val out = File(System.getProperty("satconnect.start.out", "target/start")).apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        File(out, "screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("Screen after start (${out.absolutePath}/screen.png):\n" + texts.joinToString("\n"))
    }
}
