/*
 * Fills the satellite direction screen's four text views (satellite name, azimuth, elevation and
 * skew) from String LiveData objects on a SatDirectionViewModel. setViewModel and the LiveData
 * observers only set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits, re-reads each LiveData whose own bit, the view model bit or the full-invalidate bit
 * is set, re-registers its observer and writes the value into the matching text view. The map,
 * title views, barrier and guidelines are only looked up by id and get no bound values.
 */
package com.zenvira.satconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvira.satconnect.R;

public class FragmentSatDirectionBindingImpl extends FragmentSatDirectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by id fill slots 5 to 12 of the bindings array; slots 0 to 4 hold the
        // root and the four bound text views.
        sViewsWithIds.put(R.id.map, 5);
        sViewsWithIds.put(R.id.sat_name_title_textView, 6);
        sViewsWithIds.put(R.id.azimuth_title_textView, 7);
        sViewsWithIds.put(R.id.elevation_title_textView, 8);
        sViewsWithIds.put(R.id.skew_title_textView, 9);
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.leftGuideline, 11);
        sViewsWithIds.put(R.id.rightGuideline, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSatDirectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots, matching the highest index 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSatDirectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots: 0 satellite name, 1 skew, 2 azimuth, 3
        // elevation.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (com.google.android.gms.maps.MapView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.azimuthValueTextView.setTag(null);
        this.elevationValueTextView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.satNameTextView.setTag(null);
        this.skewValueTextView.setTag(null);
        // Ties this binding to the root view so DataBindingUtil.getBinding can find it from the
        // root.
        setRootTag(root);
        // Forces a first full pass, which sets all four texts, to null while no view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask executeBindings checks, so it alone makes the next
                // pass redo all four texts.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4, the view model, exists in this layout; other ids return false, and a
        // value of the wrong type throws ClassCastException.
        if (4 == variableId) {
            setViewModel((com.zenvira.satconnect.ui.map.SatDirectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvira.satconnect.ui.map.SatDirectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies inside all four row masks, so a new view model makes the next pass re-read
            // every LiveData and move the observers to it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; a true result asks the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSatelliteName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSkew((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAzimuth((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelElevation((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSatelliteName(androidx.lifecycle.LiveData<java.lang.String> ViewModelSatelliteName, int fieldId) {
        // Only field id 0 counts as a change of the satellite name and sets bit 0x1; any other
        // field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSkew(androidx.lifecycle.LiveData<java.lang.String> ViewModelSkew, int fieldId) {
        // Same rule, setting the skew bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAzimuth(androidx.lifecycle.LiveData<java.lang.String> ViewModelAzimuth, int fieldId) {
        // Same rule, setting the azimuth bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelElevation(androidx.lifecycle.LiveData<java.lang.String> ViewModelElevation, int fieldId) {
        // Same rule, setting the elevation bit 0x8.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change that arrives during the
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvira.satconnect.ui.map.SatDirectionViewModel viewModel = mViewModel;
        java.lang.String viewModelSkewGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSkew = null;
        java.lang.String viewModelElevationGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelElevation = null;
        java.lang.String viewModelAzimuthGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSatelliteName = null;
        java.lang.String viewModelSatelliteNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAzimuth = null;

        // Each row's mask is its own bit plus 0x30 (view model and full invalidate); for example,
        // when only azimuth changes (0x4), only 0x34 matches, so only the azimuth LiveData is
        // re-read and only azimuthValueTextView is written.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.satelliteName
                        viewModelSatelliteName = viewModel.getSatelliteName();
                    }
                    // With no view model this registers null, which drops any observer held in
                    // slot 0.
                    updateLiveDataRegistration(0, viewModelSatelliteName);


                // A null LiveData or an unset value leaves the string null, and the text view is
                // then set to empty text.
                if (viewModelSatelliteName != null) {
                    // read viewModel.satelliteName.getValue()
                    viewModelSatelliteNameGetValue = viewModelSatelliteName.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.skew
                        viewModelSkew = viewModel.getSkew();
                    }
                    updateLiveDataRegistration(1, viewModelSkew);


                if (viewModelSkew != null) {
                    // read viewModel.skew.getValue()
                    viewModelSkewGetValue = viewModelSkew.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.azimuth
                        viewModelAzimuth = viewModel.getAzimuth();
                    }
                    updateLiveDataRegistration(2, viewModelAzimuth);


                if (viewModelAzimuth != null) {
                    // read viewModel.azimuth.getValue()
                    viewModelAzimuthGetValue = viewModelAzimuth.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.elevation
                        viewModelElevation = viewModel.getElevation();
                    }
                    updateLiveDataRegistration(3, viewModelElevation);


                if (viewModelElevation != null) {
                    // read viewModel.elevation.getValue()
                    viewModelElevationGetValue = viewModelElevation.getValue();
                }
            }
        }
        // Each text is written only when its row mask matches, so the locals of untouched rows
        // stay null but are never written to a view.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.azimuthValueTextView, viewModelAzimuthGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elevationValueTextView, viewModelElevationGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.satNameTextView, viewModelSatelliteNameGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skewValueTextView, viewModelSkewGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
