/*
 * Declares the view fields and the view-model slot for the fragment_manual_tune layout and leaves
 * setViewModel to a subclass. The static inflate methods create the views through
 * ViewDataBinding.inflateInternal, and the bind methods attach to a view that is already inflated.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * Object-typed overloads, which do the work. The constructor only stores the views it is handed;
 * each field is final and annotated non-null, so it stays fixed for the life of the binding.
 */
package com.zenvira.satconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvira.satconnect.R;
import com.zenvira.satconnect.ui.tune.ManualTuneViewModel;

/**
 * Base binding class for the fragment_manual_tune layout.
 */
public abstract class FragmentManualTuneBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected ManualTuneViewModel mViewModel;
  @NonNull
  public final ConstraintLayout azimuthAngleLayout;
  @NonNull
  public final ImageView azimuthAngleLeftImageView;
  @NonNull
  public final ImageView azimuthAngleRightImageView;
  @NonNull
  public final TextView azimuthAngleTextView;
  @NonNull
  public final TextView azimuthAngleTitleTextView;
  @NonNull
  public final ImageView azimuthImageView;
  @NonNull
  public final ImageView elevationAngleDownImageView;
  @NonNull
  public final ConstraintLayout elevationAngleLayout;
  @NonNull
  public final TextView elevationAngleTextView;
  @NonNull
  public final TextView elevationAngleTitleTextView;
  @NonNull
  public final ImageView elevationAngleUpImageView;
  @NonNull
  public final ImageView elevationImageView;
  @NonNull
  public final Guideline leftGuideline;
  @NonNull
  public final Guideline lleftGuideline;
  @NonNull
  public final Guideline rightGuideline;
  @NonNull
  public final Guideline rrightGuideline;
  @NonNull
  public final ConstraintLayout signalLevelLayout;
  @NonNull
  public final TextView signalLevelTitleTextView;
  @NonNull
  public final ImageView skewAngleImageView;
  @NonNull
  public final ConstraintLayout skewAngleLayout;
  @NonNull
  public final TextView skewAngleTextView;
  @NonNull
  public final TextView skewAngleTitleTextView;
  @NonNull
  public final ImageView skewLeftRightImageView;
  @NonNull
  public final ImageView skewRightLeftImageView;
  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * The caller passes the views already found in the inflated layout, in exactly this parameter
   * order; _localFieldCount is the number of observable slots the subclass will register.
   */
  protected FragmentManualTuneBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout azimuthAngleLayout, ImageView azimuthAngleLeftImageView,
      ImageView azimuthAngleRightImageView, TextView azimuthAngleTextView,
      TextView azimuthAngleTitleTextView, ImageView azimuthImageView,
      ImageView elevationAngleDownImageView, ConstraintLayout elevationAngleLayout,
      TextView elevationAngleTextView, TextView elevationAngleTitleTextView,
      ImageView elevationAngleUpImageView, ImageView elevationImageView, Guideline leftGuideline,
      Guideline lleftGuideline, Guideline rightGuideline, Guideline rrightGuideline,
      ConstraintLayout signalLevelLayout, TextView signalLevelTitleTextView,
      ImageView skewAngleImageView, ConstraintLayout skewAngleLayout, TextView skewAngleTextView,
      TextView skewAngleTitleTextView, ImageView skewLeftRightImageView,
      ImageView skewRightLeftImageView, ConstraintLayout topLayout) {
    // The base class must be initialised first, since it keeps the component, the root and the
    // observable slot count used for later rebinds.
    super(_bindingComponent, _root, _localFieldCount);
    this.azimuthAngleLayout = azimuthAngleLayout;
    this.azimuthAngleLeftImageView = azimuthAngleLeftImageView;
    this.azimuthAngleRightImageView = azimuthAngleRightImageView;
    this.azimuthAngleTextView = azimuthAngleTextView;
    this.azimuthAngleTitleTextView = azimuthAngleTitleTextView;
    this.azimuthImageView = azimuthImageView;
    this.elevationAngleDownImageView = elevationAngleDownImageView;
    this.elevationAngleLayout = elevationAngleLayout;
    this.elevationAngleTextView = elevationAngleTextView;
    this.elevationAngleTitleTextView = elevationAngleTitleTextView;
    this.elevationAngleUpImageView = elevationAngleUpImageView;
    this.elevationImageView = elevationImageView;
    this.leftGuideline = leftGuideline;
    this.lleftGuideline = lleftGuideline;
    this.rightGuideline = rightGuideline;
    this.rrightGuideline = rrightGuideline;
    this.signalLevelLayout = signalLevelLayout;
    this.signalLevelTitleTextView = signalLevelTitleTextView;
    this.skewAngleImageView = skewAngleImageView;
    this.skewAngleLayout = skewAngleLayout;
    this.skewAngleTextView = skewAngleTextView;
    this.skewAngleTitleTextView = skewAngleTitleTextView;
    this.skewLeftRightImageView = skewLeftRightImageView;
    this.skewRightLeftImageView = skewRightLeftImageView;
    this.topLayout = topLayout;
  }

  /**
   * Implemented by a subclass; mViewModel holds whatever that implementation stores there.
   */
  public abstract void setViewModel(@Nullable ManualTuneViewModel viewModel);

  @Nullable
  public ManualTuneViewModel getViewModel() {
    // Returns mViewModel as last stored, which is null if it was never assigned.
    return mViewModel;
  }

  @NonNull
  public static FragmentManualTuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot false, root only supplies layout
    // parameters and the inflated views are not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentManualTuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component
  ) {
    // The layout id ties this call to fragment_manual_tune, so the result can be returned as this
    // type.
    return ViewDataBinding.<FragmentManualTuneBinding>inflateInternal(inflater, R.layout.fragment_manual_tune, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManualTuneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentManualTuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, so the caller must
    // add it to a view hierarchy.
    return ViewDataBinding.<FragmentManualTuneBinding>inflateInternal(inflater, R.layout.fragment_manual_tune, null, false, component);
  }

  public static FragmentManualTuneBinding bind(@NonNull View view) {
    // Delegates with the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentManualTuneBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under the fragment_manual_tune layout id. The cast throws
    // ClassCastException if the result is a binding of another type.
    return (FragmentManualTuneBinding)bind(component, view, R.layout.fragment_manual_tune);
  }
}
