/*
 * Binds the Bluetooth pairing layout to a BluetoothParingViewModel: six LiveData values (device
 * list, satellite image, empty-list flag, connect progress, default-image visibility,
 * item-selected flag) drive list content, one image resource, several visibilities and the connect
 * button's enabled state. Pending work is a bit mask in mDirtyFlags. setViewModel and
 * invalidateAll set bits under a lock and request a rebind, and each LiveData change callback sets
 * one bit. executeBindings later takes and clears the mask and refreshes only the views whose bits
 * are set. Two click listeners send taps on the connect button and on the plain text view to the
 * model's connect and scan methods.
 */
package com.zenvira.satconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvira.satconnect.R;

/**
 * Implementing the callback Listener interface lets one method, _internalCallbackOnClick, serve
 * both click listeners, told apart by the integer id each listener was built with.
 */
public class FragmentBluetoothParingBindingImpl extends FragmentBluetoothParingBinding implements com.zenvira.satconnect.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the views that have an id but no binding expression to slots 9–17 of the bindings
        // array, so mapBindings can place them by id. Slots 0–8 hold the root and the views that
        // carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.paringImageLayout, 9);
        sViewsWithIds.put(R.id.phoneImageView, 10);
        sViewsWithIds.put(R.id.animationView, 11);
        sViewsWithIds.put(R.id.paringTextView, 12);
        sViewsWithIds.put(R.id.deviceListTitleTextView, 13);
        sViewsWithIds.put(R.id.antennaOnInfoTextView, 14);
        sViewsWithIds.put(R.id.appVersionTextView, 15);
        sViewsWithIds.put(R.id.leftGuideline, 16);
        sViewsWithIds.put(R.id.rightGuideline, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The device list has no public field; it is reached only through setBindItems, which receives
     * the list value and the model on each devices pass.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    /**
     * This text view is shown only when isEmptyDevice is true, and a tap on it calls the model's
     * scan method.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback2 is built with id 1 and mCallback3 with id 2; _internalCallbackOnClick switches on
     * these ids to choose scan or connect.
     */
    private final android.view.View.OnClickListener mCallback3;

    public FragmentBluetoothParingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, covering indices 0 to 17, the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentBluetoothParingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves LiveData slots 0–5, the same ids used by updateLiveDataRegistration and
        // onFieldChange. The casts take the button from slot 7, the progress layout from slot 8,
        // the three satellite images from slots 1–3 and the refresh layout from slot 4.
        super(bindingComponent, root, 6
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        // The bound views' tags are cleared once mapping is done, and setRootTag links this
        // binding to the root so the binding can later be found from that view.
        this.bluetoothConnectButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.progressBar.setTag(null);
        this.satImageView.setTag(null);
        this.satImageView2.setTag(null);
        this.satImageView3.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.zenvira.satconnect.generated.callback.OnClickListener(this, 2);
        // This runs last, so that the view fields and both callbacks exist before the first
        // binding pass can use them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, and every mask tested in executeBindings includes it, so this
                // forces one full pass. It overwrites rather than ORs the pending bits because a
                // full pass covers them all, and it is the only flag that attaches the click
                // listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by invalidateAll, setViewModel or a LiveData change is still
            // waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false so the caller can tell the variable
        // was not applied.
        if (4 == variableId) {
            setViewModel((com.zenvira.satconnect.ui.bluetooth.BluetoothParingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenvira.satconnect.ui.bluetooth.BluetoothParingViewModel ViewModel) {
        // Flag 0x40 is part of every LiveData mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so the
        // next pass re-reads all six values from the new model and moves the observers onto its
        // LiveData. It does not set 0x80, so the listeners are not re-attached; they read
        // mViewModel at click time anyway.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Property-change listeners on this binding hear about the new model at once, while the
        // views only change when the rebind requested next runs executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so slot 0 is devices and
        // slot 5 is eventItemSelected. An unknown slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDevices((androidx.lifecycle.LiveData<java.util.List<com.zenvira.satconnect.ui.bluetooth.BluetoothDeviceItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelSatImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEmptyDevice((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelConnectProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelVisibleDefaultSatImage((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelEventItemSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDevices(androidx.lifecycle.LiveData<java.util.List<com.zenvira.satconnect.ui.bluetooth.BluetoothDeviceItem>> ViewModelDevices, int fieldId) {
        // Only fieldId 0 marks the binding dirty. For example, a new device list sets 0x1, so the
        // next pass runs just the 0xc1 blocks: it re-reads the list and calls setBindItems. Any
        // other fieldId returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSatImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSatImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyDevice(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEmptyDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelConnectProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleDefaultSatImage(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisibleDefaultSatImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEventItemSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEventItemSelected, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives while this
            // pass runs sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEventItemSelected = null;
        java.util.List<com.zenvira.satconnect.ui.bluetooth.BluetoothDeviceItem> viewModelDevicesGetValue = null;
        int viewModelSatImageGetValueViewModelSatImageJavaLangObjectNull0 = 0;
        java.lang.Boolean viewModelIsEmptyDeviceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmptyDevice = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisibleDefaultSatImage = null;
        androidx.lifecycle.LiveData<java.util.List<com.zenvira.satconnect.ui.bluetooth.BluetoothDeviceItem>> viewModelDevices = null;
        // The model is read once into a local, so every read in this pass uses the same model even
        // if setViewModel runs meanwhile. When it is null, every LiveData and value below stays
        // null.
        com.zenvira.satconnect.ui.bluetooth.BluetoothParingViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelEventItemSelectedGetValue = null;
        boolean viewModelIsEmptyDataBindingUtilSafeUnboxViewModelIsEmptyDeviceGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSatImage = null;
        boolean viewModelConnectProgressDataBindingUtilSafeUnboxViewModelConnectProgressGetValue = false;
        int viewModelVisibilityToGoneViewModelVisibleDefaultSatImageGetValueGone = 0;
        java.lang.Boolean viewModelConnectProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConnectProgress = null;
        int viewModelVisibilityToGoneViewModelIsEmptyDeviceGetValueGone = 0;
        int viewModelIsEmptyDeviceGetValueGoneViewModelIsEmptyDeviceGetValueGone = 0;
        java.lang.Boolean viewModelVisibleDefaultSatImageGetValue = null;
        boolean viewModelVisibleDefaultSatImageDataBindingUtilSafeUnboxViewModelVisibleDefaultSatImageGetValue = false;
        java.lang.Integer viewModelSatImageGetValue = null;
        int viewModelVisibilityToGoneViewModelConnectProgressGetValueGone = 0;

        // 0xff covers flags 0–7, all the bits that can be set outside this method.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80, 0x40 and 0x1 combined, so this block runs on a full invalidation, on a
            // model swap, or when the device list changes.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.devices
                        viewModelDevices = viewModel.getDevices();
                    }
                    // Registration happens outside the null check, so a null model passes null for
                    // slot 0 and stops observing the previous model's devices.
                    updateLiveDataRegistration(0, viewModelDevices);


                    if (viewModelDevices != null) {
                        // read viewModel.devices.getValue()
                        viewModelDevicesGetValue = viewModelDevices.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.satImage
                        viewModelSatImage = viewModel.getSatImage();
                    }
                    updateLiveDataRegistration(1, viewModelSatImage);


                    if (viewModelSatImage != null) {
                        // read viewModel.satImage.getValue()
                        viewModelSatImageGetValue = viewModelSatImage.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.satImage.getValue())
                    viewModelSatImageGetValueViewModelSatImageJavaLangObjectNull0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSatImageGetValue);
            }
            // safeUnbox turns a null Boolean into false. If the value is true, the text view
            // becomes VISIBLE and the refresh layout GONE; if it is false or null, the reverse.
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isEmptyDevice
                        viewModelIsEmptyDevice = viewModel.isEmptyDevice();
                    }
                    updateLiveDataRegistration(2, viewModelIsEmptyDevice);


                    if (viewModelIsEmptyDevice != null) {
                        // read viewModel.isEmptyDevice.getValue()
                        viewModelIsEmptyDeviceGetValue = viewModelIsEmptyDevice.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyDevice.getValue())
                    viewModelIsEmptyDataBindingUtilSafeUnboxViewModelIsEmptyDeviceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyDeviceGetValue);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelIsEmptyDataBindingUtilSafeUnboxViewModelIsEmptyDeviceGetValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyDevice.getValue()) ? View.GONE : View.VISIBLE
                    viewModelVisibilityToGoneViewModelIsEmptyDeviceGetValueGone = (viewModelIsEmptyDataBindingUtilSafeUnboxViewModelIsEmptyDeviceGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyDevice.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsEmptyDeviceGetValueGoneViewModelIsEmptyDeviceGetValueGone = (viewModelIsEmptyDataBindingUtilSafeUnboxViewModelIsEmptyDeviceGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);

                // batch finished
            }
            // A null or false connectProgress gives GONE, so the progress layout only shows while
            // the model reports true.
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.connectProgress
                        viewModelConnectProgress = viewModel.getConnectProgress();
                    }
                    updateLiveDataRegistration(3, viewModelConnectProgress);


                    if (viewModelConnectProgress != null) {
                        // read viewModel.connectProgress.getValue()
                        viewModelConnectProgressGetValue = viewModelConnectProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.connectProgress.getValue())
                    viewModelConnectProgressDataBindingUtilSafeUnboxViewModelConnectProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectProgressGetValue);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelConnectProgressDataBindingUtilSafeUnboxViewModelConnectProgressGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.connectProgress.getValue()) ? View.VISIBLE : View.GONE
                    viewModelVisibilityToGoneViewModelConnectProgressGetValueGone = (viewModelConnectProgressDataBindingUtilSafeUnboxViewModelConnectProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);

                // batch finished
            }
            // One visibility value is computed here and applied to both satImageView2 and
            // satImageView3.
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visibleDefaultSatImage
                        viewModelVisibleDefaultSatImage = viewModel.getVisibleDefaultSatImage();
                    }
                    updateLiveDataRegistration(4, viewModelVisibleDefaultSatImage);


                    if (viewModelVisibleDefaultSatImage != null) {
                        // read viewModel.visibleDefaultSatImage.getValue()
                        viewModelVisibleDefaultSatImageGetValue = viewModelVisibleDefaultSatImage.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibleDefaultSatImage.getValue())
                    viewModelVisibleDefaultSatImageDataBindingUtilSafeUnboxViewModelVisibleDefaultSatImageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleDefaultSatImageGetValue);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelVisibleDefaultSatImageDataBindingUtilSafeUnboxViewModelVisibleDefaultSatImageGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibleDefaultSatImage.getValue()) ? View.VISIBLE : View.GONE
                    viewModelVisibilityToGoneViewModelVisibleDefaultSatImageGetValueGone = (viewModelVisibleDefaultSatImageDataBindingUtilSafeUnboxViewModelVisibleDefaultSatImageGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);

                // batch finished
            }
            // The selected flag stays boxed here and is only unboxed at setEnabled, so a null
            // model or a null value leaves the connect button disabled.
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.eventItemSelected
                        viewModelEventItemSelected = viewModel.getEventItemSelected();
                    }
                    updateLiveDataRegistration(5, viewModelEventItemSelected);


                    if (viewModelEventItemSelected != null) {
                        // read viewModel.eventItemSelected.getValue()
                        viewModelEventItemSelectedGetValue = viewModelEventItemSelected.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc4L) != 0) {

            // These two views always get opposite visibilities from the same isEmptyDevice value.
            this.mboundView6.setVisibility(viewModelIsEmptyDeviceGetValueGoneViewModelIsEmptyDeviceGetValueGone);
            this.swipeRefreshLayout.setVisibility(viewModelVisibilityToGoneViewModelIsEmptyDeviceGetValueGone);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.bluetoothConnectButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelEventItemSelectedGetValue));
        }
        // The listeners are attached only when flag 0x80 is set, which happens through
        // invalidateAll and never through setViewModel.
        if ((dirtyFlags & 0x80L) != 0) {

            this.bluetoothConnectButton.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The list is null when the model or its value is absent, and the model is passed
            // along with it.
            com.zenvira.satconnect.ui.bluetooth.BluetoothBindingAdapterKt.setBindItems(this.mboundView5, viewModelDevicesGetValue, viewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // A null satImage value has already been unboxed to 0 before it reaches imageRes.
            com.zenvira.satconnect.ui.ImageBindingAdapter.imageRes(this.satImageView, viewModelSatImageGetValueViewModelSatImageJavaLangObjectNull0);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.progressBar.setVisibility(viewModelVisibilityToGoneViewModelConnectProgressGetValueGone);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.satImageView2.setVisibility(viewModelVisibilityToGoneViewModelVisibleDefaultSatImageGetValueGone);
            this.satImageView3.setVisibility(viewModelVisibilityToGoneViewModelVisibleDefaultSatImageGetValueGone);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.zenvira.satconnect.ui.bluetooth.BluetoothParingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read at tap time, so a later setViewModel takes effect without new
        // listeners. Id 2 comes from the button's mCallback3 and id 1 from the text view's
        // mCallback2. With a null model the tap does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.connect();
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.scan();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.devices
        flag 1 (0x2L): viewModel.satImage
        flag 2 (0x4L): viewModel.isEmptyDevice
        flag 3 (0x8L): viewModel.connectProgress
        flag 4 (0x10L): viewModel.visibleDefaultSatImage
        flag 5 (0x20L): viewModel.eventItemSelected
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibleDefaultSatImage.getValue())
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibleDefaultSatImage.getValue())
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyDevice.getValue())
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyDevice.getValue())
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.connectProgress.getValue())
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.connectProgress.getValue())
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyDevice.getValue()) ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyDevice.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
