/*
 * Gives typed access to the views of the fragment_isaac_catalog layout (a cancel button, a
 * recycler list and a top bar frame) and holds a fragment and a view model for the layout to use.
 * Callers get an instance from inflate or bind, which pass the layout id to the ViewDataBinding
 * base class. A concrete subclass must supply setFragment and setViewModel. The getters return
 * whatever those setters last stored, or null before any call.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.lorletia.android.tepra2.IsaacCatalogFragment;
import jp.co.lorletia.android.tepra2.IsaacCatalogViewModel;
import jp.co.lorletia.android.tepra2.R;

public abstract class FragmentIsaacCatalogBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonIsaacCatalogCancel;

  @NonNull
  public final RecyclerView recyclerIsaacCatalog;

  @NonNull
  public final FrameLayout viewIsaacCatalogTopBar;

  /**
   * Null until setFragment runs; whether storing it triggers a rebind is up to the subclass's
   * setter, not this class.
   */
  @Bindable
  protected IsaacCatalogFragment mFragment;

  @Bindable
  protected IsaacCatalogViewModel mViewModel;

  /**
   * The subclass passes in the views it found in the inflated tree. _localFieldCount tells the
   * base class how many observable fields it must track for change callbacks.
   */
  protected FragmentIsaacCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonIsaacCatalogCancel, RecyclerView recyclerIsaacCatalog,
      FrameLayout viewIsaacCatalogTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonIsaacCatalogCancel = buttonIsaacCatalogCancel;
    this.recyclerIsaacCatalog = recyclerIsaacCatalog;
    this.viewIsaacCatalogTopBar = viewIsaacCatalogTopBar;
  }

  public abstract void setFragment(@Nullable IsaacCatalogFragment fragment);

  @Nullable
  public IsaacCatalogFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable IsaacCatalogViewModel viewModel);

  @Nullable
  public IsaacCatalogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root still supplies layout params for the inflated top view, but
   * the view is not added to it.
   */
  @NonNull
  public static FragmentIsaacCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIsaacCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIsaacCatalogBinding>inflateInternal(inflater, R.layout.fragment_isaac_catalog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params declared on the layout's top element have no
   * parent to resolve against; use the three-argument overload when a container is known.
   */
  @NonNull
  public static FragmentIsaacCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIsaacCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIsaacCatalogBinding>inflateInternal(inflater, R.layout.fragment_isaac_catalog, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from fragment_isaac_catalog instead of inflating a
   * new one.
   */
  @NonNull
  public static FragmentIsaacCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIsaacCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIsaacCatalogBinding)bind(component, view, R.layout.fragment_isaac_catalog);
  }
}
