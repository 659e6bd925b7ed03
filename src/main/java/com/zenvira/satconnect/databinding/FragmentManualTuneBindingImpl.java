/*
 * Binds the manual-tune layout to a ManualTuneViewModel through the Android data binding library.
 * The constructor maps 26 view slots and builds six click listeners, then marks everything dirty.
 * A call to setViewModel, or a change in one of six observed LiveData values, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, re-reads
 * only the affected LiveData, re-registers observers, and writes text and image resources into the
 * views. Clicks come back through _internalCallbackOnClick, which sends each listener's source id
 * to one view model action, but only while a view model is set.
 */
package com.zenvira.satconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvira.satconnect.R;

/**
 * Each listener built in the constructor is given this binding and a source id, and
 * _internalCallbackOnClick switches on that id.
 */
public class FragmentManualTuneBindingImpl extends FragmentManualTuneBinding implements com.zenvira.satconnect.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts exist, so mapBindings is given null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 13 to 25 of the bindings array. These numbers must match
        // the bindings[] indices cast in the private constructor; for example, topLayout at 13
        // arrives as the last ConstraintLayout argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 13);
        sViewsWithIds.put(R.id.signal_level_layout, 14);
        sViewsWithIds.put(R.id.signalLevelTitleTextView, 15);
        sViewsWithIds.put(R.id.lleftGuideline, 16);
        sViewsWithIds.put(R.id.rrightGuideline, 17);
        sViewsWithIds.put(R.id.azimuthAngleTitleTextView, 18);
        sViewsWithIds.put(R.id.azimuthAngleLayout, 19);
        sViewsWithIds.put(R.id.elevationAngleTitleTextView, 20);
        sViewsWithIds.put(R.id.elevationAngleLayout, 21);
        sViewsWithIds.put(R.id.skewAngleTitleTextView, 22);
        sViewsWithIds.put(R.id.skewAngleLayout, 23);
        sViewsWithIds.put(R.id.leftGuideline, 24);
        sViewsWithIds.put(R.id.rightGuideline, 25);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener skewCcwListener;
    /**
     * Source ids set in the constructor pick the case in _internalCallbackOnClick: azimuthCw 1,
     * azimuthCcw 2, elUp 3, elDown 4, skewCcw 5, skewCw 6.
     */
    private final android.view.View.OnClickListener azimuthCwListener;
    private final android.view.View.OnClickListener skewCwListener;
    private final android.view.View.OnClickListener azimuthCcwListener;
    private final android.view.View.OnClickListener elUpListener;
    private final android.view.View.OnClickListener elDownListener;

    /**
     * The size 26 makes indices 0 to 25 exist, covering slots 0 to 12 for the bound views and 13
     * to 25 from sViewsWithIds.
     */
    public FragmentManualTuneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentManualTuneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observed fields, matching registration slots 0 to 5 used by
        // executeBindings and onFieldChange. The casts must follow the parent constructor's
        // parameter order; a wrong index yields a ClassCastException or the wrong view in a field.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        // Clears the tag on each view this binding writes to or attaches a listener to.
        this.azimuthAngleLeftImageView.setTag(null);
        this.azimuthAngleRightImageView.setTag(null);
        this.azimuthAngleTextView.setTag(null);
        this.azimuthImageView.setTag(null);
        this.elevationAngleDownImageView.setTag(null);
        this.elevationAngleTextView.setTag(null);
        this.elevationAngleUpImageView.setTag(null);
        this.elevationImageView.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.skewAngleImageView.setTag(null);
        this.skewAngleTextView.setTag(null);
        this.skewLeftRightImageView.setTag(null);
        this.skewRightLeftImageView.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        skewCcwListener = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 5);
        azimuthCwListener = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 1);
        skewCwListener = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 6);
        azimuthCcwListener = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 2);
        elUpListener = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 3);
        elDownListener = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 4);
        // The field initializer has already set all bits; this replaces them with 0x80. Every mask
        // in executeBindings includes 0x80, so the first pass reads all six values and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x80 alone already selects every
                // block in executeBindings.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations can fold
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so pending work is just a nonzero dirty mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the same id passed to notifyPropertyChanged in setViewModel. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (4 == variableId) {
            setViewModel((com.zenvira.satconnect.ui.tune.ManualTuneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvira.satconnect.ui.tune.ManualTuneViewModel ViewModel) {
        // Flag 0x40 is in all six LiveData masks but not in the listener mask. A new view model
        // therefore re-reads and re-registers every value without reattaching the listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 elevationAngle, 1
        // skImg, 2 aziImg, 3 elImg, 4 azimuthAngle, 5 skewAngle. An unknown slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelElevationAngle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSkImg((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelAziImg((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelElImg((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelAzimuthAngle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSkewAngle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelElevationAngle(androidx.lifecycle.LiveData<java.lang.String> ViewModelElevationAngle, int fieldId) {
        // Only fieldId 0 marks the value dirty and returns true; any other fieldId leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above, marking bit 0x2 for slot 1.
     */
    private boolean onChangeViewModelSkImg(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSkImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAziImg(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAziImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelElImg(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelElImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 selects the 0xd0 blocks, which re-read azimuthAngle and rewrite
     * azimuthAngleTextView.
     */
    private boolean onChangeViewModelAzimuthAngle(androidx.lifecycle.LiveData<java.lang.String> ViewModelAzimuthAngle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSkewAngle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSkewAngle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives while the views
        // are being written sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The int results stay 0 when their block is skipped or the value is null, and are passed
        // as 0 to imageRes.
        int viewModelElImgGetValue = 0;
        int viewModelAziImgGetValue = 0;
        int viewModelSkImgGetValue = 0;
        com.zenvira.satconnect.ui.tune.ManualTuneViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelElImg = null;
        java.lang.Integer viewModelElImgGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelElevationAngle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAziImg = null;
        java.lang.Integer viewModelAziImgGetValue1 = null;
        java.lang.String viewModelElevationAngleGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSkImg = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAzimuthAngle = null;
        java.lang.String viewModelAzimuthAngleGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSkewAngle = null;
        java.lang.Integer viewModelSkImgGetValue1 = null;
        java.lang.String viewModelSkewAngleGetValue1 = null;

        // 0xff covers all eight flags; the inner masks pick which values to re-read.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80, 0x40 and 0x1. If only elevationAngle changed, dirtyFlags is 0x1: 0x1 &
            // 0xc1 is nonzero, so this block runs, while 0x1 & 0xc2 is 0, so skImg is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.elevationAngle
                        viewModelElevationAngle = viewModel.getElevationAngle();
                    }
                    // Called even when viewModelElevationAngle is null, so slot 0 always tracks
                    // the current view model's LiveData or nothing.
                    updateLiveDataRegistration(0, viewModelElevationAngle);


                    if (viewModelElevationAngle != null) {
                        // read viewModel.elevationAngle.getValue()
                        viewModelElevationAngleGetValue1 = viewModelElevationAngle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.skImg
                        viewModelSkImg = viewModel.getSkImg();
                    }
                    updateLiveDataRegistration(1, viewModelSkImg);


                    // A null LiveData or null value leaves the Integer null, and safeUnbox then
                    // turns it into 0.
                    if (viewModelSkImg != null) {
                        // read viewModel.skImg.getValue()
                        viewModelSkImgGetValue1 = viewModelSkImg.getValue();
                    }


                    // read ViewModel == null ? 0 : androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getSkImg().getValue())
                    viewModelSkImgGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSkImgGetValue1);
            }
            // Mask 0xc4 adds bit 0x4, set by onChangeViewModelAziImg.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.aziImg
                        viewModelAziImg = viewModel.getAziImg();
                    }
                    updateLiveDataRegistration(2, viewModelAziImg);


                    if (viewModelAziImg != null) {
                        // read viewModel.aziImg.getValue()
                        viewModelAziImgGetValue1 = viewModelAziImg.getValue();
                    }


                    // read ViewModel == null ? 0 : androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getAziImg().getValue())
                    viewModelAziImgGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAziImgGetValue1);
            }
            // Mask 0xc8 adds bit 0x8, set by onChangeViewModelElImg.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.elImg
                        viewModelElImg = viewModel.getElImg();
                    }
                    updateLiveDataRegistration(3, viewModelElImg);


                    if (viewModelElImg != null) {
                        // read viewModel.elImg.getValue()
                        viewModelElImgGetValue1 = viewModelElImg.getValue();
                    }


                    // read ViewModel == null ? 0 : androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getElImg().getValue())
                    viewModelElImgGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelElImgGetValue1);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.azimuthAngle
                        viewModelAzimuthAngle = viewModel.getAzimuthAngle();
                    }
                    updateLiveDataRegistration(4, viewModelAzimuthAngle);


                    if (viewModelAzimuthAngle != null) {
                        // read viewModel.azimuthAngle.getValue()
                        viewModelAzimuthAngleGetValue1 = viewModelAzimuthAngle.getValue();
                    }
            }
            // Mask 0xe0 adds bit 0x20, set by onChangeViewModelSkewAngle.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.skewAngle
                        viewModelSkewAngle = viewModel.getSkewAngle();
                    }
                    updateLiveDataRegistration(5, viewModelSkewAngle);


                    if (viewModelSkewAngle != null) {
                        // read viewModel.skewAngle.getValue()
                        viewModelSkewAngleGetValue1 = viewModelSkewAngle.getValue();
                    }
            }
        }
        // Each write uses the same mask as its read. If they differed, a view would be written
        // with the null or 0 it was declared with and lose its shown value.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.azimuthAngleTextView, viewModelAzimuthAngleGetValue1);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.zenvira.satconnect.ui.ImageBindingAdapter.imageRes(this.azimuthImageView, viewModelAziImgGetValue);
        }
        // Only invalidateAll and the initial field value set 0x80, so the listeners are attached
        // on a full invalidation and not on a view model swap. The left azimuth arrow gets the Cw
        // listener and the right one gets Ccw; skewLeftRight gets Ccw.
        if ((dirtyFlags & 0x80L) != 0) {

            this.azimuthAngleLeftImageView.setOnClickListener(azimuthCwListener);
            this.azimuthAngleRightImageView.setOnClickListener(azimuthCcwListener);
            this.elevationAngleDownImageView.setOnClickListener(elDownListener);
            this.elevationAngleUpImageView.setOnClickListener(elUpListener);
            this.skewLeftRightImageView.setOnClickListener(skewCcwListener);
            this.skewRightLeftImageView.setOnClickListener(skewCwListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elevationAngleTextView, viewModelElevationAngleGetValue1);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.zenvira.satconnect.ui.ImageBindingAdapter.imageRes(this.elevationImageView, viewModelElImgGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.zenvira.satconnect.ui.ImageBindingAdapter.imageRes(this.skewAngleImageView, viewModelSkImgGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skewAngleTextView, viewModelSkewAngleGetValue1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel once into a local, so the null check and the call use the
        // same reference even if setViewModel runs at the same time. A click with no view model
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.zenvira.satconnect.ui.tune.ManualTuneViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.azimuthCwClick();
                }
                break;
            }
            // Source id 2 comes from azimuthCcwListener, which is attached to
            // azimuthAngleRightImageView.
            case 2: {
                // localize variables for thread safety
                com.zenvira.satconnect.ui.tune.ManualTuneViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.azimuthCcwClick();
                }
                break;
            }
            // Source id 3 comes from elUpListener, which is attached to elevationAngleUpImageView.
            case 3: {
                // localize variables for thread safety
                com.zenvira.satconnect.ui.tune.ManualTuneViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.elUpClick();
                }
                break;
            }
            // Source id 4 comes from elDownListener, which is attached to
            // elevationAngleDownImageView.
            case 4: {
                // localize variables for thread safety
                com.zenvira.satconnect.ui.tune.ManualTuneViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.elDownClick();
                }
                break;
            }
            // Source id 5 comes from skewCcwListener, which is attached to skewLeftRightImageView.
            case 5: {
                // localize variables for thread safety
                com.zenvira.satconnect.ui.tune.ManualTuneViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.skewCcwClick();
                }
                break;
            }
            // Source id 6 comes from skewCwListener, which is attached to skewRightLeftImageView.
            case 6: {
                // localize variables for thread safety
                com.zenvira.satconnect.ui.tune.ManualTuneViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.skewCwClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.elevationAngle
        flag 1 (0x2L): viewModel.skImg
        flag 2 (0x4L): viewModel.aziImg
        flag 3 (0x8L): viewModel.elImg
        flag 4 (0x10L): viewModel.azimuthAngle
        flag 5 (0x20L): viewModel.skewAngle
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
