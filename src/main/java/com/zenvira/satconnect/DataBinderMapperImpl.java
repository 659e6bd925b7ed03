/*
 * Translates between the app's eight binding layouts, their root-view tags and their binding
 * classes. getDataBinder turns a layout resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and constructs the matching BindingImpl.
 * getLayoutId goes the other way, from tag to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns BR ids back into variable names. The lookup tables are static and
 * filled once, when their classes are initialised, so they must stay in step with each other, with
 * BR and with the layouts.
 */
package com.zenvira.satconnect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvira.satconnect.databinding.BluetoothDeviceItemBindingImpl;
import com.zenvira.satconnect.databinding.FragmentBluetoothParingBindingImpl;
import com.zenvira.satconnect.databinding.FragmentMainBindingImpl;
import com.zenvira.satconnect.databinding.FragmentManualTuneBindingImpl;
import com.zenvira.satconnect.databinding.FragmentPermissionBindingImpl;
import com.zenvira.satconnect.databinding.FragmentSatDirectionBindingImpl;
import com.zenvira.satconnect.databinding.FragmentSettingBindingImpl;
import com.zenvira.satconnect.databinding.FragmentSplashBindingImpl;

import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout of the app to its binding class. A layout's root view carries the
 * tag "layout/<name>_0", which is checked before the binding is created.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_BLUETOOTHDEVICEITEM = 1;

  private static final int LAYOUT_FRAGMENTBLUETOOTHPARING = 2;

  private static final int LAYOUT_FRAGMENTMAIN = 3;

  private static final int LAYOUT_FRAGMENTMANUALTUNE = 4;

  private static final int LAYOUT_FRAGMENTPERMISSION = 5;

  private static final int LAYOUT_FRAGMENTSATDIRECTION = 6;

  private static final int LAYOUT_FRAGMENTSETTING = 7;

  private static final int LAYOUT_FRAGMENTSPLASH = 8;

  /**
   * Keyed by R.layout id, valued by the local constants above; the capacity of 8 matches the eight
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Adding a layout takes a constant, an entry here, a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup; leaving one out makes the mapper return null for it or reject its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenvira.satconnect.R.layout.bluetooth_device_item, LAYOUT_BLUETOOTHDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenvira.satconnect.R.layout.fragment_bluetooth_paring, LAYOUT_FRAGMENTBLUETOOTHPARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenvira.satconnect.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenvira.satconnect.R.layout.fragment_manual_tune, LAYOUT_FRAGMENTMANUALTUNE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenvira.satconnect.R.layout.fragment_permission, LAYOUT_FRAGMENTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenvira.satconnect.R.layout.fragment_sat_direction, LAYOUT_FRAGMENTSATDIRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenvira.satconnect.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenvira.satconnect.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table, such as a layout without data binding, gives 0, so the
    // method skips to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag set on the inflated root picks the binding class, so a view with no tag cannot be
      // bound and is rejected at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BLUETOOTHDEVICEITEM: {
          // The tag must match exactly: for example, inflating fragment_setting gives local number
          // 7, and only a root tagged "layout/fragment_setting_0" yields a
          // FragmentSettingBindingImpl, while any other tag throws IllegalArgumentException.
          if ("layout/bluetooth_device_item_0".equals(tag)) {
            return new BluetoothDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bluetooth_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLUETOOTHPARING: {
          if ("layout/fragment_bluetooth_paring_0".equals(tag)) {
            return new FragmentBluetoothParingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bluetooth_paring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUALTUNE: {
          if ("layout/fragment_manual_tune_0".equals(tag)) {
            return new FragmentManualTuneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_tune is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSION: {
          if ("layout/fragment_permission_0".equals(tag)) {
            return new FragmentPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSATDIRECTION: {
          if ("layout/fragment_sat_direction_0".equals(tag)) {
            return new FragmentSatDirectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sat_direction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout, so the merged mapper
    // in androidx.databinding can try its other mappers.
    return null;
  }

  /**
   * No layout here has a merge root, so there is never a binding for several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_main_0" gives R.layout.fragment_main. The null check is needed
    // because unboxing a missing entry would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0–4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * No library mapper is needed: the binding adapters used here are the app's own or static ones
   * called directly.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An empty list with capacity 0, so the merged mapper adds no further mappers for this module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * A nested holder class is initialised on first use, so this table is built only when a BR name
   * is first asked for. Its entries must match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "item");
      sKeys.put(3, "position");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: a tag changed there must be changed here too,
   * or getLayoutId will return 0 for it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/bluetooth_device_item_0", com.zenvira.satconnect.R.layout.bluetooth_device_item);
      sKeys.put("layout/fragment_bluetooth_paring_0", com.zenvira.satconnect.R.layout.fragment_bluetooth_paring);
      sKeys.put("layout/fragment_main_0", com.zenvira.satconnect.R.layout.fragment_main);
      sKeys.put("layout/fragment_manual_tune_0", com.zenvira.satconnect.R.layout.fragment_manual_tune);
      sKeys.put("layout/fragment_permission_0", com.zenvira.satconnect.R.layout.fragment_permission);
      sKeys.put("layout/fragment_sat_direction_0", com.zenvira.satconnect.R.layout.fragment_sat_direction);
      sKeys.put("layout/fragment_setting_0", com.zenvira.satconnect.R.layout.fragment_setting);
      sKeys.put("layout/fragment_splash_0", com.zenvira.satconnect.R.layout.fragment_splash);
    }
  }
}
