/*
 * Gives typed access to the views of the fragment_license_detail layout, which has only a cancel
 * image button and a top bar frame, and holds a fragment and a view model slot. inflate and bind
 * hand R.layout.fragment_license_detail to the ViewDataBinding base class. A concrete subclass
 * provides setFragment and setViewModel. The getters return the last stored references, or null
 * before any setter call.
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

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.copyright.LicenseDetailFragment;
import jp.co.lorletia.android.tepra2.copyright.LicenseDetailViewModel;

public abstract class FragmentLicenseDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonDirCancel;

  @NonNull
  public final FrameLayout viewLicenseDetailTopBar;

  /**
   * Null until setFragment stores a value; whether that triggers a rebind is decided by the
   * subclass.
   */
  @Bindable
  protected LicenseDetailFragment mFragment;

  @Bindable
  protected LicenseDetailViewModel mViewModel;

  /**
   * The subclass passes the cancel button and the top bar it found in the inflated tree.
   * _localFieldCount sets how many observable fields the base class will watch.
   */
  protected FragmentLicenseDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonDirCancel, FrameLayout viewLicenseDetailTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDirCancel = buttonDirCancel;
    this.viewLicenseDetailTopBar = viewLicenseDetailTopBar;
  }

  public abstract void setFragment(@Nullable LicenseDetailFragment fragment);

  @Nullable
  public LicenseDetailFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable LicenseDetailViewModel viewModel);

  @Nullable
  public LicenseDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component. If attachToRoot is true, the inflated view is
   * added to root.
   */
  @NonNull
  public static FragmentLicenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLicenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLicenseDetailBinding>inflateInternal(inflater, R.layout.fragment_license_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place the returned root
   * view.
   */
  @NonNull
  public static FragmentLicenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLicenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLicenseDetailBinding>inflateInternal(inflater, R.layout.fragment_license_detail, null, false, component);
  }

  /**
   * Wraps an existing view tree built from fragment_license_detail instead of inflating one.
   */
  @NonNull
  public static FragmentLicenseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLicenseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLicenseDetailBinding)bind(component, view, R.layout.fragment_license_detail);
  }
}
