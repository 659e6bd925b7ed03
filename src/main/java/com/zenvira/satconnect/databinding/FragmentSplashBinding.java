/*
 * Holds typed references to the three views of the fragment_splash layout and to the
 * SplashViewModel bound to it. Instances come either from the inflate overloads, which all end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_splash, or from bind, which wraps a view
 * that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is left to a subclass, and getViewModel
 * returns whatever that subclass stored in mViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvira.satconnect.R;
import com.zenvira.satconnect.ui.splash.SplashViewModel;

/**
 * Binding for the fragment_splash layout. progressBar is the RelativeLayout that wraps the
 * connection progress, not a ProgressBar itself.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {

    @NonNull
    public final TextView appVersionTextView;

    @NonNull
    public final ImageView logoImageView;

    @NonNull
    public final RelativeLayout progressBar;

    @Bindable
    protected SplashViewModel mViewModel;

    protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView appVersionTextView, ImageView logoImageView, RelativeLayout progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appVersionTextView = appVersionTextView;
        this.logoImageView = logoImageView;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable SplashViewModel viewModel);

    @Nullable
    public SplashViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the caller adds the
        // returned root view itself.
        return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent here, so the inflated root gets no layout params from a container.
        return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
    }

    public static FragmentSplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the binding mapper builds for view, and the cast
        // then narrows that binding to this type.
        return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
    }
}
