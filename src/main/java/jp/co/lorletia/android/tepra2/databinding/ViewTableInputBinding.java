/*
 * Declares the binding for the view_table_input layout. It exposes the layout's cancel, done and
 * next buttons, the cell EditText and the info-panel views as final fields, and holds the bound
 * DocumentViewModel. The static inflate and bind methods create the concrete binding through the
 * data binding library, and the subclass supplies setViewModel.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ViewTableInputBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonInputCancel;
    @NonNull
    public final android.widget.Button buttonInputDone;
    @NonNull
    public final android.widget.Button buttonInputNext;
    @NonNull
    public final android.widget.EditText edittextCell;
    @NonNull
    public final android.widget.LinearLayout layoutInfoPanel;
    @NonNull
    public final android.view.View viewInfoBackground;
    @NonNull
    public final android.view.View viewSeparatorDone;
    /**
     * The subclass's setViewModel writes this field; getViewModel only returns it.
     */
    @Bindable
    protected jp.co.lorletia.android.tepra2.DocumentViewModel mViewModel;

    /**
     * The subclass passes in views it has already located in the inflated layout. _localFieldCount
     * is the number of observables that the subclass tracks.
     */
    protected ViewTableInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonInputCancel
        , android.widget.Button buttonInputDone
        , android.widget.Button buttonInputNext
        , android.widget.EditText edittextCell
        , android.widget.LinearLayout layoutInfoPanel
        , android.view.View viewInfoBackground
        , android.view.View viewSeparatorDone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonInputCancel = buttonInputCancel;
        this.buttonInputDone = buttonInputDone;
        this.buttonInputNext = buttonInputNext;
        this.edittextCell = edittextCell;
        this.layoutInfoPanel = layoutInfoPanel;
        this.viewInfoBackground = viewInfoBackground;
        this.viewSeparatorDone = viewSeparatorDone;
    }
    public abstract void setViewModel(@Nullable jp.co.lorletia.android.tepra2.DocumentViewModel ViewModel);
    @Nullable
    public jp.co.lorletia.android.tepra2.DocumentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ViewTableInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads pass DataBindingUtil's default component on to the
        // deprecated ones, which do the work.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTableInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ViewTableInputBinding)androidx.databinding.ViewDataBinding.<ViewTableInputBinding>inflateInternal(inflater, jp.co.lorletia.android.tepra2.R.layout.view_table_input, root, attachToRoot, component));
    }
    @NonNull
    public static ViewTableInputBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTableInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // This passes a null parent and attachToRoot set to false. The returned binding's root is
        // therefore detached, and the caller must add it to a view hierarchy.
        return ((ViewTableInputBinding)androidx.databinding.ViewDataBinding.<ViewTableInputBinding>inflateInternal(inflater, jp.co.lorletia.android.tepra2.R.layout.view_table_input, null, false, component));
    }
    public static ViewTableInputBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTableInputBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // This binds an already inflated view against the view_table_input layout id and casts the
        // result to this type.
        return (ViewTableInputBinding)bind(component, view, jp.co.lorletia.android.tepra2.R.layout.view_table_input);
    }
}
