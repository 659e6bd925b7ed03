/*
 * Builds the navigation directions leaving the main screen. The manual-tune and Bluetooth-pairing
 * actions carry no arguments and are plain ActionOnlyNavDirections. The settings and
 * satellite-direction actions are dedicated classes that keep their arguments in a HashMap keyed
 * by argument name. They reject null required arguments both at construction and in setters, and
 * copy the map into a Bundle in getArguments. Their equals and hashCode compare argument values
 * and the action id, so two such objects built with the same arguments are interchangeable.
 */
package com.zenvira.satconnect.ui.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvira.satconnect.R;
import com.zenvira.satconnect.ui.bluetooth.SatelliteItem;

import java.io.Serializable;
import java.util.HashMap;

public class MainFragmentDirections {
  private MainFragmentDirections() {
  }

  /**
   * boardVersion is required here; refindMode is optional and added by chaining setRefindMode.
   */
  public static ActionMainFragmentToSettingFragment2 actionMainFragmentToSettingFragment2(
      @NonNull String boardVersion) {
    return new ActionMainFragmentToSettingFragment2(boardVersion);
  }

  public static NavDirections actionMainFragmentToManualTuneFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_manualTuneFragment);
  }

  public static ActionMainFragmentToSatDirectionFragment actionMainFragmentToSatDirectionFragment(
      @NonNull SatelliteItem satelliteName) {
    return new ActionMainFragmentToSatDirectionFragment(satelliteName);
  }

  public static NavDirections actionMainFragmentToBluetoothParingFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_bluetoothParingFragment);
  }

  public static class ActionMainFragmentToSettingFragment2 implements NavDirections {
    /**
     * A key is present only after it has been set; getArguments and equals both depend on that
     * presence, not just on the value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainFragmentToSettingFragment2(@NonNull String boardVersion) {
      // The @NonNull annotation is not enforced at run time, so a null fails here with
      // IllegalArgumentException.
      if (boardVersion == null) {
        throw new IllegalArgumentException("Argument \"boardVersion\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("boardVersion", boardVersion);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMainFragmentToSettingFragment2 setBoardVersion(@NonNull String boardVersion) {
      if (boardVersion == null) {
        throw new IllegalArgumentException("Argument \"boardVersion\" is marked as non-null but was passed a null value.");
      }
      // put replaces any earlier value; returning this allows chaining, e.g.
      // actionMainFragmentToSettingFragment2("v1").setRefindMode(true).
      this.arguments.put("boardVersion", boardVersion);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMainFragmentToSettingFragment2 setRefindMode(boolean refindMode) {
      // The boolean is autoboxed into a Boolean for the map.
      this.arguments.put("refindMode", refindMode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("boardVersion")) {
        String boardVersion = (String) arguments.get("boardVersion");
        __result.putString("boardVersion", boardVersion);
      }
      // boardVersion is always present, because the constructor stores it. When refindMode was
      // never set, the Bundle still receives false, so the destination always finds both keys.
      if (arguments.containsKey("refindMode")) {
        boolean refindMode = (boolean) arguments.get("refindMode");
        __result.putBoolean("refindMode", refindMode);
      } else {
        __result.putBoolean("refindMode", false);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBoardVersion() {
      return (String) arguments.get("boardVersion");
    }

    @SuppressWarnings("unchecked")
    public boolean getRefindMode() {
      // An absent key yields false without reading the map, which matches the default in
      // getArguments.
      return arguments.containsKey("refindMode") && (boolean) arguments.get("refindMode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainFragmentToSettingFragment2 that = (ActionMainFragmentToSettingFragment2) object;
      // Key presence is compared before values. An action whose refindMode was explicitly set to
      // false is therefore not equal to one where it was never set, even though getRefindMode
      // returns false for both.
      if (arguments.containsKey("boardVersion") != that.arguments.containsKey("boardVersion")) {
        return false;
      }
      if (getBoardVersion() != null ? !getBoardVersion().equals(that.getBoardVersion()) : that.getBoardVersion() != null) {
        return false;
      }
      if (arguments.containsKey("refindMode") != that.arguments.containsKey("refindMode")) {
        return false;
      }
      if (getRefindMode() != that.getRefindMode()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Only values are hashed, not key presence, so the two cases above share a hash; that is
      // permitted for unequal objects.
      result = 31 * result + (getBoardVersion() != null ? getBoardVersion().hashCode() : 0);
      result = 31 * result + (getRefindMode() ? 1 : 0);
      // The action id is folded in last, after the two argument values.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentToSettingFragment2(actionId=" + getActionId() + "){"
          + "boardVersion=" + getBoardVersion()
          + ", refindMode=" + getRefindMode()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_settingFragment2;
    }
  }

  public static class ActionMainFragmentToSatDirectionFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainFragmentToSatDirectionFragment(@NonNull SatelliteItem satelliteName) {
      if (satelliteName == null) {
        throw new IllegalArgumentException("Argument \"satelliteName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("satelliteName", satelliteName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMainFragmentToSatDirectionFragment setSatelliteName(
        @NonNull SatelliteItem satelliteName) {
      if (satelliteName == null) {
        throw new IllegalArgumentException("Argument \"satelliteName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("satelliteName", satelliteName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The storage method depends on the SatelliteItem class, not the instance. Parcelable types
      // use putParcelable, otherwise Serializable types use putSerializable. If neither applies,
      // the UnsupportedOperationException surfaces when getArguments is called, not at
      // construction.
      if (arguments.containsKey("satelliteName")) {
        SatelliteItem satelliteName = (SatelliteItem) arguments.get("satelliteName");
        if (Parcelable.class.isAssignableFrom(SatelliteItem.class) || satelliteName == null) {
          __result.putParcelable("satelliteName", Parcelable.class.cast(satelliteName));
        } else if (Serializable.class.isAssignableFrom(SatelliteItem.class)) {
          __result.putSerializable("satelliteName", Serializable.class.cast(satelliteName));
        } else {
          throw new UnsupportedOperationException(SatelliteItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SatelliteItem getSatelliteName() {
      return (SatelliteItem) arguments.get("satelliteName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainFragmentToSatDirectionFragment that = (ActionMainFragmentToSatDirectionFragment) object;
      if (arguments.containsKey("satelliteName") != that.arguments.containsKey("satelliteName")) {
        return false;
      }
      // Equality delegates to SatelliteItem.equals, so identity is compared only if that class
      // does not override it.
      if (getSatelliteName() != null ? !getSatelliteName().equals(that.getSatelliteName()) : that.getSatelliteName() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSatelliteName() != null ? getSatelliteName().hashCode() : 0);
      // The hash combines the satellite's own hash with the action id, mirroring the fields
      // compared in equals.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentToSatDirectionFragment(actionId=" + getActionId() + "){"
          + "satelliteName=" + getSatelliteName()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_satDirectionFragment;
    }
  }
}
