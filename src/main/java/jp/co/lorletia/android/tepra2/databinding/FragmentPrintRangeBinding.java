/*
 * Declares typed handles to the fragment_print_range layout's views and its two bindable
 * variables, a fragment and a view model. It also gives the static entry points that inflate that
 * layout or attach to an existing view. A subclass implements the two setters and does the actual
 * binding work.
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

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.PrintRangeFragment;
import jp.co.lorletia.android.tepra2.PrintRangeViewModel;
import jp.co.lorletia.android.tepra2.R;

public abstract class FragmentPrintRangeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonPageListCancel;

  @NonNull
  public final ImageButton buttonPrintRangeCancel;

  @NonNull
  public final MaterialButton buttonPrintRangeEdit;

  @NonNull
  public final RecyclerView recyclerPrintRangeList;

  @NonNull
  public final FrameLayout viewPrintRangeTopBar;

  @Bindable
  protected PrintRangeFragment mFragment;

  @Bindable
  protected PrintRangeViewModel mViewModel;

  /**
   * The view arguments arrive already looked up by the subclass, and _localFieldCount tells the
   * base class how many observed fields to track.
   */
  protected FragmentPrintRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonPageListCancel, ImageButton buttonPrintRangeCancel,
      MaterialButton buttonPrintRangeEdit, RecyclerView recyclerPrintRangeList,
      FrameLayout viewPrintRangeTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPageListCancel = buttonPageListCancel;
    this.buttonPrintRangeCancel = buttonPrintRangeCancel;
    this.buttonPrintRangeEdit = buttonPrintRangeEdit;
    this.recyclerPrintRangeList = recyclerPrintRangeList;
    this.viewPrintRangeTopBar = viewPrintRangeTopBar;
  }

  /**
   * Abstract so that implementations decide whether storing the value also schedules a rebind.
   */
  public abstract void setFragment(@Nullable PrintRangeFragment fragment);

  @Nullable
  public PrintRangeFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable PrintRangeViewModel viewModel);

  @Nullable
  public PrintRangeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPrintRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component and resolves to the deprecated overload, which
    // inflates R.layout.fragment_print_range into the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPrintRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintRangeBinding>inflateInternal(inflater, R.layout.fragment_print_range, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrintRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPrintRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintRangeBinding>inflateInternal(inflater, R.layout.fragment_print_range, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_print_range layout, because the result of
   * the base bind call is cast to this type.
   */
  public static FragmentPrintRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPrintRangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrintRangeBinding)bind(component, view, R.layout.fragment_print_range);
  }
}
