/*
 * Declares the binding type for the satellite direction layout, fragment_sat_direction. It exposes
 * public final references to the layout's views, among them a MapView and the text views for
 * satellite name, azimuth, elevation and skew, plus a bindable SatDirectionViewModel. The
 * constructor fills the view fields once. The static inflate and bind methods create or attach a
 * binding through ViewDataBinding and DataBindingUtil, and setViewModel is left to a subclass.
 */
package com.zenvira.satconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.zenvira.satconnect.R;
import com.zenvira.satconnect.ui.map.SatDirectionViewModel;

public abstract class FragmentSatDirectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView azimuthTitleTextView;

  @NonNull
  public final TextView azimuthValueTextView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView elevationTitleTextView;

  @NonNull
  public final TextView elevationValueTextView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final MapView map;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView satNameTextView;

  @NonNull
  public final TextView satNameTitleTextView;

  @NonNull
  public final TextView skewTitleTextView;

  @NonNull
  public final TextView skewValueTextView;

  /**
   * Read by the subclass when it binds; it changes only through setViewModel.
   */
  @Bindable
  protected SatDirectionViewModel mViewModel;

  protected FragmentSatDirectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView azimuthTitleTextView, TextView azimuthValueTextView, Barrier barrier,
      TextView elevationTitleTextView, TextView elevationValueTextView, Guideline leftGuideline,
      MapView map, Guideline rightGuideline, TextView satNameTextView,
      TextView satNameTitleTextView, TextView skewTitleTextView, TextView skewValueTextView) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.azimuthTitleTextView = azimuthTitleTextView;
    this.azimuthValueTextView = azimuthValueTextView;
    this.barrier = barrier;
    this.elevationTitleTextView = elevationTitleTextView;
    this.elevationValueTextView = elevationValueTextView;
    this.leftGuideline = leftGuideline;
    this.map = map;
    this.rightGuideline = rightGuideline;
    this.satNameTextView = satNameTextView;
    this.satNameTitleTextView = satNameTitleTextView;
    this.skewTitleTextView = skewTitleTextView;
    this.skewValueTextView = skewValueTextView;
  }

  public abstract void setViewModel(@Nullable SatDirectionViewModel viewModel);

  @Nullable
  public SatDirectionViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentSatDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSatDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_sat_direction and returns the binding created for
    // that layout.
    return ViewDataBinding.<FragmentSatDirectionBinding>inflateInternal(inflater, R.layout.fragment_sat_direction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSatDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSatDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and no parent layout params are
    // applied.
    return ViewDataBinding.<FragmentSatDirectionBinding>inflateInternal(inflater, R.layout.fragment_sat_direction, null, false, component);
  }

  @NonNull
  public static FragmentSatDirectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSatDirectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // fragment_sat_direction.
    return (FragmentSatDirectionBinding)bind(component, view, R.layout.fragment_sat_direction);
  }
}
