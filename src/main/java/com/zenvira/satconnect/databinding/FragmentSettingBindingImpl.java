/*
 * Keeps the setting screen in step with a SettingViewModel and passes the screen's user events
 * back to it. Changes arrive on three paths: setViewModel, the seven observed holders through
 * onFieldChange, and invalidateAll. Each path only ORs bits into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads only the
 * affected holders and writes them to the views. Taps and the switch come in through the generated
 * callback objects, which call the two _internalCallback methods with their source id.
 */
package com.zenvira.satconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvira.satconnect.BR;
import com.zenvira.satconnect.R;

/**
 * Binds the setting screen to a SettingViewModel: the board and app versions, the stored device's
 * name and the row that shows it only while a device is stored, the receiver power detect switch
 * with its enabled state, and the selected language. Dirty bits 0–6 mark the seven observed
 * values, bit 7 a new view model and bit 8 a full rebind; bits 9 and 10 are the two branches of
 * the device row's visibility.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding implements com.zenvira.satconnect.generated.callback.OnClickListener.Listener, com.zenvira.satconnect.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Null because the layout has no included layouts with bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1–8 hold the views with expressions, found by their binding tags; slots 9–16 the views
     * that only have ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are indexes into the bindings array read in the private constructor;
        // renumbering one here means changing the matching bindings[n] there.
        sViewsWithIds.put(R.id.boardVersionTitleTextView, 9);
        sViewsWithIds.put(R.id.appVersionTitleTextView, 10);
        sViewsWithIds.put(R.id.deviceTitleTextView, 11);
        sViewsWithIds.put(R.id.receiverPowerDetectTitleTextView, 12);
        sViewsWithIds.put(R.id.receiverPowerDetectLayout, 13);
        sViewsWithIds.put(R.id.receiverPowerDetectTextView, 14);
        sViewsWithIds.put(R.id.receiverPowerDetectNoteTextView, 15);
        sViewsWithIds.put(R.id.languageTitleTextView, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * The switch's listener, created with source id 2. It is attached in executeBindings together
     * with the two click listeners.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array and must cover the highest slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the layout's slot numbering, for example bindings[1] is the board version
     * text and bindings[2] the app version text. A change of view type in the layout makes these
     * casts throw ClassCastException.
     */
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed fields, local ids 0–6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        // The binding tags were needed only by mapBindings to find these views, so they are
        // cleared once the views are stored.
        this.appVersionTextView.setTag(null);
        this.boardVersionTextView.setTag(null);
        this.deleteDeviceButton.setTag(null);
        this.deviceLayout.setTag(null);
        this.deviceNameTextView.setTag(null);
        this.languageLayout.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.receiverPowerDetectSwitch.setTag(null);
        this.selectedLanguageTextView.setTag(null);
        // Stores this binding on the root view so it can be looked up again from the view.
        setRootTag(root);
        // listeners
        // Source ids: 1 delete device, 2 the power detect switch, 3 the language row.
        mCallback4 = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.zenvira.satconnect.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback6 = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 3);
        // Leaves only the full-rebind bit set, so the first executeBindings runs every group and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x100 is part of every group mask in executeBindings,
                // so any earlier bits would add nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still pending means executeBindings has not yet caught up with a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is BR.viewModel. Any other id returns false, telling the caller that this layout does
        // not declare that variable.
        if (4 == variableId) {
            setViewModel((com.zenvira.satconnect.ui.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvira.satconnect.ui.setting.SettingViewModel ViewModel) {
        // Bit 7 (0x80) is part of every group mask, so the next pass re-reads all seven holders
        // and moves each registration onto the new model's holders.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that its viewModel property changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the registration slots used in executeBindings: 0 switch enabled, 1
        // device name, 2 board version, 3 has device, 4 power detect mode, 5 app version, 6
        // selected language.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReceiverPowerDetectSwitchEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBluetoothName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBoardVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelHasBluetoothDevice((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelReceiverPowerDetectMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelAppVersion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSelectedLang((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReceiverPowerDetectSwitchEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelReceiverPowerDetectSwitchEnabled, int fieldId) {
        // Only a BR._all notification sets this holder's bit (0x1). Any other field id returns
        // false, so no rebind is asked for.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBluetoothName(androidx.lifecycle.LiveData<java.lang.String> ViewModelBluetoothName, int fieldId) {
        // Sets bit 1 (0x2), which brings the device-name group into the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoardVersion(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBoardVersion, int fieldId) {
        // Sets bit 2 (0x4), which brings the board-version group into the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasBluetoothDevice(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasBluetoothDevice, int fieldId) {
        // Sets bit 3 (0x8), which brings the device-row visibility group into the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiverPowerDetectMode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelReceiverPowerDetectMode, int fieldId) {
        // Sets bit 4 (0x10), which brings the switch's checked state into the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppVersion(androidx.databinding.ObservableField<java.lang.String> ViewModelAppVersion, int fieldId) {
        // An ObservableField reports a new value with BR._all.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedLang(androidx.lifecycle.LiveData<java.lang.String> ViewModelSelectedLang, int fieldId) {
        // Sets bit 6 (0x40), which brings the language text into the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a copy and clearing the field under the lock means a change that arrives while
        // this pass runs sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelReceiverPowerDetectSwitchEnabled = null;
        java.lang.Boolean viewModelReceiverPowerDetectSwitchEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelReceiverPowerDetectSwitchEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBluetoothName = null;
        java.lang.String viewModelBluetoothNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBoardVersion = null;
        java.lang.String viewModelBoardVersionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasBluetoothDevice = null;
        java.lang.Boolean viewModelHasBluetoothDeviceGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasBluetoothDeviceGetValue = false;
        int viewModelHasBluetoothDeviceViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelReceiverPowerDetectMode = null;
        java.lang.Boolean viewModelReceiverPowerDetectModeGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelReceiverPowerDetectModeGetValue = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelAppVersion = null;
        java.lang.String viewModelAppVersionGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelectedLang = null;
        java.lang.String viewModelSelectedLangGetValue = null;
        // mViewModel is read once, so a setViewModel running at the same time cannot mix two
        // models within one pass.
        com.zenvira.satconnect.ui.setting.SettingViewModel viewModel = mViewModel;

        // 0x1ff covers bits 0–8; each group below reads its value on its own bit, a new view
        // model (0x80) or a full rebind (0x100).
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is bit 0, bit 7 and bit 8. For example, a new value in the switch-enabled
            // LiveData sets only 0x1, so this group and the setEnabled call below run, and the
            // other groups are skipped.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiverPowerDetectSwitchEnabled
                        viewModelReceiverPowerDetectSwitchEnabled = viewModel.getReceiverPowerDetectSwitchEnabled();
                    }
                    // Moves slot 0's observer onto the current holder. With no view model the
                    // holder is null and the slot is simply unregistered, so onFieldChange(0, ...)
                    // fires only for the model now bound.
                    updateLiveDataRegistration(0, viewModelReceiverPowerDetectSwitchEnabled);


                    // When the holder or its value is null, safeUnbox below turns the missing
                    // Boolean into false, which leaves the switch disabled.
                    if (viewModelReceiverPowerDetectSwitchEnabled != null) {
                        // read viewModel.receiverPowerDetectSwitchEnabled.getValue()
                        viewModelReceiverPowerDetectSwitchEnabledGetValue = viewModelReceiverPowerDetectSwitchEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.receiverPowerDetectSwitchEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelReceiverPowerDetectSwitchEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReceiverPowerDetectSwitchEnabledGetValue);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bluetoothName
                        viewModelBluetoothName = viewModel.getBluetoothName();
                    }
                    // The slot numbers passed to the registration calls must match the cases in
                    // onFieldChange.
                    updateLiveDataRegistration(1, viewModelBluetoothName);


                    // A null holder or value passes null on to setText for the device name.
                    if (viewModelBluetoothName != null) {
                        // read viewModel.bluetoothName.getValue()
                        viewModelBluetoothNameGetValue = viewModelBluetoothName.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.boardVersion
                        viewModelBoardVersion = viewModel.getBoardVersion();
                    }
                    updateLiveDataRegistration(2, viewModelBoardVersion);


                    if (viewModelBoardVersion != null) {
                        // read viewModel.boardVersion.getValue()
                        viewModelBoardVersionGetValue = viewModelBoardVersion.getValue();
                    }
            }
            // Example: hasBluetoothDevice holding true gives VISIBLE; holding false or null, or
            // having no view model, gives GONE.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasBluetoothDevice
                        viewModelHasBluetoothDevice = viewModel.getHasBluetoothDevice();
                    }
                    updateLiveDataRegistration(3, viewModelHasBluetoothDevice);


                    if (viewModelHasBluetoothDevice != null) {
                        // read viewModel.hasBluetoothDevice.getValue()
                        viewModelHasBluetoothDeviceGetValue = viewModelHasBluetoothDevice.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasBluetoothDevice.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasBluetoothDeviceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasBluetoothDeviceGetValue);
                // Records which branch of the visibility expression was taken: true sets 0x400 and
                // false sets 0x200, in the local copy only.
                if((dirtyFlags & 0x188L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasBluetoothDeviceGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasBluetoothDevice.getValue()) ? View.VISIBLE : View.GONE
                    viewModelHasBluetoothDeviceViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasBluetoothDeviceGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null mode unboxes to false, so the switch is shown unchecked.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiverPowerDetectMode
                        viewModelReceiverPowerDetectMode = viewModel.getReceiverPowerDetectMode();
                    }
                    updateLiveDataRegistration(4, viewModelReceiverPowerDetectMode);


                    if (viewModelReceiverPowerDetectMode != null) {
                        // read viewModel.receiverPowerDetectMode.getValue()
                        viewModelReceiverPowerDetectModeGetValue = viewModelReceiverPowerDetectMode.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.receiverPowerDetectMode.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelReceiverPowerDetectModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReceiverPowerDetectModeGetValue);
            }
            // 0x1a0 is bit 5, bit 7 and bit 8: a change in the app version, a new model or a full
            // rebind.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appVersion
                        viewModelAppVersion = viewModel.getAppVersion();
                    }
                    // An ObservableField, so it is registered as an Observable rather than a
                    // LiveData.
                    updateRegistration(5, viewModelAppVersion);


                    if (viewModelAppVersion != null) {
                        // read viewModel.appVersion.get()
                        viewModelAppVersionGet = viewModelAppVersion.get();
                    }
            }
            // 0x1c0 is bit 6, bit 7 and bit 8.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedLang
                        viewModelSelectedLang = viewModel.getSelectedLang();
                    }
                    updateLiveDataRegistration(6, viewModelSelectedLang);


                    if (viewModelSelectedLang != null) {
                        // read viewModel.selectedLang.getValue()
                        viewModelSelectedLangGetValue = viewModelSelectedLang.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Each write below uses the same mask as the group that computed its value, so a view
            // is touched only when its input was re-read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionTextView, viewModelAppVersionGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boardVersionTextView, viewModelBoardVersionGetValue);
        }
        // Listeners are attached only on a full rebind; they read mViewModel when an event
        // arrives.
        if ((dirtyFlags & 0x100L) != 0) {

            this.deleteDeviceButton.setOnClickListener(mCallback4);
            this.languageLayout.setOnClickListener(mCallback6);
            // The null InverseBindingListener means there is no two-way binding: the switch's
            // state reaches the model only through mCallback5.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.receiverPowerDetectSwitch, mCallback5, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // deviceLayout holds the device name and the delete button, so GONE hides both.
            this.deviceLayout.setVisibility(viewModelHasBluetoothDeviceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameTextView, viewModelBluetoothNameGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The check-change listener is already attached, so a state change coming from the
            // LiveData also reaches onReceiverPowerDetectChanged, which sends nothing when the
            // value equals the current mode.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.receiverPowerDetectSwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelReceiverPowerDetectModeGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Within one pass the checked state above is set before the enabled state.
            this.receiverPowerDetectSwitch.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelReceiverPowerDetectSwitchEnabledGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedLanguageTextView, viewModelSelectedLangGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.zenvira.satconnect.ui.setting.SettingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The source ids are those given to the callbacks in the constructor. Id 2 (the switch)
        // never arrives here because it uses the checked-change path, and any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model bound, for example before setViewModel, the tap is ignored.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.deleteDevice()
                    viewModel.deleteDevice();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The language tap is likewise dropped while there is no view model.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onClickSelectLanguage()
                    viewModel.onClickSelectLanguage();
                }
                break;
            }
        }
    }
    /**
     * Only the power detect switch uses this path; callbackArg_1 is the new checked state.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.zenvira.satconnect.ui.setting.SettingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no view model bound, the switch still toggles on screen, but the change is not
        // reported anywhere.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // viewModel.onReceiverPowerDetectChanged(callbackArg_1)
            viewModel.onReceiverPowerDetectChanged(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.receiverPowerDetectSwitchEnabled
        flag 1 (0x2L): viewModel.bluetoothName
        flag 2 (0x4L): viewModel.boardVersion
        flag 3 (0x8L): viewModel.hasBluetoothDevice
        flag 4 (0x10L): viewModel.receiverPowerDetectMode
        flag 5 (0x20L): viewModel.appVersion
        flag 6 (0x40L): viewModel.selectedLang
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.hasBluetoothDevice ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.hasBluetoothDevice ? View.VISIBLE : View.GONE
    flag mapping end*/
}
