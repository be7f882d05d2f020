/*
 * Declares the binding type for the fragment_fontlist layout. It holds the cancel button, the font
 * RecyclerView and the top bar as final fields, and the fragment and view model as bindable
 * properties. Static inflate and bind entry points all resolve to R.layout.fragment_fontlist, and
 * subclasses supply setFragment and setViewModel.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.lorletia.android.tepra2.FontListFragment;
import jp.co.lorletia.android.tepra2.FontListViewModel;
import jp.co.lorletia.android.tepra2.R;

public abstract class FragmentFontlistBinding extends ViewDataBinding {
  /**
   * The views arrive already looked up from the layout; _localFieldCount tells the base class how
   * many observable slots the subclass watches.
   */
  protected FragmentFontlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonFontListCancel, RecyclerView recyclerFonts, FrameLayout viewFontListTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFontListCancel = buttonFontListCancel;
    this.recyclerFonts = recyclerFonts;
    this.viewFontListTopBar = viewFontListTopBar;
  }

  public abstract void setFragment(FontListFragment Fragment);

  public abstract void setViewModel(FontListViewModel ViewModel);

  public final ImageButton buttonFontListCancel;

  public final RecyclerView recyclerFonts;

  public final FrameLayout viewFontListTopBar;

  @Bindable
  protected FontListFragment mFragment;

  @Bindable
  protected FontListViewModel mViewModel;

  public FontListFragment getFragment() {
    return mFragment;
  }

  public FontListViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentFontlistBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil's default component, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFontlistBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentFontlistBinding>inflateInternal(inflater, R.layout.fragment_fontlist, root, attachToRoot, component);
  }

  public static FragmentFontlistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFontlistBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the root of the returned binding is not attached
    // to any view group.
    return ViewDataBinding.<FragmentFontlistBinding>inflateInternal(inflater, R.layout.fragment_fontlist, null, false, component);
  }

  public static FragmentFontlistBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFontlistBinding bind(View view, Object component) {
    // Binds to a view that is already inflated; the cast assumes the view came from
    // fragment_fontlist.
    return (FragmentFontlistBinding)bind(component, view, R.layout.fragment_fontlist);
  }
}
