/*
 * Holds typed references to the views of the fragment_barcode_settings layout, plus the fragment
 * and view model that the layout's binding expressions read. Callers get an instance only through
 * inflate or bind, and each overload routes to ViewDataBinding. ViewDataBinding creates the
 * concrete subclass and passes the located views to the protected constructor. That subclass
 * implements setFragment and setViewModel, and the getters here read back what it stores.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.BarcodeSettingsFragment;
import jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel;
import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.view.CustomLayout;

public abstract class FragmentBarcodeSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonInput;

  @NonNull
  public final MaterialButton buttonPageListCancel;

  @NonNull
  public final ImageButton buttonPrintRangeCancel;

  @NonNull
  public final LinearLayout layoutBarcodeType;

  @NonNull
  public final LinearLayout layoutCreateType;

  @NonNull
  public final LinearLayout layoutInputCode;

  @NonNull
  public final RadioButton radioBarcodeContacts;

  @NonNull
  public final RadioButton radioBarcodeInput;

  @NonNull
  public final RadioGroup radiogroupInputType;

  @NonNull
  public final Spinner spinnerBarcode;

  @NonNull
  public final View viewBarcodeSettingsBackground;

  @NonNull
  public final CustomLayout viewImageSettings;

  /**
   * Written only by the subclass's setFragment. getFragment returns it as is, so callers must
   * handle null.
   */
  @Bindable
  protected BarcodeSettingsFragment mFragment;

  @Bindable
  protected BarcodeSettingsViewModel mViewModel;

  /**
   * Each view argument has already been found in the inflated hierarchy. Because the fields are
   * final, a binding always refers to the same view objects for its whole lifetime.
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentBarcodeSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonInput, MaterialButton buttonPageListCancel,
      ImageButton buttonPrintRangeCancel, LinearLayout layoutBarcodeType,
      LinearLayout layoutCreateType, LinearLayout layoutInputCode,
      RadioButton radioBarcodeContacts, RadioButton radioBarcodeInput,
      RadioGroup radiogroupInputType, Spinner spinnerBarcode, View viewBarcodeSettingsBackground,
      CustomLayout viewImageSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonInput = buttonInput;
    this.buttonPageListCancel = buttonPageListCancel;
    this.buttonPrintRangeCancel = buttonPrintRangeCancel;
    this.layoutBarcodeType = layoutBarcodeType;
    this.layoutCreateType = layoutCreateType;
    this.layoutInputCode = layoutInputCode;
    this.radioBarcodeContacts = radioBarcodeContacts;
    this.radioBarcodeInput = radioBarcodeInput;
    this.radiogroupInputType = radiogroupInputType;
    this.spinnerBarcode = spinnerBarcode;
    this.viewBarcodeSettingsBackground = viewBarcodeSettingsBackground;
    this.viewImageSettings = viewImageSettings;
  }

  public abstract void setFragment(@Nullable BarcodeSettingsFragment fragment);

  @Nullable
  public BarcodeSettingsFragment getFragment() {
    return mFragment;
  }

  /**
   * Abstract because the subclass also has to refresh the bound views when the model changes, not
   * just store it.
   */
  public abstract void setViewModel(@Nullable BarcodeSettingsViewModel viewModel);

  @Nullable
  public BarcodeSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the new hierarchy is added to
   * root. When it is false, root only supplies layout parameters for the top view, and the caller
   * attaches it later.
   */
  @NonNull
  public static FragmentBarcodeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every overload that takes no component ends here, or in the parent-less variant, with
   * DataBindingUtil.getDefaultComponent() as the component.
   */
  @NonNull
  @Deprecated
  public static FragmentBarcodeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBarcodeSettingsBinding>inflateInternal(inflater, R.layout.fragment_barcode_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so under LayoutInflater's rules the top view gets no parent layout
   * parameters. The caller must place it in a container itself.
   */
  @NonNull
  public static FragmentBarcodeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBarcodeSettingsBinding>inflateInternal(inflater, R.layout.fragment_barcode_settings, null, false, component);
  }

  /**
   * Wraps a hierarchy that already exists instead of inflating a new one. view must be the root of
   * an inflated fragment_barcode_settings layout.
   */
  @NonNull
  public static FragmentBarcodeSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class is built. The cast holds because that id maps to
    // this class.
    return (FragmentBarcodeSettingsBinding)bind(component, view, R.layout.fragment_barcode_settings);
  }
}
