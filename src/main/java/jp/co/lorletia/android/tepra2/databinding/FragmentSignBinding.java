/*
 * Declares typed handles to the views of the fragment_sign layout, plus accessors for its fragment
 * and view model variables and the static entry points that inflate or attach that layout. A
 * subclass fills the six view fields once through the constructor and implements setFragment and
 * setViewModel. The getters only return what those setters stored. Every inflate and bind overload
 * ends in ViewDataBinding, and the forms without a component pass DataBindingUtil's default
 * component.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.SignFragment;
import jp.co.lorletia.android.tepra2.SignViewModel;
import jp.co.lorletia.android.tepra2.view.CustomLayout;
import jp.co.lorletia.android.tepra2.view.SignSegment;

public abstract class FragmentSignBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonPageListCancel;

  @NonNull
  public final ImageButton buttonPrintRangeCancel;

  @NonNull
  public final RecyclerView recyclerSign;

  @NonNull
  public final View viewSignBackground;

  @NonNull
  public final CustomLayout viewSignBase;

  @NonNull
  public final SignSegment viewSignSegment;

  /**
   * Read by getFragment and written only by the subclass's setFragment, so it stays null until
   * that setter runs.
   */
  @Bindable
  protected SignFragment mFragment;

  @Bindable
  protected SignViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields. Each view argument arrives
   * already resolved from the inflated tree and is kept in a final field for the binding's whole
   * life.
   */
  protected FragmentSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonPageListCancel, ImageButton buttonPrintRangeCancel,
      RecyclerView recyclerSign, View viewSignBackground, CustomLayout viewSignBase,
      SignSegment viewSignSegment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPageListCancel = buttonPageListCancel;
    this.buttonPrintRangeCancel = buttonPrintRangeCancel;
    this.recyclerSign = recyclerSign;
    this.viewSignBackground = viewSignBackground;
    this.viewSignBase = viewSignBase;
    this.viewSignSegment = viewSignSegment;
  }

  public abstract void setFragment(@Nullable SignFragment Fragment);

  @Nullable
  public SignFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable SignViewModel ViewModel);

  @Nullable
  public SignViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view is not yet added to it.
    return ViewDataBinding.<FragmentSignBinding>inflateInternal(inflater, R.layout.fragment_sign, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout attributes on the layout's root element are not resolved
    // against any container.
    return ViewDataBinding.<FragmentSignBinding>inflateInternal(inflater, R.layout.fragment_sign, null, false, component);
  }

  public static FragmentSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_sign layout, because the cast assumes the
    // binding found or created for it is of this type.
    return (FragmentSignBinding)bind(component, view, R.layout.fragment_sign);
  }
}
