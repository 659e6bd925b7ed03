/*
 * Carries the settings screen's navigation arguments: a required String "boardVersion" and an
 * optional boolean "refindMode" that reads as false when absent. fromBundle and
 * fromSavedStateHandle validate both values and copy them into a private map, and they always
 * store refindMode. The Builder stores refindMode only after setRefindMode is called. Getters,
 * equals, hashCode and toString read that map, and toBundle and toSavedStateHandle write both keys
 * back, filling in false for a missing refindMode.
 */
package com.zenvira.satconnect.ui.setting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SettingFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; boardVersion is held as a String and refindMode as a boxed Boolean,
   * and each read casts the value back.
   */
  private final HashMap arguments = new HashMap();

  private SettingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SettingFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Throws IllegalArgumentException if boardVersion is absent or null. A missing refindMode is
   * stored as false, so every instance made here holds both keys.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SettingFragmentArgs __result = new SettingFragmentArgs();
    bundle.setClassLoader(SettingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("boardVersion")) {
      String boardVersion;
      boardVersion = bundle.getString("boardVersion");
      if (boardVersion == null) {
        throw new IllegalArgumentException("Argument \"boardVersion\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("boardVersion", boardVersion);
    } else {
      throw new IllegalArgumentException("Required argument \"boardVersion\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("refindMode")) {
      boolean refindMode;
      refindMode = bundle.getBoolean("refindMode");
      __result.arguments.put("refindMode", refindMode);
    } else {
      __result.arguments.put("refindMode", false);
    }
    return __result;
  }

  /**
   * Applies the same checks and the same false default as fromBundle, reading from a
   * SavedStateHandle instead.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SettingFragmentArgs __result = new SettingFragmentArgs();
    if (savedStateHandle.contains("boardVersion")) {
      String boardVersion;
      boardVersion = savedStateHandle.get("boardVersion");
      if (boardVersion == null) {
        throw new IllegalArgumentException("Argument \"boardVersion\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("boardVersion", boardVersion);
    } else {
      throw new IllegalArgumentException("Required argument \"boardVersion\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("refindMode")) {
      boolean refindMode;
      refindMode = savedStateHandle.get("refindMode");
      __result.arguments.put("refindMode", refindMode);
    } else {
      __result.arguments.put("refindMode", false);
    }
    return __result;
  }

  @NonNull
  public String getBoardVersion() {
    return (String) arguments.get("boardVersion");
  }

  /**
   * Returns false both when the key is absent and when it holds false, so a Builder instance never
   * given setRefindMode reads as false.
   */
  public boolean getRefindMode() {
    return arguments.containsKey("refindMode") && (boolean) arguments.get("refindMode");
  }

  /**
   * Always writes refindMode, as false if the map lacks it, so passing this Bundle to fromBundle
   * gives back the same values. boardVersion is written only when present.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("boardVersion")) {
      String boardVersion = (String) arguments.get("boardVersion");
      __result.putString("boardVersion", boardVersion);
    }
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
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("boardVersion")) {
      String boardVersion = (String) arguments.get("boardVersion");
      __result.set("boardVersion", boardVersion);
    }
    if (arguments.containsKey("refindMode")) {
      boolean refindMode = (boolean) arguments.get("refindMode");
      __result.set("refindMode", refindMode);
    } else {
      __result.set("refindMode", false);
    }
    return __result;
  }

  /**
   * Compares whether each key is present as well as the values. An instance built without
   * setRefindMode lacks the refindMode key, so it is not equal to one from fromBundle with
   * refindMode false, even though both getters return false.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SettingFragmentArgs that = (SettingFragmentArgs) object;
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
    return true;
  }

  /**
   * Uses getter values only, not whether a key is present: with boardVersion hashing to h and
   * refindMode true, the result is 31 * (31 * 1 + h) + 1 = 962 + 31h.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getBoardVersion() != null ? getBoardVersion().hashCode() : 0);
    result = 31 * result + (getRefindMode() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SettingFragmentArgs{"
        + "boardVersion=" + getBoardVersion()
        + ", refindMode=" + getRefindMode()
        + "}";
  }

  /**
   * Starts from a required boardVersion or from a copy of another instance. refindMode stays
   * absent until setRefindMode is called, and build copies the map into a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SettingFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejects null with IllegalArgumentException, because the non-null annotation is not enforced
     * at run time.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String boardVersion) {
      if (boardVersion == null) {
        throw new IllegalArgumentException("Argument \"boardVersion\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("boardVersion", boardVersion);
    }

    @NonNull
    public SettingFragmentArgs build() {
      SettingFragmentArgs result = new SettingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBoardVersion(@NonNull String boardVersion) {
      if (boardVersion == null) {
        throw new IllegalArgumentException("Argument \"boardVersion\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("boardVersion", boardVersion);
      return this;
    }

    @NonNull
    public Builder setRefindMode(boolean refindMode) {
      this.arguments.put("refindMode", refindMode);
      return this;
    }

    @NonNull
    public String getBoardVersion() {
      return (String) arguments.get("boardVersion");
    }

    /**
     * Follows the same false-when-absent rule as the instance getter.
     */
    @SuppressWarnings("unchecked")
    public boolean getRefindMode() {
      return arguments.containsKey("refindMode") && (boolean) arguments.get("refindMode");
    }
  }
}
