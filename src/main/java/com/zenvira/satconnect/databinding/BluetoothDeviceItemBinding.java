/*
 * Abstract binding type that callers compile against for the device-row layout. It stores the
 * row's text view and its three variables, and its static inflate and bind methods create the
 * concrete subclass through ViewDataBinding and the registered mapper. The setters are abstract so
 * the subclass decides which of them schedule a rebind.
 */
package com.zenvira.satconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvira.satconnect.R;
import com.zenvira.satconnect.ui.bluetooth.BluetoothDeviceItem;
import com.zenvira.satconnect.ui.bluetooth.BluetoothParingViewModel;

/**
 * Binding for one row of the device list, bluetooth_device_item. It holds the row's item, its
 * adapter position and the pairing view model that a tap is reported to.
 */
public abstract class BluetoothDeviceItemBinding extends ViewDataBinding {

    /**
     * The only view in the row that has an id. It is assigned once in the constructor.
     */
    @NonNull
    public final TextView deviceNameTextView;

    @Bindable
    protected BluetoothDeviceItem mItem;

    /**
     * Holds 0 until setPosition is called.
     */
    @Bindable
    protected int mPosition;

    @Bindable
    protected BluetoothParingViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the subclass tracks;
     * BluetoothDeviceItemBindingImpl passes 0.
     */
    protected BluetoothDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView deviceNameTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceNameTextView = deviceNameTextView;
    }

    public abstract void setItem(@Nullable BluetoothDeviceItem item);

    @Nullable
    public BluetoothDeviceItem getItem() {
        return mItem;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    public abstract void setViewModel(@Nullable BluetoothParingViewModel viewModel);

    @Nullable
    public BluetoothParingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which may be null; this app's
        // bindings do not need one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.bluetooth_device_item and then resolves the binding
        // through the mapper, which checks the root's tag.
        return ViewDataBinding.<BluetoothDeviceItemBinding>inflateInternal(inflater, R.layout.bluetooth_device_item, root, attachToRoot, component);
    }

    @NonNull
    public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent (root is null and attachToRoot is false), so no parent's layout params
        // are applied to the inflated row.
        return ViewDataBinding.<BluetoothDeviceItemBinding>inflateInternal(inflater, R.layout.bluetooth_device_item, null, false, component);
    }

    public static BluetoothDeviceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BluetoothDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper throws if the view's tag is not the row's tag. The cast holds because the
        // mapper returns a BluetoothDeviceItemBindingImpl for this layout id.
        return (BluetoothDeviceItemBinding)bind(component, view, R.layout.bluetooth_device_item);
    }
}
