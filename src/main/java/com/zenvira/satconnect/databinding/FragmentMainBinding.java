/*
 * Gives typed access to the views of the fragment_main layout and holds the MainViewModel that the
 * layout's expressions read. The static inflate and bind methods pass that layout id to
 * ViewDataBinding, which produces a concrete subclass that fills these final fields through the
 * protected constructor. The non-deprecated overloads pass DataBindingUtil's default component to
 * the deprecated ones. Callers supply the model through the abstract setViewModel and read it back
 * with getViewModel.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvira.satconnect.R;
import com.zenvira.satconnect.ui.main.MainViewModel;
import com.wx.wheelview.widget.WheelView;

public abstract class FragmentMainBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor, so it keeps referring to the
     * same view for as long as the binding lives.
     */
    @NonNull
    public final RelativeLayout antennaStatusLayout;

    @NonNull
    public final TextView antennaStatusTextView;

    @NonNull
    public final TextView antennaStatusTitleTextView;

    @NonNull
    public final Toolbar appbar;

    @NonNull
    public final ConstraintLayout bottomControllerLayout;

    @NonNull
    public final TextView controllerTitleTextView;

    @NonNull
    public final ConstraintLayout diseqcControllerLayout;

    @NonNull
    public final RelativeLayout diseqcLightLayout;

    @NonNull
    public final ConstraintLayout firmwareControllerLayout;

    @NonNull
    public final ImageView homeBtnImageView;

    @NonNull
    public final ConstraintLayout homeControllerLayout;

    @NonNull
    public final RelativeLayout homeLightLayout;

    @NonNull
    public final Guideline leftGuideline;

    /**
     * lleftGuideline and rrightGuideline are separate Guideline fields from leftGuideline and
     * rightGuideline, and each is filled from its own constructor argument.
     */
    @NonNull
    public final Guideline lleftGuideline;

    @NonNull
    public final AppCompatButton logButton;

    @NonNull
    public final ConstraintLayout manualTuneControllerLayout;

    @NonNull
    public final SwitchCompat platinumPowerSwitch;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final Guideline rrightGuideline;

    @NonNull
    public final ConstraintLayout satDirectionControllerLayout;

    @NonNull
    public final ConstraintLayout searchControllerLayout;

    @NonNull
    public final RelativeLayout searchLightLayout;

    @NonNull
    public final RelativeLayout selectSatLayout;

    @NonNull
    public final TextView selectSatTitleTextView;

    @NonNull
    public final ImageView settingImageView;

    @NonNull
    public final ConstraintLayout topControllerLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    /**
     * The wheel picker's type comes from the WheelView library imported above, not from the
     * Android framework.
     */
    @NonNull
    public final WheelView wheelview;

    /**
     * Protected so the subclass's setViewModel can store the model here; it is null until a model
     * is set.
     */
    @Bindable
    protected MainViewModel mViewModel;

    /**
     * The view arguments arrive in the same order as the fields and are assigned one to one, so a
     * change to the view list must keep the parameter order and the assignments in step.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout antennaStatusLayout, TextView antennaStatusTextView, TextView antennaStatusTitleTextView,
        Toolbar appbar, ConstraintLayout bottomControllerLayout, TextView controllerTitleTextView,
        ConstraintLayout diseqcControllerLayout, RelativeLayout diseqcLightLayout,
        ConstraintLayout firmwareControllerLayout, ImageView homeBtnImageView,
        ConstraintLayout homeControllerLayout, RelativeLayout homeLightLayout, Guideline leftGuideline,
        Guideline lleftGuideline, AppCompatButton logButton, ConstraintLayout manualTuneControllerLayout,
        SwitchCompat platinumPowerSwitch, Guideline rightGuideline, Guideline rrightGuideline,
        ConstraintLayout satDirectionControllerLayout, ConstraintLayout searchControllerLayout,
        RelativeLayout searchLightLayout, RelativeLayout selectSatLayout, TextView selectSatTitleTextView,
        ImageView settingImageView, ConstraintLayout topControllerLayout, ConstraintLayout topLayout,
        WheelView wheelview) {
        // The local field count tells the base class how many observable slots the subclass will
        // track for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.antennaStatusLayout = antennaStatusLayout;
        this.antennaStatusTextView = antennaStatusTextView;
        this.antennaStatusTitleTextView = antennaStatusTitleTextView;
        this.appbar = appbar;
        this.bottomControllerLayout = bottomControllerLayout;
        this.controllerTitleTextView = controllerTitleTextView;
        this.diseqcControllerLayout = diseqcControllerLayout;
        this.diseqcLightLayout = diseqcLightLayout;
        this.firmwareControllerLayout = firmwareControllerLayout;
        this.homeBtnImageView = homeBtnImageView;
        this.homeControllerLayout = homeControllerLayout;
        this.homeLightLayout = homeLightLayout;
        this.leftGuideline = leftGuideline;
        this.lleftGuideline = lleftGuideline;
        this.logButton = logButton;
        this.manualTuneControllerLayout = manualTuneControllerLayout;
        this.platinumPowerSwitch = platinumPowerSwitch;
        this.rightGuideline = rightGuideline;
        this.rrightGuideline = rrightGuideline;
        this.satDirectionControllerLayout = satDirectionControllerLayout;
        this.searchControllerLayout = searchControllerLayout;
        this.searchLightLayout = searchLightLayout;
        this.selectSatLayout = selectSatLayout;
        this.selectSatTitleTextView = selectSatTitleTextView;
        this.settingImageView = settingImageView;
        this.topControllerLayout = topControllerLayout;
        this.topLayout = topLayout;
        this.wheelview = wheelview;
    }

    /**
     * The subclass decides how a new model marks the bindings dirty; callers should expect the
     * views to change on a later binding pass, not inside this call.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters, and the caller adds the
     * returned root itself.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null component falls back to no custom binding component; the overloads without a
     * component pass DataBindingUtil's default instead.
     */
    @NonNull
    @Deprecated
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root view gets no layout parameters
     * from a container.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_main layout, since the layout id is what
     * selects the binding class that gets built.
     */
    public static FragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the binding built for fragment_main is a FragmentMainBinding; a view from
     * another layout would not yield one.
     */
    @Deprecated
    public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
    }
}
