/*
 * Gives typed access to the views of the fragment_license layout (an image cancel button, a
 * recycler list and a top bar frame) together with a fragment and a view model slot. inflate and
 * bind pass R.layout.fragment_license to the ViewDataBinding base class. A concrete subclass
 * implements the two setters, and the getters return the last stored values, or null before any
 * call.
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

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.copyright.LicenseFragment;
import jp.co.lorletia.android.tepra2.copyright.LicenseViewModel;

public abstract class FragmentLicenseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonDirCancel;

  @NonNull
  public final RecyclerView recyclerLicense;

  @NonNull
  public final FrameLayout viewLicenseTopBar;

  @Bindable
  protected LicenseFragment mFragment;

  /**
   * Null until setViewModel runs; the subclass's setter decides whether storing it requests a
   * rebind.
   */
  @Bindable
  protected LicenseViewModel mViewModel;

  /**
   * The subclass supplies the views it located, in this order: cancel button, recycler, top bar.
   */
  protected FragmentLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonDirCancel, RecyclerView recyclerLicense, FrameLayout viewLicenseTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDirCancel = buttonDirCancel;
    this.recyclerLicense = recyclerLicense;
    this.viewLicenseTopBar = viewLicenseTopBar;
  }

  public abstract void setFragment(@Nullable LicenseFragment fragment);

  @Nullable
  public LicenseFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable LicenseViewModel viewModel);

  @Nullable
  public LicenseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; the deprecated four-argument overload is the only route
   * that accepts another one.
   */
  @NonNull
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLicenseBinding>inflateInternal(inflater, R.layout.fragment_license, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated top view is not attached anywhere and its layout params are not
   * resolved against a container.
   */
  @NonNull
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLicenseBinding>inflateInternal(inflater, R.layout.fragment_license, null, false, component);
  }

  /**
   * Binds a view tree already inflated from fragment_license rather than creating a new one.
   */
  @NonNull
  public static FragmentLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLicenseBinding)bind(component, view, R.layout.fragment_license);
  }
}
