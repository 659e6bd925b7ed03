@file:JvmName("MainViewModelKt")

package com.zenvira.satconnect.ui.main

const val testMode = false

/**
 * It starts as testMode but, being a var, can change at runtime.
 */
var diseqcStatusInTest = testMode
