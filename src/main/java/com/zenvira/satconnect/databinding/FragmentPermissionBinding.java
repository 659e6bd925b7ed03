/*
 * Declares the typed view fields and two bindable variables for the fragment_permission layout,
 * and offers inflate and bind entry points that return a binding through the Android data binding
 * library. A subclass fills the view fields through the constructor and implements the two
 * setters. The getters only read the protected fields that those setters are expected to store
 * into.
 */
package com.zenvira.satconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zenvira.satconnect.R;
import com.zenvira.satconnect.ui.permission.PermissionFragment;
import com.zenvira.satconnect.ui.permission.PermissionViewModel;

public abstract class FragmentPermissionBinding extends ViewDataBinding {

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ConstraintLayout permissionBluetoothLayout;

  @NonNull
  public final TextView permissionBluetoothRationaleTextView;

  @NonNull
  public final MaterialButton permissionBtn;

  @NonNull
  public final ConstraintLayout permissionLocationLayout;

  @NonNull
  public final TextView permissionLocationRationaleTextView;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ConstraintLayout termsAgreeLayout;

  @NonNull
  public final TextView termsInfoTextView;

  /**
   * Read by getViewModel; it is marked bindable so the subclass can notify observers when
   * setViewModel changes it.
   */
  @Bindable
  protected PermissionViewModel mViewModel;

  /**
   * Read by getFragment and written by the subclass's setFragment.
   */
  @Bindable
  protected PermissionFragment mFragment;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * subclass tracks. The views are stored in argument order, so a subclass that passes them in a
   * different order puts the wrong view in a field.
   */
  protected FragmentPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline leftGuideline, ConstraintLayout permissionBluetoothLayout,
      TextView permissionBluetoothRationaleTextView, MaterialButton permissionBtn,
      ConstraintLayout permissionLocationLayout, TextView permissionLocationRationaleTextView,
      Guideline rightGuideline, ConstraintLayout termsAgreeLayout, TextView termsInfoTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftGuideline = leftGuideline;
    this.permissionBluetoothLayout = permissionBluetoothLayout;
    this.permissionBluetoothRationaleTextView = permissionBluetoothRationaleTextView;
    this.permissionBtn = permissionBtn;
    this.permissionLocationLayout = permissionLocationLayout;
    this.permissionLocationRationaleTextView = permissionLocationRationaleTextView;
    this.rightGuideline = rightGuideline;
    this.termsAgreeLayout = termsAgreeLayout;
    this.termsInfoTextView = termsInfoTextView;
  }

  public abstract void setViewModel(@Nullable PermissionViewModel viewModel);

  @Nullable
  public PermissionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable PermissionFragment fragment);

  @Nullable
  public PermissionFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_permission under root, attaching it only when attachToRoot is true, and
    // returns the binding made for that view tree.
    return ViewDataBinding.<FragmentPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned unattached and no parent
    // layout params are applied to it.
    return ViewDataBinding.<FragmentPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission, null, false, component);
  }

  public static FragmentPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree using the fragment_permission layout id and casts the result to
    // this type.
    return (FragmentPermissionBinding)bind(component, view, R.layout.fragment_permission);
  }
}
