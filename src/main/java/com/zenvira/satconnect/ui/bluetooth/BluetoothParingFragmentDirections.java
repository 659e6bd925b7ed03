/*
 * Supplies the navigation directions leaving the Bluetooth pairing screen: a single argument-free
 * action to the main screen.
 */
package com.zenvira.satconnect.ui.bluetooth;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvira.satconnect.R;

public class BluetoothParingFragmentDirections {
  /**
   * The private constructor blocks instances; callers use the static factory.
   */
  private BluetoothParingFragmentDirections() {
  }

  public static NavDirections actionBluetoothParingFragmentToMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_bluetoothParingFragment_to_mainFragment);
  }
}
