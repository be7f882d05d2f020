/*
 * Declares the binding for the fragment_translate layout. It holds final references to the
 * layout's buttons, language rows, language spinners, background view and CustomLayout base, plus
 * a bindable TranslateViewModel and TranslateFragment whose setters a subclass supplies. Static
 * inflate and bind factories build the binding from the layout resource or from an existing root
 * view. The overloads without a component look up DataBindingUtil.getDefaultComponent() and
 * delegate to the ones that take one.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.TranslateFragment;
import jp.co.lorletia.android.tepra2.TranslateViewModel;
import jp.co.lorletia.android.tepra2.view.CustomLayout;

/**
 * Each widget field is final and set once by the constructor, so callers read the views directly
 * instead of searching the view tree.
 */
public abstract class FragmentTranslateBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonTranslateCancel;

  @NonNull
  public final MaterialButton buttonTranslateDone;

  @NonNull
  public final LinearLayout layoutLanguage1;

  @NonNull
  public final LinearLayout layoutLanguage2;

  @NonNull
  public final LinearLayout layoutLanguage3;

  @NonNull
  public final LinearLayout layoutOriginalLanguage;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final Spinner spinnerTranslateLanguage1;

  @NonNull
  public final Spinner spinnerTranslateLanguage2;

  @NonNull
  public final Spinner spinnerTranslateLanguage3;

  @NonNull
  public final Spinner spinnerTranslateOriginal;

  @NonNull
  public final View viewTranslateBackground;

  @NonNull
  public final CustomLayout viewTranslateBase;

  /**
   * Null until a subclass setter stores a view model; getViewModel returns whatever was last
   * stored.
   */
  @Bindable
  protected TranslateViewModel mViewModel;

  /**
   * getFragment returns the last value a subclass setter stored here, which may be null.
   */
  @Bindable
  protected TranslateFragment mFragment;

  /**
   * Receives widgets already found in the inflated tree; _localFieldCount goes to ViewDataBinding,
   * which sizes its observed-field tracking from it.
   */
  protected FragmentTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonTranslateCancel, MaterialButton buttonTranslateDone,
      LinearLayout layoutLanguage1, LinearLayout layoutLanguage2, LinearLayout layoutLanguage3,
      LinearLayout layoutOriginalLanguage, LinearLayout layoutSwitch,
      Spinner spinnerTranslateLanguage1, Spinner spinnerTranslateLanguage2,
      Spinner spinnerTranslateLanguage3, Spinner spinnerTranslateOriginal,
      View viewTranslateBackground, CustomLayout viewTranslateBase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTranslateCancel = buttonTranslateCancel;
    this.buttonTranslateDone = buttonTranslateDone;
    this.layoutLanguage1 = layoutLanguage1;
    this.layoutLanguage2 = layoutLanguage2;
    this.layoutLanguage3 = layoutLanguage3;
    this.layoutOriginalLanguage = layoutOriginalLanguage;
    this.layoutSwitch = layoutSwitch;
    this.spinnerTranslateLanguage1 = spinnerTranslateLanguage1;
    this.spinnerTranslateLanguage2 = spinnerTranslateLanguage2;
    this.spinnerTranslateLanguage3 = spinnerTranslateLanguage3;
    this.spinnerTranslateOriginal = spinnerTranslateOriginal;
    this.viewTranslateBackground = viewTranslateBackground;
    this.viewTranslateBase = viewTranslateBase;
  }

  /**
   * Abstract so the concrete binding decides whether setting the view model also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable TranslateViewModel ViewModel);

  @Nullable
  public TranslateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Like setViewModel, left to the subclass, which may only store the fragment or also refresh the
   * views.
   */
  public abstract void setFragment(@Nullable TranslateFragment Fragment);

  @Nullable
  public TranslateFragment getFragment() {
    return mFragment;
  }

  /**
   * With attachToRoot false, the root view comes back unattached and the caller adds it to root.
   */
  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding for the new root view;
    // component may be null.
    return ViewDataBinding.<FragmentTranslateBinding>inflateInternal(inflater, R.layout.fragment_translate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root view's layout params are not resolved against any
    // container.
    return ViewDataBinding.<FragmentTranslateBinding>inflateInternal(inflater, R.layout.fragment_translate, null, false, component);
  }

  @NonNull
  public static FragmentTranslateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTranslateBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding for an already inflated fragment_translate root; the cast assumes view
    // came from that layout.
    return (FragmentTranslateBinding)bind(component, view, R.layout.fragment_translate);
  }
}
