/*
 * Abstract binding type for the setting screen's layout. It exposes the views that have ids as
 * public final fields and holds the SettingViewModel, while the static inflate and bind methods
 * produce the concrete FragmentSettingBindingImpl through ViewDataBinding and the app's mapper.
 * The constructor is the only place the fields are assigned, so a subclass must pass the views in
 * parameter order. setViewModel is left abstract so the subclass can mark the new model dirty and
 * schedule a rebind.
 */
package com.zenvira.satconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvira.satconnect.R;
import com.zenvira.satconnect.ui.setting.SettingViewModel;

/**
 * Binding for the fragment_setting layout. It holds final references to every view with an id and
 * to the setting view model.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {

    @NonNull
    public final TextView appVersionTextView;

    @NonNull
    public final TextView appVersionTitleTextView;

    @NonNull
    public final TextView boardVersionTextView;

    @NonNull
    public final TextView boardVersionTitleTextView;

    /**
     * A button rather than a TextView, because the subclass attaches the delete-device click
     * listener to it.
     */
    @NonNull
    public final AppCompatButton deleteDeviceButton;

    @NonNull
    public final RelativeLayout deviceLayout;

    @NonNull
    public final TextView deviceNameTextView;

    @NonNull
    public final TextView deviceTitleTextView;

    @NonNull
    public final RelativeLayout languageLayout;

    @NonNull
    public final TextView languageTitleTextView;

    @NonNull
    public final RelativeLayout receiverPowerDetectLayout;

    @NonNull
    public final TextView receiverPowerDetectNoteTextView;

    /**
     * The switch whose checked and enabled states the subclass binds, and whose changes it reports
     * back to the view model.
     */
    @NonNull
    public final SwitchCompat receiverPowerDetectSwitch;

    @NonNull
    public final TextView receiverPowerDetectTextView;

    @NonNull
    public final TextView receiverPowerDetectTitleTextView;

    @NonNull
    public final TextView selectedLanguageTextView;

    /**
     * Null until setViewModel is called; getViewModel returns it unchanged.
     */
    @Bindable
    protected SettingViewModel mViewModel;

    /**
     * The view arguments are in the order of the fields above; a subclass passes them from its own
     * slot array.
     */
    protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView appVersionTextView, TextView appVersionTitleTextView, TextView boardVersionTextView,
        TextView boardVersionTitleTextView, AppCompatButton deleteDeviceButton, RelativeLayout deviceLayout,
        TextView deviceNameTextView, TextView deviceTitleTextView, RelativeLayout languageLayout,
        TextView languageTitleTextView, RelativeLayout receiverPowerDetectLayout,
        TextView receiverPowerDetectNoteTextView, SwitchCompat receiverPowerDetectSwitch,
        TextView receiverPowerDetectTextView, TextView receiverPowerDetectTitleTextView,
        TextView selectedLanguageTextView) {
        // _localFieldCount sets how many observed holders ViewDataBinding keeps slots for;
        // FragmentSettingBindingImpl passes 7.
        super(_bindingComponent, _root, _localFieldCount);
        this.appVersionTextView = appVersionTextView;
        this.appVersionTitleTextView = appVersionTitleTextView;
        this.boardVersionTextView = boardVersionTextView;
        this.boardVersionTitleTextView = boardVersionTitleTextView;
        this.deleteDeviceButton = deleteDeviceButton;
        this.deviceLayout = deviceLayout;
        this.deviceNameTextView = deviceNameTextView;
        this.deviceTitleTextView = deviceTitleTextView;
        this.languageLayout = languageLayout;
        this.languageTitleTextView = languageTitleTextView;
        this.receiverPowerDetectLayout = receiverPowerDetectLayout;
        this.receiverPowerDetectNoteTextView = receiverPowerDetectNoteTextView;
        this.receiverPowerDetectSwitch = receiverPowerDetectSwitch;
        this.receiverPowerDetectTextView = receiverPowerDetectTextView;
        this.receiverPowerDetectTitleTextView = receiverPowerDetectTitleTextView;
        this.selectedLanguageTextView = selectedLanguageTextView;
    }

    /**
     * The subclass's version marks the binding dirty and requests a rebind, so the views follow
     * the new model on the next frame.
     */
    public abstract void setViewModel(@Nullable SettingViewModel viewModel);

    @Nullable
    public SettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_setting and resolves the binding through the
        // mapper, which checks the root's tag.
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent (root is null and attachToRoot is false), so no parent's layout params
        // are applied.
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
    }

    public static FragmentSettingBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; its root must carry the fragment_setting tag.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper throws if the tag does not match, and the cast holds because it returns a
        // FragmentSettingBindingImpl for this layout id.
        return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
    }
}
