/*
 * Declares the outer-frame layout's five view fields and its bindable fragment and view-model
 * variables. It also provides static factories that inflate fragment_outer_frame or attach to an
 * existing view. Subclasses implement the two setters, and the getters return what was last
 * stored. Factory overloads that take no component use DataBindingUtil.getDefaultComponent() and
 * end in ViewDataBinding.inflateInternal or bind with the same layout id.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

/**
 * Holds the outer-frame screen's cancel and done buttons, the list, a settings container and a
 * background view, all final after construction.
 */
public abstract class FragmentOuterFrameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton buttonOuterFrameCancel;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonOuterFrameDone;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerOuterFrame;
    @NonNull
    public final jp.co.lorletia.android.tepra2.view.CustomLayout viewImageSettings;
    @NonNull
    public final android.view.View viewOuterFrameBackground;
    /**
     * Exposed through getFragment, while subclasses decide in setFragment whether setting it
     * triggers a rebind.
     */
    @Bindable
    protected jp.co.lorletia.android.tepra2.OuterFrameFragment mFragment;
    @Bindable
    protected jp.co.lorletia.android.tepra2.OuterFrameViewModel mViewModel;

    /**
     * Stores each view argument in its matching field, and _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected FragmentOuterFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageButton buttonOuterFrameCancel,
        com.google.android.material.button.MaterialButton buttonOuterFrameDone,
        androidx.recyclerview.widget.RecyclerView recyclerOuterFrame,
        jp.co.lorletia.android.tepra2.view.CustomLayout viewImageSettings,
        android.view.View viewOuterFrameBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOuterFrameCancel = buttonOuterFrameCancel;
        this.buttonOuterFrameDone = buttonOuterFrameDone;
        this.recyclerOuterFrame = recyclerOuterFrame;
        this.viewImageSettings = viewImageSettings;
        this.viewOuterFrameBackground = viewOuterFrameBackground;
    }
    public abstract void setFragment(@Nullable jp.co.lorletia.android.tepra2.OuterFrameFragment Fragment);
    @Nullable
    public jp.co.lorletia.android.tepra2.OuterFrameFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable jp.co.lorletia.android.tepra2.OuterFrameViewModel ViewModel);
    @Nullable
    public jp.co.lorletia.android.tepra2.OuterFrameViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentOuterFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes attachToRoot through unchanged. With false, root only supplies layout parameters
        // for the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOuterFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast is to this type, so the layout id and this class must describe the same layout.
        return (FragmentOuterFrameBinding)ViewDataBinding.<FragmentOuterFrameBinding>inflateInternal(inflater, R.layout.fragment_outer_frame, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOuterFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOuterFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing null and false yields a root view with no parent and no parent layout
        // parameters.
        return (FragmentOuterFrameBinding)ViewDataBinding.<FragmentOuterFrameBinding>inflateInternal(inflater, R.layout.fragment_outer_frame, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentOuterFrameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOuterFrameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for a view already inflated from fragment_outer_frame. The cast
        // relies on the layout id matching this class.
        return (FragmentOuterFrameBinding)bind(bindingComponent, view, R.layout.fragment_outer_frame);
    }
}
