/*
 * Connects the main screen's views to a MainViewModel. It observes four LiveData values
 * (platinumPowerOn, errorStatus, isOnDiseqc and antennaStatus), and it turns clicks and the switch
 * toggle into view-model calls. Changes are recorded as bits in mDirtyFlags under a lock.
 * executeBindings later snapshots and clears those bits, re-reads only the affected LiveData, and
 * pushes the derived drawables, colors, texts and checked state to the views. Five listener
 * objects built once in the constructor route events by source id into _internalCallbackOnClick
 * and _internalCallbackOnCheckedChanged, which look up the current view model when the event fires
 * and do nothing when none is set.
 */
package com.zenvira.satconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.zenvira.satconnect.R;
import com.zenvira.satconnect.generated.callback.OnCheckedChangeListener;
import com.zenvira.satconnect.generated.callback.OnClickListener;

/**
 * Acts as the Listener for both callback classes, so each OnClickListener or
 * OnCheckedChangeListener built with this object and a source id calls back into
 * _internalCallbackOnClick or _internalCallbackOnCheckedChanged here.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding implements com.zenvira.satconnect.generated.callback.OnClickListener.Listener, com.zenvira.satconnect.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Null because this layout has no included layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that carries no binding expression to its slot in the bindings array.
        // These views take slots 10 to 29, while slots 0 to 9 hold the views the constructor
        // clears and binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.logButton, 11);
        sViewsWithIds.put(R.id.settingImageView, 12);
        sViewsWithIds.put(R.id.topLayout, 13);
        sViewsWithIds.put(R.id.antennaStatusTitleTextView, 14);
        sViewsWithIds.put(R.id.lleftGuideline, 15);
        sViewsWithIds.put(R.id.rrightGuideline, 16);
        sViewsWithIds.put(R.id.selectSatLayout, 17);
        sViewsWithIds.put(R.id.selectSatTitleTextView, 18);
        sViewsWithIds.put(R.id.wheelview, 19);
        sViewsWithIds.put(R.id.controllerTitleTextView, 20);
        sViewsWithIds.put(R.id.topControllerLayout, 21);
        sViewsWithIds.put(R.id.homeLightLayout, 22);
        sViewsWithIds.put(R.id.homeBtnImageView, 23);
        sViewsWithIds.put(R.id.searchLightLayout, 24);
        sViewsWithIds.put(R.id.bottomControllerLayout, 25);
        sViewsWithIds.put(R.id.manualTuneControllerLayout, 26);
        sViewsWithIds.put(R.id.satDirectionControllerLayout, 27);
        sViewsWithIds.put(R.id.leftGuideline, 28);
        sViewsWithIds.put(R.id.rightGuideline, 29);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The text view in slot 8 that shows the on or off string for isOnDiseqc; it is kept in this
     * class rather than passed to the super constructor.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private OnClickListener mCallback19;
    /**
     * Each callback pairs this object with a source id. mCallback17 is id 1 for the power switch,
     * and mCallback18 to mCallback21 are ids 2 to 5 for the home, search, diseqc and firmware
     * layouts, matching the cases in the callback methods.
     */
    private OnCheckedChangeListener mCallback17;
    private OnClickListener mCallback21;
    private OnClickListener mCallback20;
    private OnClickListener mCallback18;

    /**
     * mapBindings walks root and fills a 30-slot array, one slot for each index 0 to 29 that the
     * private constructor reads; ids listed in sViewsWithIds land in slots 10 to 29.
     */
    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, the LiveData slots 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange. Each view is cast from its bindings slot,
        // so a slot and its cast type must agree or the cast throws ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.wx.wheelview.widget.WheelView) bindings[19]
            );
        // Clears the tag on each view that executeBindings writes to, including the root and slot
        // 8, once mapBindings has located them.
        this.antennaStatusLayout.setTag(null);
        this.antennaStatusTextView.setTag(null);
        this.diseqcControllerLayout.setTag(null);
        this.diseqcLightLayout.setTag(null);
        this.firmwareControllerLayout.setTag(null);
        this.homeControllerLayout.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.platinumPowerSwitch.setTag(null);
        this.searchControllerLayout.setTag(null);
        // Records this binding on the root view, so a later bind or getBinding call on root
        // returns this object.
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 3);
        mCallback17 = new OnCheckedChangeListener(this, 1);
        mCallback21 = new OnClickListener(this, 5);
        mCallback20 = new OnClickListener(this, 4);
        mCallback18 = new OnClickListener(this, 2);
        // Starts with only the full-rebind flag 0x20. That flag is inside every mask in
        // executeBindings, so the first pass reads all four values and also attaches the listeners
        // created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Since 0x20 is part of every mask checked in
                // executeBindings, any bits it overwrites would be covered anyway.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the same property id that setViewModel reports through notifyPropertyChanged. A
        // value of another type makes the cast throw ClassCastException, and any other id returns
        // false so the caller knows the variable was not handled here.
        if (4 == variableId) {
            setViewModel((com.zenvira.satconnect.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenvira.satconnect.ui.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x10 is in all four value masks (0x31, 0x32, 0x34, 0x38). A new view model
            // therefore makes the next pass re-read every LiveData and move each observer from the
            // old object to the new one.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        // A null view model is accepted; the next pass then registers null in all four slots and
        // resets the views to their default states.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so
        // slots 0 to 3 map to the four LiveData values. An unknown slot returns false and no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlatinumPowerOn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsOnDiseqc((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAntennaStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlatinumPowerOn(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPlatinumPowerOn, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData observer reports, sets a bit.
        // Returning true makes the base class request a rebind, and in that pass only the blocks
        // whose mask contains 0x1 run.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorStatus, int fieldId) {
        // Same pattern with bit 0x2, which selects the 0x32 block for the error background and
        // text color.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOnDiseqc(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsOnDiseqc, int fieldId) {
        // Bit 0x4 selects the 0x34 block for the light drawable and the on or off text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAntennaStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelAntennaStatus, int fieldId) {
        // Bit 0x8 selects the 0x38 block for the antenna status text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When viewModel, a LiveData or its value is null, the reads below are skipped and
        // safeUnbox turns the null Boolean into false. The switch is then unchecked, the layout
        // uses round_5_layout with black text, the light is img_light_off and the antenna text is
        // null.
        java.lang.Boolean viewModelPlatinumPowerOnGetValue = null;
        java.lang.Boolean viewModelErrorStatusGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPlatinumPowerOn = null;
        java.lang.Boolean viewModelIsOnDiseqcGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOnDiseqc = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelErrorStatus = null;
        java.lang.String viewModelAntennaStatusGetValue = null;
        boolean viewModelPlatinumPowerOnUnboxViewModelPlatinumPowerOnGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAntennaStatus = null;
        boolean viewModelIsOnDiseqcUnboxViewModelIsOnDiseqcGet = false;
        com.zenvira.satconnect.ui.main.MainViewModel viewModel = mViewModel;
        boolean viewModelErrorStatusUnboxViewModelErrorStatusGetValue = false;
        int antennaStatusTextViewViewModelErrorStatusColor = 0;
        java.lang.String diseqcLightLayoutViewModelIsOnDiseqcInt0ViewModelDiseqcOnTextViewModelDiseqcOffText = null;
        android.graphics.drawable.Drawable antennaStatusLayoutViewModelErrorStatusDrawable = null;
        android.graphics.drawable.Drawable diseqcLightLayoutViewModelIsOnDiseqcInt0DrawableImgLightOnEnableDisableDrawableImgLightOff = null;

        // 0x3f covers flags 0 to 5, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // For example, a change in platinumPowerOn sets only 0x1, so of the four blocks only
            // this one (mask 0x31) runs. setViewModel's 0x10 or a full rebind's 0x20 runs all
            // four.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.platinumPowerOn
                        viewModelPlatinumPowerOn = viewModel.getPlatinumPowerOn();
                    }
                    // Observes the LiveData just read in slot 0 and replaces any observer on a
                    // previous one. With null it only drops the old observer, so later changes
                    // reach onFieldChange only for the LiveData read here.
                    updateLiveDataRegistration(0, viewModelPlatinumPowerOn);


                    if (viewModelPlatinumPowerOn != null) {
                        // read viewModel.platinumPowerOn.getValue()
                        viewModelPlatinumPowerOnGetValue = viewModelPlatinumPowerOn.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.platinumPowerOn.getValue())
                    viewModelPlatinumPowerOnUnboxViewModelPlatinumPowerOnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlatinumPowerOnGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorStatus
                        viewModelErrorStatus = viewModel.getErrorStatus();
                    }
                    // Slot 1, paired with onChangeViewModelErrorStatus and bit 0x2.
                    updateLiveDataRegistration(1, viewModelErrorStatus);


                    if (viewModelErrorStatus != null) {
                        // read viewModel.errorStatus.getValue()
                        viewModelErrorStatusGetValue = viewModelErrorStatus.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.errorStatus.getValue())
                    viewModelErrorStatusUnboxViewModelErrorStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorStatusGetValue);


                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelErrorStatusUnboxViewModelErrorStatusGetValue) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                    }

                    // red background and white text while the antenna reports an error
                    antennaStatusLayoutViewModelErrorStatusDrawable = AppCompatResources.getDrawable(antennaStatusLayout.getContext(), (viewModelErrorStatusUnboxViewModelErrorStatusGetValue) ? (R.drawable.round_5_red_layout) : (R.drawable.round_5_layout));
                    // For example, an errorStatus of false or null gives round_5_layout with black
                    // text. The background and color are applied together in the matching 0x32
                    // block after the read phase.
                    antennaStatusTextViewViewModelErrorStatusColor = getColorFromResource(this.antennaStatusTextView, (viewModelErrorStatusUnboxViewModelErrorStatusGetValue) ? (R.color.white) : (R.color.black));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOnDiseqc
                        viewModelIsOnDiseqc = viewModel.isOnDiseqc();
                    }
                    // Slot 2, paired with onChangeViewModelIsOnDiseqc and bit 0x4.
                    updateLiveDataRegistration(2, viewModelIsOnDiseqc);


                    if (viewModelIsOnDiseqc != null) {
                        // read viewModel.isOnDiseqc.getValue()
                        viewModelIsOnDiseqcGetValue = viewModelIsOnDiseqc.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOnDiseqc.getValue())
                    viewModelIsOnDiseqcUnboxViewModelIsOnDiseqcGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOnDiseqcGetValue);


                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelIsOnDiseqcUnboxViewModelIsOnDiseqcGet) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                        }
                    }

                // For example, isOnDiseqc holding true selects img_light_on_enable_disable and
                // diseqc_on_text. False, a null value or a null view model selects img_light_off
                // and diseqc_off_text, which go to diseqcLightLayout and mboundView8.
                diseqcLightLayoutViewModelIsOnDiseqcInt0DrawableImgLightOnEnableDisableDrawableImgLightOff = AppCompatResources.getDrawable(diseqcLightLayout.getContext(), (viewModelIsOnDiseqcUnboxViewModelIsOnDiseqcGet) ? (R.drawable.img_light_on_enable_disable) : (R.drawable.img_light_off));

                diseqcLightLayoutViewModelIsOnDiseqcInt0ViewModelDiseqcOnTextViewModelDiseqcOffText = mboundView8.getResources().getString((viewModelIsOnDiseqcUnboxViewModelIsOnDiseqcGet) ? (R.string.diseqc_on_text) : (R.string.diseqc_off_text));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.antennaStatus
                        viewModelAntennaStatus = viewModel.getAntennaStatus();
                    }
                    // Slot 3. The string is used unconverted, so a null value or a null view model
                    // sets null text on antennaStatusTextView.
                    updateLiveDataRegistration(3, viewModelAntennaStatus);


                    if (viewModelAntennaStatus != null) {
                        // read viewModel.antennaStatus.getValue()
                        viewModelAntennaStatusGetValue = viewModelAntennaStatus.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // Views are written only after every read has finished, and only for the blocks whose
            // mask matches, so an unrelated change leaves these views untouched.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.antennaStatusLayout, antennaStatusLayoutViewModelErrorStatusDrawable);
            this.antennaStatusTextView.setTextColor(antennaStatusTextViewViewModelErrorStatusColor);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.antennaStatusTextView, viewModelAntennaStatusGetValue);
        }
        // Listeners are attached only on a full rebind. The callback objects never change and look
        // up mViewModel when an event fires, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.diseqcControllerLayout.setOnClickListener(mCallback20);
            this.firmwareControllerLayout.setOnClickListener(mCallback21);
            this.homeControllerLayout.setOnClickListener(mCallback18);
            // Sets only the checked-change callback. The null InverseBindingListener means
            // toggling the switch does not write back into platinumPowerOn; it only calls
            // onPlatinumPowerChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.platinumPowerSwitch, mCallback17, (androidx.databinding.InverseBindingListener)null);
            this.searchControllerLayout.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.diseqcLightLayout, diseqcLightLayoutViewModelIsOnDiseqcInt0DrawableImgLightOnEnableDisableDrawableImgLightOff);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, diseqcLightLayoutViewModelIsOnDiseqcInt0ViewModelDiseqcOnTextViewModelDiseqcOffText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The adapter calls setChecked only when the state differs. Such a change fires
            // mCallback17, which the 0x20 block has already attached, so a new platinumPowerOn
            // value also reaches onPlatinumPowerChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.platinumPowerSwitch, viewModelPlatinumPowerOnUnboxViewModelPlatinumPowerOnGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.zenvira.satconnect.ui.main.MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel at click time, so the view model that is current when the event fires
        // gets the call. A null view model or an id outside 2 to 5 does nothing.
        switch(sourceId) {
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {



                    // viewModel.searchSatellite()
                    viewModel.searchSatellite();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {



                    // viewModel.moveHomePosition()
                    viewModel.moveHomePosition();
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {



                    // viewModel.onFirmwareUpdateClick()
                    viewModel.onFirmwareUpdateClick();
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {



                    // viewModel.onDiseqcClick()
                    viewModel.onDiseqcClick();
                }
                break;
            }
        }
    }
    /**
     * Only the switch uses this path (source id 1), so sourceId is not checked. callbackArg_1 is
     * the new checked state, forwarded unless no view model is set.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zenvira.satconnect.ui.main.MainViewModel viewModel = mViewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.onPlatinumPowerChanged(callbackArg_1)
            viewModel.onPlatinumPowerChanged(callbackArg_1);
        }
    }
    // dirty flag
    // flag 0 (0x1L): viewModel.platinumPowerOn
    // flag 1 (0x2L): viewModel.errorStatus
    // flag 2 (0x4L): viewModel.isOnDiseqc
    // flag 3 (0x8L): viewModel.antennaStatus
    // flag 4 (0x10L): viewModel
    // flag 5 (0x20L): full rebind, also sets the listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
