/*
 * Offers three navigation actions from the splash screen, to the permission, Bluetooth pairing and
 * main screens. Each method wraps only its action id with no arguments, and the caller picks which
 * one to navigate with.
 */
package com.zenvira.satconnect.ui.splash;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvira.satconnect.R;

/**
 * The private constructor means the class is used only through its static methods.
 */
public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSplashFragmentToPermissionFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_permissionFragment);
  }

  @NonNull
  public static NavDirections actionSplashFragmentToBluetoothParingFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_bluetoothParingFragment);
  }

  @NonNull
  public static NavDirections actionSplashFragmentToMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_mainFragment);
  }
}
