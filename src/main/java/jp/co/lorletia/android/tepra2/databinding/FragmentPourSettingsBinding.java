/*
 * Declares the pour-settings screen binding. It holds final references to the Done button, column
 * recycler, settings layout and background view of R.layout.fragment_pour_settings, plus the
 * bindable fragment and view model, whose setters a subclass supplies. The static inflate
 * overloads build and bind the view tree from that layout, and bind wraps a tree already inflated
 * from it. The overloads without a component use DataBindingUtil's default component, and the ones
 * that take one are deprecated.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

/**
 * 流し込み設定画面のレイアウトに関するデータ/ビューをバインディングするクラス
 */
public abstract class FragmentPourSettingsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonPourDone;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerPourColumn;
    @NonNull
    public final jp.co.lorletia.android.tepra2.view.CustomLayout viewPourSettings;
    @NonNull
    public final android.view.View viewPourSettingsBackground;
    /**
     * Backing fields for the subclass setters; the getters return the last value set, or null
     * before any set.
     */
    @Bindable
    protected jp.co.lorletia.android.tepra2.PourSettingsFragment mFragment;
    @Bindable
    protected jp.co.lorletia.android.tepra2.PourSettingsViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
     * already cast from the mapped view array.
     */
    protected FragmentPourSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton buttonPourDone
        , androidx.recyclerview.widget.RecyclerView recyclerPourColumn
        , jp.co.lorletia.android.tepra2.view.CustomLayout viewPourSettings
        , android.view.View viewPourSettingsBackground
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPourDone = buttonPourDone;
        this.recyclerPourColumn = recyclerPourColumn;
        this.viewPourSettings = viewPourSettings;
        this.viewPourSettingsBackground = viewPourSettingsBackground;
    }
    public abstract void setFragment(@Nullable jp.co.lorletia.android.tepra2.PourSettingsFragment fragment);
    @Nullable
    public jp.co.lorletia.android.tepra2.PourSettingsFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable jp.co.lorletia.android.tepra2.PourSettingsViewModel viewModel);
    @Nullable
    public jp.co.lorletia.android.tepra2.PourSettingsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true, the new tree is added to root; with a null root, nothing is
     * attached.
     */
    @NonNull
    public static FragmentPourSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPourSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((FragmentPourSettingsBinding)androidx.databinding.ViewDataBinding.<FragmentPourSettingsBinding>inflateInternal(inflater, R.layout.fragment_pour_settings, root, attachToRoot, component));
    }
    /**
     * Inflates with no parent and without attaching, so the layout's root params are not resolved
     * against a parent.
     */
    @NonNull
    public static FragmentPourSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPourSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((FragmentPourSettingsBinding)androidx.databinding.ViewDataBinding.<FragmentPourSettingsBinding>inflateInternal(inflater, R.layout.fragment_pour_settings, null, false, component));
    }
    /**
     * Expects the root of a tree inflated from R.layout.fragment_pour_settings, because that
     * layout id is passed for the lookup.
     */
    @NonNull
    public static FragmentPourSettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPourSettingsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentPourSettingsBinding)bind(component, view, R.layout.fragment_pour_settings);
    }
}
