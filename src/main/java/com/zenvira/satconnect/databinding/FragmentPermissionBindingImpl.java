/*
 * Binds the permission screen's layout to a PermissionFragment and a PermissionViewModel. Three
 * agreement rows (terms, Bluetooth, location) each show a check_on or check_off image chosen from
 * a Boolean LiveData on the view model. The bottom button is enabled only when all three values
 * are true. Setters and LiveData observers only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and recomputes only the views whose inputs
 * changed. Clicks on the three rows and the button go through listeners carrying ids 1 to 4, land
 * in _internalCallbackOnClick and are forwarded to the view model with the current fragment.
 */
package com.zenvira.satconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.zenvira.satconnect.R;

/**
 * Implements the click Listener so the four listeners built in the constructor can route back to
 * this binding by their source id.
 */
public class FragmentPermissionBindingImpl extends FragmentPermissionBinding implements com.zenvira.satconnect.generated.callback.OnClickListener.Listener {

    /**
     * This layout has no included layouts, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are only looked up by id fill slots 8 to 12 of the bindings array; slots 0 to
        // 7 hold the root and the views carrying binding expressions or click handlers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.termsInfoTextView, 8);
        sViewsWithIds.put(R.id.permission_bluetooth_rationale_textView, 9);
        sViewsWithIds.put(R.id.permissionLocationRationaleTextView, 10);
        sViewsWithIds.put(R.id.leftGuideline, 11);
        sViewsWithIds.put(R.id.rightGuideline, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public FragmentPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-slot array, matching the highest
        // index 12 used below, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots this binding observes: 0 location, 1 Bluetooth, 2
        // terms, as used by onFieldChange and executeBindings.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag each mapped view carried from the layout, so that tag is free again once
        // the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.permissionBluetoothLayout.setTag(null);
        this.permissionBtn.setTag(null);
        this.permissionLocationLayout.setTag(null);
        this.termsAgreeLayout.setTag(null);
        // Ties this binding to the root view so DataBindingUtil.getBinding can find it from the
        // root.
        setRootTag(root);
        // listeners
        mCallback8 = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings sets the three images, the button
        // state and the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 instead of OR-ing it is enough because 0x20 lies inside every
                // mask executeBindings tests, so it forces a full pass; it also replaces the
                // all-ones value from the field initializer.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the fragment bit 0x8 that executeBindings
            // never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ids 1 (fragment) and 4 (view model) belong to this layout; any other id
        // returns false so the caller knows nothing was set, and a value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setFragment((com.zenvira.satconnect.ui.permission.PermissionFragment) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.zenvira.satconnect.ui.permission.PermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.zenvira.satconnect.ui.permission.PermissionFragment Fragment) {
        // Bit 0x8 lies outside every mask in executeBindings, so a new fragment redraws nothing;
        // the click handler reads mFragment at click time instead.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenvira.satconnect.ui.permission.PermissionViewModel ViewModel) {
        // Bit 0x10 lies inside every data mask, so a new view model makes the next pass re-read
        // all three LiveData objects and move the observers to them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 location, 1 Bluetooth, 2
        // terms); a true result asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEventPermissionLocationAgree((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEventPermissionBluetoothAgree((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEventTermsAgree((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEventPermissionLocationAgree(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEventPermissionLocationAgree, int fieldId) {
        // Only field id 0, a change of the whole value, marks the location bit 0x1; any other
        // field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEventPermissionBluetoothAgree(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEventPermissionBluetoothAgree, int fieldId) {
        // Same rule as above, marking the Bluetooth bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEventTermsAgree(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEventTermsAgree, int fieldId) {
        // Same rule again, marking the terms bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvira.satconnect.ui.permission.PermissionFragment fragment = mFragment;
        com.zenvira.satconnect.ui.permission.PermissionViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEventPermissionLocationAgree = null;
        boolean viewModelEventPermissionBluetoothAgreeGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEventPermissionBluetoothAgree = null;
        android.graphics.drawable.Drawable viewModelEventPermissionBluetoothAgreeIsTrueMboundView4AndroidDrawableCheckOnMboundView4AndroidDrawableCheckOff = null;
        boolean viewModelEventTermsAgreeGetValue = false;
        android.graphics.drawable.Drawable viewModelEventTermsAgreeIsTrueMboundView2AndroidDrawableCheckOnMboundView2AndroidDrawableCheckOff = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEventTermsAgree = null;
        boolean viewModelEventPermissionLocationAgreeGetValue = false;
        android.graphics.drawable.Drawable viewModelEventPermissionLocationAgreeIsTrueMboundView6AndroidDrawableCheckOnMboundView6AndroidDrawableCheckOff = null;

        // Bits 0x1, 0x2 and 0x4 are the location, Bluetooth and terms LiveData, 0x10 is the view
        // model and 0x20 a full invalidate; masks 0x31, 0x32 and 0x34 pick one row each and 0x37
        // any of them, while higher bits are set during the pass to record which branch a ternary
        // or && took.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.eventPermissionLocationAgree
                    viewModelEventPermissionLocationAgree = viewModel.getEventPermissionLocationAgree();
                }
                // With a null view model this registers null, which drops any earlier observer
                // held in slot 0.
                updateLiveDataRegistration(0, viewModelEventPermissionLocationAgree);


                // safeUnbox turns a null Boolean into false, so a missing LiveData or an unset
                // value shows check_off.
                if (viewModelEventPermissionLocationAgree != null) {
                    // read viewModel.eventPermissionLocationAgree.getValue()
                    viewModelEventPermissionLocationAgreeGetValue = ViewDataBinding.safeUnbox(viewModelEventPermissionLocationAgree.getValue());
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelEventPermissionLocationAgreeGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read viewModel.eventPermissionLocationAgree.getValue() ? @drawable/check_on : @drawable/check_off
                viewModelEventPermissionLocationAgreeIsTrueMboundView6AndroidDrawableCheckOnMboundView6AndroidDrawableCheckOff = viewModelEventPermissionLocationAgreeGetValue ? AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.check_on) : AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.check_off);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.eventPermissionBluetoothAgree
                    viewModelEventPermissionBluetoothAgree = viewModel.getEventPermissionBluetoothAgree();
                }
                updateLiveDataRegistration(1, viewModelEventPermissionBluetoothAgree);


                if (viewModelEventPermissionBluetoothAgree != null) {
                    // read viewModel.eventPermissionBluetoothAgree.getValue()
                    viewModelEventPermissionBluetoothAgreeGetValue = ViewDataBinding.safeUnbox(viewModelEventPermissionBluetoothAgree.getValue());
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelEventPermissionBluetoothAgreeGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read viewModel.eventPermissionBluetoothAgree.getValue() ? @drawable/check_on : @drawable/check_off
                viewModelEventPermissionBluetoothAgreeIsTrueMboundView4AndroidDrawableCheckOnMboundView4AndroidDrawableCheckOff = viewModelEventPermissionBluetoothAgreeGetValue ? AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.check_on) : AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.check_off);
            }
                // The terms value is read on any change in the 0x37 group, not only on 0x34,
                // because it gates the button state computed below.
                if (viewModel != null) {
                    // read viewModel.eventTermsAgree
                    viewModelEventTermsAgree = viewModel.getEventTermsAgree();
                }
                updateLiveDataRegistration(2, viewModelEventTermsAgree);


                if (viewModelEventTermsAgree != null) {
                    // read viewModel.eventTermsAgree.getValue()
                    viewModelEventTermsAgreeGetValue = ViewDataBinding.safeUnbox(viewModelEventTermsAgree.getValue());
                }
            if ((dirtyFlags & 0x37L) != 0) {
                // 0x200 records that terms is true, which triggers the Bluetooth read at the next
                // block.
                if (viewModelEventTermsAgreeGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModelEventTermsAgreeGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // The terms image is rebuilt only when the terms bit, the view model bit or 0x20 is
            // set.
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.eventTermsAgree.getValue() ? @drawable/check_on : @drawable/check_off
                viewModelEventTermsAgreeIsTrueMboundView2AndroidDrawableCheckOnMboundView2AndroidDrawableCheckOff = viewModelEventTermsAgreeGetValue ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.check_on) : AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.check_off);
            }
        }
        // When terms is true the && below needs the Bluetooth value, so it is read here in case
        // the 0x32 block was skipped; for example, with only 0x4 set and terms true, Bluetooth is
        // read here and not above.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.eventPermissionBluetoothAgree
                    viewModelEventPermissionBluetoothAgree = viewModel.getEventPermissionBluetoothAgree();
                }
                updateLiveDataRegistration(1, viewModelEventPermissionBluetoothAgree);


                if (viewModelEventPermissionBluetoothAgree != null) {
                    // read viewModel.eventPermissionBluetoothAgree.getValue()
                    viewModelEventPermissionBluetoothAgreeGetValue = ViewDataBinding.safeUnbox(viewModelEventPermissionBluetoothAgree.getValue());
                }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModelEventPermissionBluetoothAgreeGetValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        boolean permissionBtnSetEnabledViewModelEventTermsAgreePermissionBtnSetEnabledViewModelEventPermissionBluetoothAgree = false;
        // The button state is terms && Bluetooth && location, built in two steps, with Bluetooth
        // and location read only when the operands before them are true.
        if ((dirtyFlags & 0x37L) != 0) {

                // read viewModel.eventTermsAgree.getValue() && viewModel.eventPermissionBluetoothAgree.getValue()
                permissionBtnSetEnabledViewModelEventTermsAgreePermissionBtnSetEnabledViewModelEventPermissionBluetoothAgree = viewModelEventTermsAgreeGetValue && viewModelEventPermissionBluetoothAgreeGetValue;
                if ((dirtyFlags & 0x37L) != 0) {
                    if (permissionBtnSetEnabledViewModelEventTermsAgreePermissionBtnSetEnabledViewModelEventPermissionBluetoothAgree) {
                            // 0x80 records that terms and Bluetooth are both true, which triggers
                            // the location read below.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // Same lazy read for location, covering passes where the 0x31 block did not run; for
        // example, with only 0x2 set and terms and Bluetooth true, location is read here.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.eventPermissionLocationAgree
                    viewModelEventPermissionLocationAgree = viewModel.getEventPermissionLocationAgree();
                }
                updateLiveDataRegistration(0, viewModelEventPermissionLocationAgree);


                if (viewModelEventPermissionLocationAgree != null) {
                    // read viewModel.eventPermissionLocationAgree.getValue()
                    viewModelEventPermissionLocationAgreeGetValue = ViewDataBinding.safeUnbox(viewModelEventPermissionLocationAgree.getValue());
                }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModelEventPermissionLocationAgreeGetValue) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        boolean permissionBtnSetEnabledViewModelEventTermsAgreePermissionBtnSetEnabledViewModelEventPermissionLocationAgree = false;
        if ((dirtyFlags & 0x37L) != 0) {

                // read viewModel.eventTermsAgree.getValue() && viewModel.eventPermissionBluetoothAgree.getValue() && viewModel.eventPermissionLocationAgree.getValue()
                permissionBtnSetEnabledViewModelEventTermsAgreePermissionBtnSetEnabledViewModelEventPermissionLocationAgree = permissionBtnSetEnabledViewModelEventTermsAgreePermissionBtnSetEnabledViewModelEventPermissionBluetoothAgree && viewModelEventPermissionLocationAgreeGetValue;
                if ((dirtyFlags & 0x37L) != 0) {
                    if (permissionBtnSetEnabledViewModelEventTermsAgreePermissionBtnSetEnabledViewModelEventPermissionLocationAgree) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
        }

        // Each image is reset only when its own row bit, the view model bit or 0x20 is set, so the
        // other images keep their drawables.
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView2.setImageDrawable(viewModelEventTermsAgreeIsTrueMboundView2AndroidDrawableCheckOnMboundView2AndroidDrawableCheckOff);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView4.setImageDrawable(viewModelEventPermissionBluetoothAgreeIsTrueMboundView4AndroidDrawableCheckOnMboundView4AndroidDrawableCheckOff);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView6.setImageDrawable(viewModelEventPermissionLocationAgreeIsTrueMboundView6AndroidDrawableCheckOnMboundView6AndroidDrawableCheckOff);
        }
        // Listeners are attached only on a full invalidate; the four callbacks are final and never
        // change, so they need no reattaching.
        if ((dirtyFlags & 0x20L) != 0) {

            this.permissionBluetoothLayout.setOnClickListener(mCallback8);
            this.permissionBtn.setOnClickListener(mCallback10);
            this.permissionLocationLayout.setOnClickListener(mCallback9);
            this.termsAgreeLayout.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            // Runs on any change in the 0x37 group, because the button depends on all three
            // values.
            this.permissionBtn.setEnabled(permissionBtnSetEnabledViewModelEventTermsAgreePermissionBtnSetEnabledViewModelEventPermissionLocationAgree);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.zenvira.satconnect.ui.permission.PermissionViewModel viewModel = mViewModel;
        // fragment
        com.zenvira.satconnect.ui.permission.PermissionFragment fragment = mFragment;
        switch (sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 1 is the terms row.
                    viewModel.onClickTermsAgree(fragment);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 2 is the Bluetooth row.
                    viewModel.onClickBluetoothAgree(fragment);
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 3 is the location row.
                    viewModel.onClickLocationAgree(fragment);
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 4 is the permission button, which is enabled only when all three
                    // agreements are true.
                    viewModel.next(fragment);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
