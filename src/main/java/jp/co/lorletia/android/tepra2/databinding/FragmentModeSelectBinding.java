/*
 * Abstract binding class for the mode select layout. It holds the layout's cancel button, mode
 * list, background and top bar as public final views, together with the fragment and view model
 * variables. Its static inflate and bind methods all end in ViewDataBinding calls with
 * R.layout.fragment_mode_select. The variable setters are abstract, and a concrete subclass
 * supplies them and updates the views.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.lorletia.android.tepra2.ModeSelectFragment;
import jp.co.lorletia.android.tepra2.ModeSelectViewModel;
import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.view.CustomLayout;

public abstract class FragmentModeSelectBinding extends ViewDataBinding {

    /**
     * Protected so that the subclass's setters can store the value; getFragment and getViewModel
     * return what was stored, which may be null.
     */
    @Bindable
    protected ModeSelectFragment mFragment;

    @Bindable
    protected ModeSelectViewModel mViewModel;

    public final ImageButton buttonModeSelectCancel;

    public final RecyclerView recyclerModeList;

    public final CustomLayout viewModeSelectBackground;

    public final FrameLayout viewModeSelectTopBar;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass will register.
     * The view arguments come from the subclass's mapped bindings array.
     */
    protected FragmentModeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton buttonModeSelectCancel, RecyclerView recyclerModeList,
        CustomLayout viewModeSelectBackground, FrameLayout viewModeSelectTopBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonModeSelectCancel = buttonModeSelectCancel;
        this.recyclerModeList = recyclerModeList;
        this.viewModeSelectBackground = viewModeSelectBackground;
        this.viewModeSelectTopBar = viewModeSelectTopBar;
    }

    public abstract void setFragment(@Nullable ModeSelectFragment Fragment);

    @Nullable
    public ModeSelectFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable ModeSelectViewModel ViewModel);

    @Nullable
    public ModeSelectViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Fills in DataBindingUtil's default component. With attachToRoot false, root only supplies
     * layout parameters and the view is not added to it.
     */
    @NonNull
    public static FragmentModeSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentModeSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentModeSelectBinding>inflateInternal(inflater, R.layout.fragment_mode_select, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentModeSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the inflated root is not attached and gets no layout parameters from a
        // container.
        return ViewDataBinding.<FragmentModeSelectBinding>inflateInternal(inflater, R.layout.fragment_mode_select, null, false, component);
    }
    @NonNull
    public static FragmentModeSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentModeSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a fragment_mode_select layout.
        return (FragmentModeSelectBinding)bind(component, view, R.layout.fragment_mode_select);
    }
}
