package com.zenvira.satconnect

import com.zenvira.satconnect.ui.main.MainFragment
import org.junit.Assert.assertTrue
import org.junit.Test

class SmokeTest : AppTest() {
    @Test
    fun pairedStartReachesMain() {
        val (controller, antenna) = startPaired()
        val f = controller.get().currentFragment()
        println("FRAGMENT " + f + " received=" + antenna.received)
        assertTrue(f is MainFragment)
    }
}
