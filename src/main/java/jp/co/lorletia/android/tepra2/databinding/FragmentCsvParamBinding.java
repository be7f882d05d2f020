/*
 * Declares typed handles for the views of the CSV parameter screen layout, its two bindable
 * variables, and static factories that inflate or attach that layout. Every inflate overload ends
 * in inflateInternal with R.layout.fragment_csv_param, and every bind overload ends in the base
 * bind with the same layout id; the result is cast to this type. The view fields are fixed in the
 * constructor, while the fragment and view model arrive later through abstract setters that the
 * subclass implements.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.CSVParamFragment;
import jp.co.lorletia.android.tepra2.CSVParamViewModel;
import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.view.CustomLayout;

public abstract class FragmentCsvParamBinding extends ViewDataBinding {
    /**
     * Each view field is final and filled only by the constructor, so a reference stays valid for
     * the life of the binding.
     */
    @NonNull
    public final ImageButton buttonCsvParamCancel;

    @NonNull
    public final MaterialButton buttonPageListCancel;

    @NonNull
    public final LinearLayout layoutCreateType;

    @NonNull
    public final LinearLayout layoutCsvParamDelimiter;

    @NonNull
    public final LinearLayout layoutCsvParamFirstLine;

    @NonNull
    public final LinearLayout layoutCsvParamFirstLineControls;

    @NonNull
    public final RadioButton radioDelimiterComma;

    @NonNull
    public final RadioButton radioDelimiterTab;

    @NonNull
    public final RadioButton radioFirstLineData;

    @NonNull
    public final RadioButton radioFirstLineHeader;

    @NonNull
    public final RadioGroup radiogroupFirstLine;

    @NonNull
    public final RadioGroup radiogroupInputType;

    @NonNull
    public final View viewCsvParamSettingsBackground;

    @NonNull
    public final CustomLayout viewImageSettings;

    /**
     * Protected so the subclass setters can assign it directly; the public getter returns null
     * until a setter has run.
     */
    @Bindable
    protected CSVParamFragment mFragment;

    @Bindable
    protected CSVParamViewModel mViewModel;

    /**
     * Arguments are positional, so a subclass must pass the views in exactly this order. Swapping
     * two of the same type, such as the RadioButtons, would compile but point the fields at the
     * wrong views.
     */
    protected FragmentCsvParamBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton buttonCsvParamCancel, MaterialButton buttonPageListCancel,
        LinearLayout layoutCreateType, LinearLayout layoutCsvParamDelimiter,
        LinearLayout layoutCsvParamFirstLine, LinearLayout layoutCsvParamFirstLineControls,
        RadioButton radioDelimiterComma, RadioButton radioDelimiterTab,
        RadioButton radioFirstLineData, RadioButton radioFirstLineHeader,
        RadioGroup radiogroupFirstLine, RadioGroup radiogroupInputType,
        View viewCsvParamSettingsBackground, CustomLayout viewImageSettings) {
        // The base class receives the root view and the count of observable slots before any view
        // field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCsvParamCancel = buttonCsvParamCancel;
        this.buttonPageListCancel = buttonPageListCancel;
        this.layoutCreateType = layoutCreateType;
        this.layoutCsvParamDelimiter = layoutCsvParamDelimiter;
        this.layoutCsvParamFirstLine = layoutCsvParamFirstLine;
        this.layoutCsvParamFirstLineControls = layoutCsvParamFirstLineControls;
        this.radioDelimiterComma = radioDelimiterComma;
        this.radioDelimiterTab = radioDelimiterTab;
        this.radioFirstLineData = radioFirstLineData;
        this.radioFirstLineHeader = radioFirstLineHeader;
        this.radiogroupFirstLine = radiogroupFirstLine;
        this.radiogroupInputType = radiogroupInputType;
        this.viewCsvParamSettingsBackground = viewCsvParamSettingsBackground;
        this.viewImageSettings = viewImageSettings;
    }

    @Nullable
    public CSVParamFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable CSVParamFragment fragment);

    @Nullable
    public CSVParamViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left abstract so the subclass can mark bindings dirty and request a rebind, which a plain
     * field write here would not do.
     */
    public abstract void setViewModel(@Nullable CSVParamViewModel viewModel);

    /**
     * Uses the default binding component held by DataBindingUtil and forwards to the four-argument
     * overload; attachToRoot has the usual LayoutInflater meaning.
     */
    @NonNull
    public static FragmentCsvParamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCsvParamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentCsvParamBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_csv_param, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * container itself.
     */
    @NonNull
    public static FragmentCsvParamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCsvParamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentCsvParamBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_csv_param, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_csv_param instead of inflating new views, again
     * with the default component.
     */
    public static FragmentCsvParamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCsvParamBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCsvParamBinding)bind(component, view, R.layout.fragment_csv_param);
    }
}
