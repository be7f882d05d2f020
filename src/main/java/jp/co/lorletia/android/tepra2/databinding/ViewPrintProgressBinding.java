/*
 * Declares the binding for the print-progress layout. It exposes the ProgressBar, holds the
 * DocumentViewModel the layout uses, and provides static factories that inflate
 * R.layout.view_print_progress or bind a view already inflated from it. setViewModel is left
 * abstract for the subclass to implement.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.DocumentViewModel;
import jp.co.lorletia.android.tepra2.R;

public abstract class ViewPrintProgressBinding extends ViewDataBinding {
  protected ViewPrintProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressWait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressWait = progressWait;
  }

  /**
   * Assign through setViewModel so the subclass can flag the change; may be null.
   */
  @Bindable
  protected DocumentViewModel mViewModel;

  @NonNull
  public final ProgressBar progressWait;

  public abstract void setViewModel(@Nullable DocumentViewModel viewModel);

  @Nullable
  public DocumentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewPrintProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent; attachToRoot decides whether root receives
    // the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPrintProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPrintProgressBinding>inflateInternal(inflater, R.layout.view_print_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPrintProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPrintProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<ViewPrintProgressBinding>inflateInternal(inflater, R.layout.view_print_progress, null, false, component);
  }

  public static ViewPrintProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPrintProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from view_print_progress and narrows it
    // by cast.
    return (ViewPrintProgressBinding)bind(component, view, R.layout.view_print_progress);
  }
}
