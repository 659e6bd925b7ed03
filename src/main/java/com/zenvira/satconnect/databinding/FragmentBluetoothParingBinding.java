/*
 * Gives typed access to the views of the fragment_bluetooth_paring layout and holds the
 * BluetoothParingViewModel that the layout's expressions read. The static inflate and bind methods
 * pass that layout id to ViewDataBinding. ViewDataBinding produces a concrete subclass, such as
 * FragmentBluetoothParingBindingImpl in this package, which fills these final fields through the
 * protected constructor. The non-deprecated overloads pass DataBindingUtil's default component to
 * the deprecated ones. The model is set through the abstract setViewModel, whose subclass body
 * marks the bindings dirty.
 */
package com.zenvira.satconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.zenvira.satconnect.R;
import com.zenvira.satconnect.ui.bluetooth.BluetoothParingViewModel;

public abstract class FragmentBluetoothParingBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned exactly once in the constructor, so it keeps pointing
     * at the same view for the life of the binding and callers need no view lookups.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView antennaOnInfoTextView;

    @NonNull
    public final TextView appVersionTextView;

    @NonNull
    public final MaterialButton bluetoothConnectButton;

    @NonNull
    public final TextView deviceListTitleTextView;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final ConstraintLayout paringImageLayout;

    @NonNull
    public final TextView paringTextView;

    @NonNull
    public final ImageView phoneImageView;

    /**
     * Despite the name this is a RelativeLayout, not a ProgressBar; in
     * FragmentBluetoothParingBindingImpl its visibility follows the model's connectProgress value.
     */
    @NonNull
    public final RelativeLayout progressBar;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final ImageView satImageView;

    /**
     * satImageView2 and satImageView3 always receive the same visibility in
     * FragmentBluetoothParingBindingImpl, driven by visibleDefaultSatImage.
     */
    @NonNull
    public final ImageView satImageView2;

    @NonNull
    public final ImageView satImageView3;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Protected so the subclass's setViewModel can store the model here; it stays null until a
     * model is set, and getViewModel simply returns it.
     */
    @Bindable
    protected BluetoothParingViewModel mViewModel;

    protected FragmentBluetoothParingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LottieAnimationView animationView, TextView antennaOnInfoTextView, TextView appVersionTextView,
        MaterialButton bluetoothConnectButton, TextView deviceListTitleTextView, Guideline leftGuideline,
        ConstraintLayout paringImageLayout, TextView paringTextView, ImageView phoneImageView,
        RelativeLayout progressBar, Guideline rightGuideline, ImageView satImageView, ImageView satImageView2,
        ImageView satImageView3, SwipeRefreshLayout swipeRefreshLayout) {
        // The local field count tells the base class how many observable slots the subclass
        // tracks; FragmentBluetoothParingBindingImpl passes 6, one per LiveData it observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.antennaOnInfoTextView = antennaOnInfoTextView;
        this.appVersionTextView = appVersionTextView;
        this.bluetoothConnectButton = bluetoothConnectButton;
        this.deviceListTitleTextView = deviceListTitleTextView;
        this.leftGuideline = leftGuideline;
        this.paringImageLayout = paringImageLayout;
        this.paringTextView = paringTextView;
        this.phoneImageView = phoneImageView;
        this.progressBar = progressBar;
        this.rightGuideline = rightGuideline;
        this.satImageView = satImageView;
        this.satImageView2 = satImageView2;
        this.satImageView3 = satImageView3;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * The subclass body stores the model, flags every model-dependent binding as dirty and
     * schedules a rebind, so the views catch up on the next binding pass rather than inside this
     * call.
     */
    public abstract void setViewModel(@Nullable BluetoothParingViewModel viewModel);

    @Nullable
    public BluetoothParingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters, and the caller adds the
     * returned root view itself, which is the usual choice inside a fragment's view creation.
     */
    @NonNull
    public static FragmentBluetoothParingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBluetoothParingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBluetoothParingBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_paring, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root view gets no layout parameters
     * from a container.
     */
    @NonNull
    public static FragmentBluetoothParingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBluetoothParingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentBluetoothParingBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_paring, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_bluetooth_paring layout, because the
     * layout id is what selects which binding class is built.
     */
    public static FragmentBluetoothParingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBluetoothParingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBluetoothParingBinding)bind(component, view, R.layout.fragment_bluetooth_paring);
    }
}
