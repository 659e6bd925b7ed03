/*
 * Shows or hides the splash screen's progress bar according to the view model's connectProgress
 * LiveData. The constructor maps the views, clears their tags and calls invalidateAll.
 * invalidateAll, setViewModel and LiveData change callbacks each set a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits, re-registers the LiveData
 * observer, reads the current value and applies VISIBLE or GONE. mDirtyFlags is the only state
 * shared across threads, and every access to it is guarded by synchronized(this).
 */
package com.zenvira.satconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvira.satconnect.R;

public class FragmentSplashBindingImpl extends FragmentSplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have ids but no binding expression get fixed slots in the bindings array: 2
        // for the logo and 3 for the version text, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.logoImageView, 2);
        sViewsWithIds.put(R.id.appVersionTextView, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size; the private constructor reads indices 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only the connectProgress LiveData,
        // registered at local id 0, is watched.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers used to find these views during mapping, so they
        // hold no tag afterwards.
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Any bit inside 0x7 makes executeBindings recompute
                // everything, so 0x4 on its own forces a full refresh, even with no view model
                // set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings count as pending while any bit is set; executeBindings resets the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: viewModel variable id
        if (4 == variableId) {
            setViewModel((com.zenvira.satconnect.ui.splash.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvira.satconnect.ui.splash.SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced; notifyPropertyChanged(4) then informs
            // observers of the binding itself.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the connectProgress LiveData registered in executeBindings;
                // unknown ids return false, so no rebind follows.
                return onChangeViewModelConnectProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConnectProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelConnectProgress, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change arriving mid-bind sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelConnectProgressGetValue = null;
        int viewModelConnectProgressGetValueVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConnectProgress = null;
        com.zenvira.satconnect.ui.splash.SplashViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.connectProgress
                    viewModelConnectProgress = viewModel.getConnectProgress();
                }
                // This is called even with null, so a LiveData from a previous view model is
                // unregistered when the view model is cleared.
                updateLiveDataRegistration(0, viewModelConnectProgress);

                if (viewModelConnectProgress != null) {
                    // read viewModel.connectProgress.getValue()
                    viewModelConnectProgressGetValue = viewModelConnectProgress.getValue();
                }

            // read safeUnbox(viewModel.connectProgress.getValue())
            viewModelConnectProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectProgressGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                // safeUnbox turns null into false, so a missing view model, LiveData or value
                // hides the bar. For example, viewModel null leaves connectProgress null, the
                // value null, then false, giving GONE.
                if(viewModelConnectProgressGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read safeUnbox(viewModel.connectProgress.getValue()) ? View.VISIBLE : View.GONE
            viewModelConnectProgressGetValueVISIBLEViewGONE = ((viewModelConnectProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs only when bit 0x1, 0x2 or 0x4 was set.
            this.progressBar.setVisibility(viewModelConnectProgressGetValueVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.connectProgress
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
