/*
 * Gives the one navigation action from the settings screen to the Bluetooth pairing screen,
 * carrying only an action id and no arguments.
 */
package com.zenvira.satconnect.ui.setting;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvira.satconnect.R;

public class SettingFragmentDirections {
  private SettingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingFragment2ToBluetoothParingFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingFragment2_to_bluetoothParingFragment);
  }
}
