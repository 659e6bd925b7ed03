/*
 * Carries the one required navigation argument, a SatelliteItem under the key "satelliteName",
 * between a Bundle or SavedStateHandle and typed code. fromBundle and fromSavedStateHandle read
 * it, null-check it and store it in a private map. The getter reads that map, and toBundle and
 * toSavedStateHandle write the item back, choosing Parcelable or Serializable storage by the
 * item's class. The Builder keeps its own map, which build copies into a new instance, so builder
 * changes made later do not reach args already built.
 */
package com.zenvira.satconnect.ui.map;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.zenvira.satconnect.ui.bluetooth.SatelliteItem;

import java.io.Serializable;
import java.util.HashMap;

public class SatDirectionFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; the map is raw so it can hold values of any type, and every read casts
   * the value back to SatelliteItem.
   */
  private final HashMap arguments = new HashMap();

  private SatDirectionFragmentArgs() {
  }

  /**
   * Used only by Builder.build; it copies the entries so the new instance does not share the
   * builder's map.
   */
  @SuppressWarnings("unchecked")
  private SatDirectionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Throws IllegalArgumentException when the key is absent or maps to null, since the argument has
   * no default; on success the map holds exactly one entry.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static SatDirectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SatDirectionFragmentArgs __result = new SatDirectionFragmentArgs();
    // A Bundle needs the app's class loader to rebuild custom Parcelable classes; without it,
    // reading a SatelliteItem could fail to find the class.
    bundle.setClassLoader(SatDirectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("satelliteName")) {
      // The check looks at the class, not the value, so every call takes the same branch.
      if (Parcelable.class.isAssignableFrom(SatelliteItem.class) || Serializable.class.isAssignableFrom(SatelliteItem.class)) {
        SatelliteItem satelliteName = (SatelliteItem) bundle.get("satelliteName");
        if (satelliteName == null) {
          throw new IllegalArgumentException("Argument \"satelliteName\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("satelliteName", satelliteName);
      } else {
        throw new UnsupportedOperationException(SatelliteItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"satelliteName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Applies the same presence and null rules as fromBundle; a SavedStateHandle needs no class
   * loader and no type check before the cast.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static SatDirectionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SatDirectionFragmentArgs __result = new SatDirectionFragmentArgs();
    if (savedStateHandle.contains("satelliteName")) {
      SatelliteItem satelliteName = (SatelliteItem) savedStateHandle.get("satelliteName");
      if (satelliteName == null) {
        throw new IllegalArgumentException("Argument \"satelliteName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("satelliteName", satelliteName);
    } else {
      throw new IllegalArgumentException("Required argument \"satelliteName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public SatelliteItem getSatelliteName() {
    return (SatelliteItem) arguments.get("satelliteName");
  }

  /**
   * Writes the item back under the same key so fromBundle can read it again, and gives an empty
   * Bundle if the map lacks the key. Parcelable is checked first, so a class that implements both
   * interfaces is stored as Parcelable.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("satelliteName")) {
      SatelliteItem satelliteName = (SatelliteItem) arguments.get("satelliteName");
      if (Parcelable.class.isAssignableFrom(SatelliteItem.class) || satelliteName == null) {
        __result.putParcelable("satelliteName", (Parcelable) Parcelable.class.cast(satelliteName));
      } else if (Serializable.class.isAssignableFrom(SatelliteItem.class)) {
        __result.putSerializable("satelliteName", (Serializable) Serializable.class.cast(satelliteName));
      } else {
        throw new UnsupportedOperationException(SatelliteItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Mirrors toBundle for a SavedStateHandle and uses the same branch order.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("satelliteName")) {
      SatelliteItem satelliteName = (SatelliteItem) arguments.get("satelliteName");
      if (Parcelable.class.isAssignableFrom(SatelliteItem.class) || satelliteName == null) {
        __result.set("satelliteName", (Parcelable) Parcelable.class.cast(satelliteName));
      } else if (Serializable.class.isAssignableFrom(SatelliteItem.class)) {
        __result.set("satelliteName", (Serializable) Serializable.class.cast(satelliteName));
      } else {
        throw new UnsupportedOperationException(SatelliteItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Two instances are equal only when both hold the key or both lack it, and their items are equal
   * by SatelliteItem.equals.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SatDirectionFragmentArgs that = (SatDirectionFragmentArgs) object;
    if (arguments.containsKey("satelliteName") != that.arguments.containsKey("satelliteName")) {
      return false;
    }
    if (getSatelliteName() != null ? !getSatelliteName().equals(that.getSatelliteName()) : that.getSatelliteName() != null) {
      return false;
    }
    return true;
  }

  /**
   * Starts at 1 and folds in the item's hash: an item hashing to 5 gives 31 * 1 + 5 = 36, and a
   * missing item gives 31.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSatelliteName() != null ? getSatelliteName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SatDirectionFragmentArgs{"
        + "satelliteName=" + getSatelliteName()
        + "}";
  }

  /**
   * Starts either from a SatelliteItem or from a copy of another instance; the SatelliteItem
   * constructor and the setter both reject null with IllegalArgumentException.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SatelliteItem satelliteName) {
      if (satelliteName == null) {
        throw new IllegalArgumentException("Argument \"satelliteName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("satelliteName", satelliteName);
    }

    /**
     * Copies the other instance's entries, so setters on this builder leave the original
     * unchanged.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull SatDirectionFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SatDirectionFragmentArgs build() {
      SatDirectionFragmentArgs result = new SatDirectionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSatelliteName(@NonNull SatelliteItem satelliteName) {
      if (satelliteName == null) {
        throw new IllegalArgumentException("Argument \"satelliteName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("satelliteName", satelliteName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SatelliteItem getSatelliteName() {
      return (SatelliteItem) arguments.get("satelliteName");
    }
  }
}
