/*
 * Declares the binding for the view_table_menu layout. It exposes the table image button and the
 * table-settings spinner as final fields, and holds the bound DocumentViewModel. Static inflate
 * and bind factories create the concrete binding through the data binding library, and a subclass
 * implements setViewModel.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ViewTableMenuBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton buttonTable;
    @NonNull
    public final android.widget.Spinner spinnerTableSettings;
    /**
     * The subclass's setViewModel writes this field; getViewModel only returns it.
     */
    @Bindable
    protected jp.co.lorletia.android.tepra2.DocumentViewModel mViewModel;

    /**
     * Views arrive already located in the inflated layout. The local field count goes to
     * ViewDataBinding unchanged.
     */
    protected ViewTableMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton buttonTable
        , android.widget.Spinner spinnerTableSettings
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonTable = buttonTable;
        this.spinnerTableSettings = spinnerTableSettings;
    }
    public abstract void setViewModel(@Nullable jp.co.lorletia.android.tepra2.DocumentViewModel ViewModel);
    @Nullable
    public jp.co.lorletia.android.tepra2.DocumentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ViewTableMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTableMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is inflated with the given parent and attach flag. The cast holds because the
        // binding is created for view_table_menu.
        return ((ViewTableMenuBinding)androidx.databinding.ViewDataBinding.<ViewTableMenuBinding>inflateInternal(inflater, jp.co.lorletia.android.tepra2.R.layout.view_table_menu, root, attachToRoot, component));
    }
    @NonNull
    public static ViewTableMenuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTableMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the root detached, so the caller adds it to
        // a hierarchy.
        return ((ViewTableMenuBinding)androidx.databinding.ViewDataBinding.<ViewTableMenuBinding>inflateInternal(inflater, jp.co.lorletia.android.tepra2.R.layout.view_table_menu, null, false, component));
    }
    public static ViewTableMenuBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTableMenuBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an existing view tree by the view_table_menu layout id. The deprecated overloads
        // take an explicit component; the others pass DataBindingUtil's default.
        return (ViewTableMenuBinding)bind(component, view, jp.co.lorletia.android.tepra2.R.layout.view_table_menu);
    }
}
