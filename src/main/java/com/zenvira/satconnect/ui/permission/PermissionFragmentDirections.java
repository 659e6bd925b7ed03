/*
 * Gives the one navigation action from the permission screen to the Bluetooth pairing screen,
 * carrying only an action id and no arguments.
 */
package com.zenvira.satconnect.ui.permission;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvira.satconnect.R;

public class PermissionFragmentDirections {
  private PermissionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPermissionFragmentToBluetoothParingFragment() {
    return new ActionOnlyNavDirections(R.id.action_permissionFragment_to_bluetoothParingFragment);
  }
}
