/*
 * Holds typed references to the views of the fragment_filelist layout, along with the
 * FileListFragment and FileListViewModel that the layout's expressions read. Instances come only
 * from the static inflate and bind methods, which look up the layout by its resource id through
 * ViewDataBinding and return this abstract type. A subclass supplies the bodies of setFragment and
 * setViewModel. Callers first inflate or bind, then set the fragment and view model; until then
 * both getters return null.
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

import jp.co.lorletia.android.tepra2.FileListFragment;
import jp.co.lorletia.android.tepra2.FileListViewModel;
import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.view.CustomLayout;
import jp.co.lorletia.android.tepra2.view.CustomSegment;

/**
 * Each view field is final, annotated non-null and assigned once in the constructor, so it refers
 * to the same view instance for the whole life of the binding.
 */
public abstract class FragmentFilelistBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonDirCancel;

  @NonNull
  public final MaterialButton buttonFilesListSelect;

  @NonNull
  public final MaterialButton buttonFolderCopy;

  @NonNull
  public final MaterialButton buttonFolderDelete;

  @NonNull
  public final MaterialButton buttonFolderExport;

  @NonNull
  public final MaterialButton buttonFolderMove;

  @NonNull
  public final MaterialButton buttonFolderNew;

  @NonNull
  public final MaterialButton buttonFolderRename;

  @NonNull
  public final MaterialButton buttonHistoryDelete;

  @NonNull
  public final MaterialButton buttonSearch;

  @NonNull
  public final CustomSegment customsegmentTapeWidth;

  @NonNull
  public final CustomLayout layoutFolderDelete;

  @NonNull
  public final CustomLayout layoutListHistryDelete;

  @NonNull
  public final CustomLayout layoutListNew;

  @NonNull
  public final RecyclerView recyclerFiles;

  @NonNull
  public final FrameLayout viewFileTopBar;

  @NonNull
  public final CustomLayout viewFolderListBackground;

  @NonNull
  public final View viewTop;

  @Bindable
  protected FileListFragment mFragment;

  @Bindable
  protected FileListViewModel mViewModel;

  /**
   * Views arrive positionally, in the same order as the fields. Swapping two arguments of the same
   * type, such as two MaterialButtons, still compiles but wires a field to the wrong button.
   */
  protected FragmentFilelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonDirCancel, MaterialButton buttonFilesListSelect,
      MaterialButton buttonFolderCopy, MaterialButton buttonFolderDelete,
      MaterialButton buttonFolderExport, MaterialButton buttonFolderMove,
      MaterialButton buttonFolderNew, MaterialButton buttonFolderRename,
      MaterialButton buttonHistoryDelete, MaterialButton buttonSearch,
      CustomSegment customsegmentTapeWidth, CustomLayout layoutFolderDelete,
      CustomLayout layoutListHistryDelete, CustomLayout layoutListNew,
      RecyclerView recyclerFiles, FrameLayout viewFileTopBar,
      CustomLayout viewFolderListBackground, View viewTop) {
    // Java requires the base constructor to run first; it receives the component, the root view
    // and the local field count unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDirCancel = buttonDirCancel;
    this.buttonFilesListSelect = buttonFilesListSelect;
    this.buttonFolderCopy = buttonFolderCopy;
    this.buttonFolderDelete = buttonFolderDelete;
    this.buttonFolderExport = buttonFolderExport;
    this.buttonFolderMove = buttonFolderMove;
    this.buttonFolderNew = buttonFolderNew;
    this.buttonFolderRename = buttonFolderRename;
    this.buttonHistoryDelete = buttonHistoryDelete;
    this.buttonSearch = buttonSearch;
    this.customsegmentTapeWidth = customsegmentTapeWidth;
    this.layoutFolderDelete = layoutFolderDelete;
    this.layoutListHistryDelete = layoutListHistryDelete;
    this.layoutListNew = layoutListNew;
    this.recyclerFiles = recyclerFiles;
    this.viewFileTopBar = viewFileTopBar;
    this.viewFolderListBackground = viewFolderListBackground;
    this.viewTop = viewTop;
  }

  /**
   * Abstract because the subclass decides how the fragment is stored and how the layout is told to
   * refresh; the getter below just reports mFragment.
   */
  public abstract void setFragment(@Nullable FileListFragment fragment);

  @Nullable
  public FileListFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable FileListViewModel viewModel);

  @Nullable
  public FileListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in DataBindingUtil's default component so callers need not pass one. With attachToRoot
   * false, the parent only supplies layout params and the caller attaches the returned root
   * itself.
   */
  @NonNull
  public static FragmentFilelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id R.layout.fragment_filelist selects what gets inflated. The type argument only
    // fixes the return type, so this method depends on that layout producing this binding class.
    return ViewDataBinding.<FragmentFilelistBinding>inflateInternal(inflater, R.layout.fragment_filelist, root, attachToRoot, component);
  }

  /**
   * Takes no parent, which leads to a null root and attachToRoot false. Layout params on the
   * layout's root element then have no parent to be resolved against.
   */
  @NonNull
  public static FragmentFilelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFilelistBinding>inflateInternal(inflater, R.layout.fragment_filelist, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated, rather than creating new views, and uses the
   * default component.
   */
  public static FragmentFilelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilelistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs the binding that the base bind produces for this layout id and view to be of
    // this type.
    return (FragmentFilelistBinding)bind(component, view, R.layout.fragment_filelist);
  }
}
