/*
 * Declares the binding for the table-data layout. It exposes three RecyclerViews, a
 * HorizontalScrollView, a corner View, a toolbar LinearLayout and four MaterialButtons, each as a
 * final field. It also keeps the DocumentViewModel passed to the abstract setViewModel. Static
 * inflate methods create the binding from R.layout.view_table_data, and bind attaches it to a view
 * already inflated from that layout.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.DocumentViewModel;
import jp.co.lorletia.android.tepra2.R;

public abstract class ViewTableDataBinding extends ViewDataBinding {
  /**
   * Each view argument is stored unchanged in the field of the same name; _localFieldCount goes to
   * the base class as the number of observable slots.
   */
  protected ViewTableDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttnCsvExport, MaterialButton buttonCsvClear, MaterialButton buttonCsvClose,
      MaterialButton buttonCsvImport, View cornerView, HorizontalScrollView horizontalScroll,
      LinearLayout layoutToolbar, RecyclerView recyclerHorizontalHeader, RecyclerView recyclerTable,
      RecyclerView recyclerVerticalHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttnCsvExport = buttnCsvExport;
    this.buttonCsvClear = buttonCsvClear;
    this.buttonCsvClose = buttonCsvClose;
    this.buttonCsvImport = buttonCsvImport;
    this.cornerView = cornerView;
    this.horizontalScroll = horizontalScroll;
    this.layoutToolbar = layoutToolbar;
    this.recyclerHorizontalHeader = recyclerHorizontalHeader;
    this.recyclerTable = recyclerTable;
    this.recyclerVerticalHeader = recyclerVerticalHeader;
  }

  /**
   * Set through setViewModel so the implementing subclass can react. It may be null, and
   * getViewModel returns whatever was last stored.
   */
  @Bindable
  protected DocumentViewModel mViewModel;

  @NonNull
  public final MaterialButton buttnCsvExport;

  @NonNull
  public final MaterialButton buttonCsvClear;

  @NonNull
  public final MaterialButton buttonCsvClose;

  @NonNull
  public final MaterialButton buttonCsvImport;

  @NonNull
  public final View cornerView;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final RecyclerView recyclerHorizontalHeader;

  @NonNull
  public final RecyclerView recyclerTable;

  @NonNull
  public final RecyclerView recyclerVerticalHeader;

  /**
   * Left abstract; the protected field lets the implementing subclass store the model.
   */
  public abstract void setViewModel(@Nullable DocumentViewModel viewModel);

  @Nullable
  public DocumentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewTableDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; attachToRoot decides whether the table is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTableDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Overload taking an explicit component, marked deprecated.
    return ViewDataBinding.<ViewTableDataBinding>inflateInternal(inflater, R.layout.view_table_data, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTableDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTableDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewTableDataBinding>inflateInternal(inflater, R.layout.view_table_data, null, false, component);
  }

  public static ViewTableDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTableDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_table_data layout; the base bind supplies the binding
    // and the cast narrows it.
    return (ViewTableDataBinding)bind(component, view, R.layout.view_table_data);
  }
}
