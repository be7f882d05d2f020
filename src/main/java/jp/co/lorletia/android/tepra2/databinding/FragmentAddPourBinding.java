/*
 * Declares the view references and two bindable variables for the fragment_add_pour layout, and
 * leaves the setters abstract for a subclass. Every static inflate and bind overload reaches
 * ViewDataBinding.inflateInternal or bind with that one layout id. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The fragment and view-model getters
 * return whatever the subclass setters last stored, and null before that.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.AddPourFragment;
import jp.co.lorletia.android.tepra2.AddPourViewModel;
import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.view.CustomLayout;

public abstract class FragmentAddPourBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonPourDone;

  @NonNull
  public final LinearLayout layoutPourBarcodeType;

  @NonNull
  public final LinearLayout layoutPourInputCode;

  @NonNull
  public final Spinner spinnerPourBarcode;

  @NonNull
  public final CustomLayout viewPourSettings;

  @NonNull
  public final View viewPourSettingsBackground;

  @Bindable
  protected AddPourFragment mFragment;

  @Bindable
  protected AddPourViewModel mViewModel;

  /**
   * Stores each view exactly as given. The base constructor receives the count of observed-field
   * slots.
   */
  protected FragmentAddPourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonPourDone, LinearLayout layoutPourBarcodeType,
      LinearLayout layoutPourInputCode, Spinner spinnerPourBarcode, CustomLayout viewPourSettings,
      View viewPourSettingsBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPourDone = buttonPourDone;
    this.layoutPourBarcodeType = layoutPourBarcodeType;
    this.layoutPourInputCode = layoutPourInputCode;
    this.spinnerPourBarcode = spinnerPourBarcode;
    this.viewPourSettings = viewPourSettings;
    this.viewPourSettingsBackground = viewPourSettingsBackground;
  }

  /**
   * Left abstract, so the subclass decides whether storing the fragment also marks state dirty or
   * requests a rebind.
   */
  public abstract void setFragment(@Nullable AddPourFragment Fragment);

  @Nullable
  public AddPourFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable AddPourViewModel ViewModel);

  @Nullable
  public AddPourViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAddPourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true the new view is added to root;
    // with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddPourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddPourBinding>inflateInternal(inflater, R.layout.fragment_add_pour, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddPourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddPourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentAddPourBinding>inflateInternal(inflater, R.layout.fragment_add_pour, null, false, component);
  }

  @NonNull
  public static FragmentAddPourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddPourBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view using the same layout id that the inflate methods use.
    return (FragmentAddPourBinding)bind(component, view, R.layout.fragment_add_pour);
  }
}
