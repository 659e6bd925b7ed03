/*
 * Registers the app's view models and three shared services with Koin for dependency injection.
 * View models are created per owner. Each get() is filled by type from these or other loaded
 * definitions.
 */
package com.zenvira.satconnect.koin

import com.google.firebase.firestore.FirebaseFirestore
import com.zenvira.satconnect.bluetooth.BluetoothService
import com.zenvira.satconnect.bluetooth.VersionService
import com.zenvira.satconnect.ui.bluetooth.BluetoothParingViewModel
import com.zenvira.satconnect.ui.bluetooth.SatelliteItem
import com.zenvira.satconnect.ui.main.MainViewModel
import com.zenvira.satconnect.ui.map.SatDirectionViewModel
import com.zenvira.satconnect.ui.permission.PermissionViewModel
import com.zenvira.satconnect.ui.setting.SettingViewModel
import com.zenvira.satconnect.ui.splash.SplashViewModel
import com.zenvira.satconnect.ui.tune.ManualTuneViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mainModule= module {
    viewModel{ SplashViewModel(androidContext(), get()) }
    viewModel { PermissionViewModel() }
    viewModel{ BluetoothParingViewModel(androidContext(), get()) }
    viewModel { MainViewModel(get(), get()) }
    viewModel{ ManualTuneViewModel(get()) }
    // The SatelliteItem is not resolved from the container, so callers must supply it as an
    // injection parameter.
    viewModel { (item: SatelliteItem) -> SatDirectionViewModel(item) }
    // The parameters bind by position, so callers must pass them in this order: board version, app
    // version, then the Boolean.
    viewModel { (boardVersion: String, appVersion: String, refindMode: Boolean) ->
        SettingViewModel(boardVersion, appVersion, refindMode, get(), get()) }
    // A single definition is created once, on first request, and shared after that.
    single { BluetoothService(androidContext()) }
    single { VersionService(get()) }
    single { FirebaseFirestore.getInstance() }
}
