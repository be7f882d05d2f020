/*
 * Holds typed references to the views of the fragment_serial_text layout, plus two bindable
 * variables: a SerialTextFragment and a SerialTextViewModel. Static factories either inflate that
 * layout or attach to a view that is already inflated, and each returns the binding typed as this
 * class. The overloads without a component delegate to ones that pass
 * DataBindingUtil.getDefaultComponent(). The setters are abstract, so a subclass decides how the
 * fragment and view model are stored, and the getters read the protected fields back.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.SerialTextFragment;
import jp.co.lorletia.android.tepra2.SerialTextViewModel;
import jp.co.lorletia.android.tepra2.view.CustomLayout;

public abstract class FragmentSerialTextBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSerialIncremental;

  @NonNull
  public final MaterialButton buttonSerialInitial;

  @NonNull
  public final MaterialButton buttonSerialRepeat;

  @NonNull
  public final ImageButton buttonTranslateCancel;

  @NonNull
  public final MaterialButton buttonTranslateDone;

  @NonNull
  public final LinearLayout layoutOriginalLanguage;

  @NonNull
  public final LinearLayout layoutSerialIncremental;

  @NonNull
  public final LinearLayout layoutSerialInitial;

  @NonNull
  public final LinearLayout layoutSerialRepeat;

  @NonNull
  public final LinearLayout layoutSerialZenkaku;

  @NonNull
  public final Spinner spinnerSerialDigits;

  @NonNull
  public final Switch switchSerialZenkaku;

  @NonNull
  public final View viewSerialTextBackground;

  @NonNull
  public final CustomLayout viewTranslateBase;

  /**
   * Written through the abstract setFragment; the getter reads it back unchanged.
   */
  @Bindable
  protected SerialTextFragment mFragment;

  /**
   * Written through the abstract setViewModel; getViewModel returns this field as it stands.
   */
  @Bindable
  protected SerialTextViewModel mViewModel;

  protected FragmentSerialTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSerialIncremental, MaterialButton buttonSerialInitial,
      MaterialButton buttonSerialRepeat, ImageButton buttonTranslateCancel,
      MaterialButton buttonTranslateDone, LinearLayout layoutOriginalLanguage,
      LinearLayout layoutSerialIncremental, LinearLayout layoutSerialInitial,
      LinearLayout layoutSerialRepeat, LinearLayout layoutSerialZenkaku, Spinner spinnerSerialDigits,
      Switch switchSerialZenkaku, View viewSerialTextBackground, CustomLayout viewTranslateBase) {
    // The binding component, root view and local field count go to ViewDataBinding unchanged; the
    // view arguments after them are only kept in the final fields below.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSerialIncremental = buttonSerialIncremental;
    this.buttonSerialInitial = buttonSerialInitial;
    this.buttonSerialRepeat = buttonSerialRepeat;
    this.buttonTranslateCancel = buttonTranslateCancel;
    this.buttonTranslateDone = buttonTranslateDone;
    this.layoutOriginalLanguage = layoutOriginalLanguage;
    this.layoutSerialIncremental = layoutSerialIncremental;
    this.layoutSerialInitial = layoutSerialInitial;
    this.layoutSerialRepeat = layoutSerialRepeat;
    this.layoutSerialZenkaku = layoutSerialZenkaku;
    this.spinnerSerialDigits = spinnerSerialDigits;
    this.switchSerialZenkaku = switchSerialZenkaku;
    this.viewSerialTextBackground = viewSerialTextBackground;
    this.viewTranslateBase = viewTranslateBase;
  }

  /**
   * The subclass implementation is responsible for storing the fragment in mFragment; null is
   * allowed by the annotation.
   */
  public abstract void setFragment(@Nullable SerialTextFragment fragment);

  @Nullable
  public SerialTextFragment getFragment() {
    // May be null if setFragment has not been called or was given null.
    return mFragment;
  }

  public abstract void setViewModel(@Nullable SerialTextViewModel viewModel);

  @Nullable
  public SerialTextViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSerialTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this behaves like the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSerialTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_serial_text; when attachToRoot is true, LayoutInflater adds the
    // inflated view to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentSerialTextBinding>inflateInternal(inflater, R.layout.fragment_serial_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSerialTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSerialTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false means the view is never attached, and the
    // layout's root element gets no parent layout parameters.
    return ViewDataBinding.<FragmentSerialTextBinding>inflateInternal(inflater, R.layout.fragment_serial_text, null, false, component);
  }

  @NonNull
  public static FragmentSerialTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSerialTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited static bind, keyed by the same layout id, and casts the result to
    // this binding type.
    return (FragmentSerialTextBinding)bind(component, view, R.layout.fragment_serial_text);
  }
}
