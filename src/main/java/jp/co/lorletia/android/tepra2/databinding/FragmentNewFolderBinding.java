/*
 * Abstract binding class for the new folder layout. It exposes two cancel buttons, the new folder
 * container and its background view as public finals, and keeps the fragment and view model
 * variables for a subclass to set. Instances are built through ViewDataBinding with
 * R.layout.fragment_new_folder. The overloads that take no component fill in DataBindingUtil's
 * default component before delegating.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.NewFolderFragment;
import jp.co.lorletia.android.tepra2.NewFolderViewModel;
import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.view.CustomLayout;

public abstract class FragmentNewFolderBinding extends ViewDataBinding {

    /**
     * Protected so that the subclass's setters write these fields; the getters return the stored
     * value, which may be null.
     */
    @Bindable
    protected NewFolderFragment mFragment;

    @Bindable
    protected NewFolderViewModel mViewModel;

    public final MaterialButton buttonPageListCancel;

    public final ImageButton buttonPrintRangeCancel;

    public final CustomLayout viewNewFolder;

    public final View viewNewFolderBackground;

    /**
     * Stores the views that the subclass hands in from its mapped bindings. _localFieldCount sizes
     * the base class's table of observed fields.
     */
    protected FragmentNewFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton buttonPageListCancel, ImageButton buttonPrintRangeCancel,
        CustomLayout viewNewFolder, View viewNewFolderBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPageListCancel = buttonPageListCancel;
        this.buttonPrintRangeCancel = buttonPrintRangeCancel;
        this.viewNewFolder = viewNewFolder;
        this.viewNewFolderBackground = viewNewFolderBackground;
    }

    public abstract void setFragment(@Nullable NewFolderFragment Fragment);

    @Nullable
    public NewFolderFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable NewFolderViewModel ViewModel);

    @Nullable
    public NewFolderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot decides whether the inflated root is added to root, or whether root only
     * provides layout parameters.
     */
    @NonNull
    public static FragmentNewFolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewFolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewFolderBinding>inflateInternal(inflater, R.layout.fragment_new_folder, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNewFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewFolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the root is neither attached nor given layout parameters from a
        // container.
        return ViewDataBinding.<FragmentNewFolderBinding>inflateInternal(inflater, R.layout.fragment_new_folder, null, false, component);
    }
    @NonNull
    public static FragmentNewFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewFolderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a fragment_new_folder layout.
        return (FragmentNewFolderBinding)bind(component, view, R.layout.fragment_new_folder);
    }
}
