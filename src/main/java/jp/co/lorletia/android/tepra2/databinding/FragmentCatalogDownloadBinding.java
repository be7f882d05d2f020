/*
 * Typed handle on the fragment_catalog_download layout. It exposes the cancel button, the top bar
 * frame and the catalog WebView as final fields, and holds a fragment and a view model as bindable
 * variables. Callers get an instance from one of the inflate overloads, or bind it to a view that
 * already exists. They then pass the two variables through the abstract setters, which a subclass
 * implements. The getters only return what was last stored, so they read null until a setter runs.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.CatalogDownloadFragment;
import jp.co.lorletia.android.tepra2.CatalogDownloadViewModel;
import jp.co.lorletia.android.tepra2.R;

public abstract class FragmentCatalogDownloadBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonPrintSettingsCancel;

  @NonNull
  public final FrameLayout viewWebTopBar;

  @NonNull
  public final WebView webviewCatalog;

  @Bindable
  protected CatalogDownloadFragment mFragment;

  @Bindable
  protected CatalogDownloadViewModel mViewModel;

  /**
   * The three views come in already found in the inflated tree and are stored once.
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected FragmentCatalogDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonPrintSettingsCancel, FrameLayout viewWebTopBar,
      WebView webviewCatalog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrintSettingsCancel = buttonPrintSettingsCancel;
    this.viewWebTopBar = viewWebTopBar;
    this.webviewCatalog = webviewCatalog;
  }

  public CatalogDownloadFragment getFragment() {
    return mFragment;
  }

  public CatalogDownloadViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(CatalogDownloadFragment fragment);

  public abstract void setViewModel(CatalogDownloadViewModel viewModel);

  /**
   * Inflates with the default binding component. When attachToRoot is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentCatalogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCatalogDownloadBinding>inflateInternal(inflater, R.layout.fragment_catalog_download, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is detached and has no parent-derived
   * layout parameters.
   */
  @NonNull
  public static FragmentCatalogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCatalogDownloadBinding>inflateInternal(inflater, R.layout.fragment_catalog_download, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_catalog_download instead of inflating a new one.
   */
  public static FragmentCatalogDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCatalogDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCatalogDownloadBinding)bind(component, view, R.layout.fragment_catalog_download);
  }
}
