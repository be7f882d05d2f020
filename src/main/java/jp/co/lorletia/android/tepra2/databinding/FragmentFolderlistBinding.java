/*
 * Keeps typed references to the views of the fragment_folderlist layout and to the
 * FolderListFragment and FolderListViewModel bound to it. The static inflate and bind methods are
 * the only way to obtain one; they hand the layout id to ViewDataBinding and return this abstract
 * type. The fragment and view model setters are left to a subclass. Both getters yield null until
 * those setters have stored values.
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

import jp.co.lorletia.android.tepra2.FolderListFragment;
import jp.co.lorletia.android.tepra2.FolderListViewModel;
import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.view.CustomLayout;

/**
 * Every view field is final and set once in the constructor. Callers can therefore keep a
 * reference to, say, recyclerFolders for as long as the binding lives.
 */
public abstract class FragmentFolderlistBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonDirCancel;

  @NonNull
  public final MaterialButton buttonFolderDelete;

  @NonNull
  public final MaterialButton buttonFolderExport;

  @NonNull
  public final MaterialButton buttonFolderListSelect;

  @NonNull
  public final MaterialButton buttonFolderListSelectAll;

  @NonNull
  public final MaterialButton buttonFolderNew;

  @NonNull
  public final MaterialButton buttonFolderRename;

  @NonNull
  public final CustomLayout layoutFolderDelete;

  @NonNull
  public final CustomLayout layoutFolderNew;

  @NonNull
  public final RecyclerView recyclerFolders;

  @NonNull
  public final FrameLayout viewDirTopBar;

  @NonNull
  public final CustomLayout viewFolderListBackground;

  @Bindable
  protected FolderListFragment mFragment;

  @Bindable
  protected FolderListViewModel mViewModel;

  /**
   * Arguments are matched to fields purely by position. Several parameters share the
   * MaterialButton or CustomLayout type, so a reordering would compile yet bind the wrong view.
   */
  protected FragmentFolderlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonDirCancel, MaterialButton buttonFolderDelete,
      MaterialButton buttonFolderExport, MaterialButton buttonFolderListSelect,
      MaterialButton buttonFolderListSelectAll, MaterialButton buttonFolderNew,
      MaterialButton buttonFolderRename, CustomLayout layoutFolderDelete,
      CustomLayout layoutFolderNew, RecyclerView recyclerFolders, FrameLayout viewDirTopBar,
      CustomLayout viewFolderListBackground) {
    // The base class gets the component, the root view and the local field count before any view
    // field is stored, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDirCancel = buttonDirCancel;
    this.buttonFolderDelete = buttonFolderDelete;
    this.buttonFolderExport = buttonFolderExport;
    this.buttonFolderListSelect = buttonFolderListSelect;
    this.buttonFolderListSelectAll = buttonFolderListSelectAll;
    this.buttonFolderNew = buttonFolderNew;
    this.buttonFolderRename = buttonFolderRename;
    this.layoutFolderDelete = layoutFolderDelete;
    this.layoutFolderNew = layoutFolderNew;
    this.recyclerFolders = recyclerFolders;
    this.viewDirTopBar = viewDirTopBar;
    this.viewFolderListBackground = viewFolderListBackground;
  }

  /**
   * Implemented in a subclass, which is what must write mFragment for getFragment to return it.
   */
  public abstract void setFragment(@Nullable FolderListFragment fragment);

  @Nullable
  public FolderListFragment getFragment() {
    return mFragment;
  }

  /**
   * Same arrangement as setFragment: the subclass stores the view model in mViewModel, and
   * getViewModel reads it.
   */
  public abstract void setViewModel(@Nullable FolderListViewModel viewModel);

  @Nullable
  public FolderListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentFolderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_folderlist under the given parent. When attachToRoot is true, the
    // new root is added to that parent.
    return ViewDataBinding.<FragmentFolderlistBinding>inflateInternal(inflater, R.layout.fragment_folderlist, root, attachToRoot, component);
  }

  /**
   * For callers without a parent view. It ends up inflating with a null root and attachToRoot
   * false.
   */
  @NonNull
  public static FragmentFolderlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFolderlistBinding>inflateInternal(inflater, R.layout.fragment_folderlist, null, false, component);
  }

  /**
   * Builds the binding over an existing view hierarchy instead of inflating a new one.
   */
  public static FragmentFolderlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFolderlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning this binding type for fragment_folderlist and the
    // given view.
    return (FragmentFolderlistBinding)bind(component, view, R.layout.fragment_folderlist);
  }
}
