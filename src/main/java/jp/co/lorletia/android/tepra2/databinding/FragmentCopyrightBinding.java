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
import jp.co.lorletia.android.tepra2.copyright.CopyrightFragment;
import jp.co.lorletia.android.tepra2.copyright.CopyrightViewModel;

public abstract class FragmentCopyrightBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonDirCancel;

  @NonNull
  public final FrameLayout viewDirTopBar;

  @NonNull
  public final View viewTepraLogo;

  /**
   * Written only by the subclass setters; the getters below read them directly, and either may be
   * null.
   */
  @Bindable
  protected CopyrightFragment mFragment;

  @Bindable
  protected CopyrightViewModel mViewModel;

  protected FragmentCopyrightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonDirCancel, FrameLayout viewDirTopBar, View viewTepraLogo) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDirCancel = buttonDirCancel;
    this.viewDirTopBar = viewDirTopBar;
    this.viewTepraLogo = viewTepraLogo;
  }

  public abstract void setFragment(@Nullable CopyrightFragment Fragment);

  @Nullable
  public CopyrightFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable CopyrightViewModel ViewModel);

  @Nullable
  public CopyrightViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCopyrightBinding>inflateInternal(inflater, R.layout.fragment_copyright, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view is not attached and no
    // parent supplies its layout parameters.
    return ViewDataBinding.<FragmentCopyrightBinding>inflateInternal(inflater, R.layout.fragment_copyright, null, false, component);
  }

  @NonNull
  public static FragmentCopyrightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCopyrightBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCopyrightBinding)bind(component, view, R.layout.fragment_copyright);
  }
}
