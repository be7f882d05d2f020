/*
 * Declares the public side of the info-panel layout binding. It holds the panel's LinearLayout and
 * its background View, and keeps the PrintSettingsViewModel that the layout reads. Static
 * factories inflate R.layout.view_info_panel or bind a view already inflated from it. setViewModel
 * is abstract, so the subclass decides how a new model reaches the views.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.PrintSettingsViewModel;
import jp.co.lorletia.android.tepra2.R;

public abstract class ViewInfoPanelBinding extends ViewDataBinding {
  @NonNull
  public final View viewInfoBackground;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will watch.
   */
  protected ViewInfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutInfoPanel, View viewInfoBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutInfoPanel = layoutInfoPanel;
    this.viewInfoBackground = viewInfoBackground;
  }

  /**
   * Assign only through setViewModel so the subclass can flag the change; may be null.
   */
  @Bindable
  protected PrintSettingsViewModel mViewModel;

  @NonNull
  public final LinearLayout layoutInfoPanel;

  public abstract void setViewModel(@Nullable PrintSettingsViewModel viewModel);

  @Nullable
  public PrintSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent; when attachToRoot is true the panel is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewInfoPanelBinding>inflateInternal(inflater, R.layout.view_info_panel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the panel is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewInfoPanelBinding>inflateInternal(inflater, R.layout.view_info_panel, null, false, component);
  }

  public static ViewInfoPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInfoPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_info_panel, because the cast relies on the base bind returning
    // that layout's binding.
    return (ViewInfoPanelBinding)bind(component, view, R.layout.view_info_panel);
  }
}
