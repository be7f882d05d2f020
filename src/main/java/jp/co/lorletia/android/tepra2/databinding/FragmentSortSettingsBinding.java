/*
 * Holds typed references to the views of the fragment_sort_settings layout: the sort order radio
 * buttons and their group, three priority spinners, their container layouts and the cancel
 * controls. It also exposes the layout's fragment and view model variables. A subclass must supply
 * the views through the constructor and implement both setters, which are the only writers of
 * mFragment and mViewModel; the getters just return them. Inflation and binding go through static
 * methods that all end in ViewDataBinding, and the short forms use DataBindingUtil's default
 * component.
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

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.SortSettingsFragment;
import jp.co.lorletia.android.tepra2.SortSettingsViewModel;
import jp.co.lorletia.android.tepra2.view.CustomLayout;

public abstract class FragmentSortSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonPageListCancel;

  @NonNull
  public final ImageButton buttonSortSettingsCancel;

  @NonNull
  public final LinearLayout layoutSortOrder;

  @NonNull
  public final LinearLayout layoutSortOrder1st;

  @NonNull
  public final LinearLayout layoutSortOrder2nd;

  @NonNull
  public final LinearLayout layoutSortOrder3rd;

  @NonNull
  public final LinearLayout layoutSortOrderButton;

  @NonNull
  public final LinearLayout layoutSortPriority;

  @NonNull
  public final RadioButton radioSortOrderAscending;

  @NonNull
  public final RadioButton radioSortOrderDescending;

  @NonNull
  public final RadioGroup radiogroupSortOrder;

  @NonNull
  public final Spinner spinnerPriority1;

  @NonNull
  public final Spinner spinnerPriority2;

  @NonNull
  public final Spinner spinnerPriority3;

  @NonNull
  public final CustomLayout viewSortSettings;

  @NonNull
  public final View viewSortSettingsBackground;

  @Bindable
  protected SortSettingsFragment mFragment;

  @Bindable
  protected SortSettingsViewModel mViewModel;

  /**
   * Each view argument is assigned to a final field once, so a binding keeps pointing at the views
   * of the tree it was built from. _localFieldCount tells the base class how many observed fields
   * to track.
   */
  protected FragmentSortSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonPageListCancel, ImageButton buttonSortSettingsCancel,
      LinearLayout layoutSortOrder, LinearLayout layoutSortOrder1st, LinearLayout layoutSortOrder2nd,
      LinearLayout layoutSortOrder3rd, LinearLayout layoutSortOrderButton,
      LinearLayout layoutSortPriority, RadioButton radioSortOrderAscending,
      RadioButton radioSortOrderDescending, RadioGroup radiogroupSortOrder,
      Spinner spinnerPriority1, Spinner spinnerPriority2, Spinner spinnerPriority3,
      CustomLayout viewSortSettings, View viewSortSettingsBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPageListCancel = buttonPageListCancel;
    this.buttonSortSettingsCancel = buttonSortSettingsCancel;
    this.layoutSortOrder = layoutSortOrder;
    this.layoutSortOrder1st = layoutSortOrder1st;
    this.layoutSortOrder2nd = layoutSortOrder2nd;
    this.layoutSortOrder3rd = layoutSortOrder3rd;
    this.layoutSortOrderButton = layoutSortOrderButton;
    this.layoutSortPriority = layoutSortPriority;
    this.radioSortOrderAscending = radioSortOrderAscending;
    this.radioSortOrderDescending = radioSortOrderDescending;
    this.radiogroupSortOrder = radiogroupSortOrder;
    this.spinnerPriority1 = spinnerPriority1;
    this.spinnerPriority2 = spinnerPriority2;
    this.spinnerPriority3 = spinnerPriority3;
    this.viewSortSettings = viewSortSettings;
    this.viewSortSettingsBackground = viewSortSettingsBackground;
  }

  public abstract void setFragment(@Nullable SortSettingsFragment Fragment);

  @Nullable
  public SortSettingsFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable SortSettingsViewModel ViewModel);

  @Nullable
  public SortSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSortSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSortSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root at once. With false, root is used
    // only for layout parameters and the caller adds the root view later, as a fragment does when
    // returning it from onCreateView.
    return ViewDataBinding.<FragmentSortSettingsBinding>inflateInternal(inflater, R.layout.fragment_sort_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSortSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout width and height are not applied until
    // the view is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSortSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSortSettingsBinding>inflateInternal(inflater, R.layout.fragment_sort_settings, null, false, component);
  }

  public static FragmentSortSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSortSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an already inflated fragment_sort_settings layout,
    // and the cast trusts that the binding returned for that layout is of this type.
    return (FragmentSortSettingsBinding)bind(component, view, R.layout.fragment_sort_settings);
  }
}
