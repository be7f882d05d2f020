/*
 * Declares the binding for the fragment_textsettings layout. It holds final references to the
 * layout's widgets and keeps a fragment and a view model as bindable variables. Its static
 * factories either inflate the layout or attach to a view that is already inflated. Both variable
 * setters are abstract, so a concrete subclass decides how a change reaches the views. The
 * overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and hand it
 * to the variants that take one, which do the actual inflate or bind.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.TextSettingsFragment;
import jp.co.lorletia.android.tepra2.TextSettingsViewModel;

/**
 * Every widget must be passed to the constructor, and each field is final and annotated non-null,
 * so the references are set once and never replaced afterwards.
 */
public abstract class FragmentTextsettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonDone;

  @NonNull
  public final Button buttonFont;

  @NonNull
  public final RadioButton radioAlignCenter;

  @NonNull
  public final RadioButton radioAlignLeft;

  @NonNull
  public final RadioButton radioAlignRight;

  @NonNull
  public final RadioButton radioAlignVerticalBottom;

  @NonNull
  public final RadioButton radioAlignVerticalCenter;

  @NonNull
  public final RadioButton radioAlignVerticalTop;

  @NonNull
  public final RadioGroup radiogroupTextAlign;

  @NonNull
  public final RadioGroup radiogroupTextAlignVertical;

  @NonNull
  public final Spinner spinnerFontSize;

  @NonNull
  public final Switch switchFixed;

  @NonNull
  public final ToggleButton toggleVertical;

  @NonNull
  public final View viewTextSettings;

  /**
   * Read back by getFragment; it stays null until a subclass's setFragment stores a value.
   */
  @Bindable
  protected TextSettingsFragment mFragment;

  /**
   * getViewModel returns whatever the subclass setter last stored here, which may be null.
   */
  @Bindable
  protected TextSettingsViewModel mViewModel;

  /**
   * The widgets arrive already located in the inflated view tree; _localFieldCount goes straight
   * to ViewDataBinding, which sizes its tracking of observed fields from it.
   */
  protected FragmentTextsettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonDone, Button buttonFont, RadioButton radioAlignCenter,
      RadioButton radioAlignLeft, RadioButton radioAlignRight, RadioButton radioAlignVerticalBottom,
      RadioButton radioAlignVerticalCenter, RadioButton radioAlignVerticalTop,
      RadioGroup radiogroupTextAlign, RadioGroup radiogroupTextAlignVertical, Spinner spinnerFontSize,
      Switch switchFixed, ToggleButton toggleVertical, View viewTextSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.buttonFont = buttonFont;
    this.radioAlignCenter = radioAlignCenter;
    this.radioAlignLeft = radioAlignLeft;
    this.radioAlignRight = radioAlignRight;
    this.radioAlignVerticalBottom = radioAlignVerticalBottom;
    this.radioAlignVerticalCenter = radioAlignVerticalCenter;
    this.radioAlignVerticalTop = radioAlignVerticalTop;
    this.radiogroupTextAlign = radiogroupTextAlign;
    this.radiogroupTextAlignVertical = radiogroupTextAlignVertical;
    this.spinnerFontSize = spinnerFontSize;
    this.switchFixed = switchFixed;
    this.toggleVertical = toggleVertical;
    this.viewTextSettings = viewTextSettings;
  }

  /**
   * Abstract so the subclass chooses between only storing the fragment and also marking the views
   * for a rebind.
   */
  public abstract void setFragment(@Nullable TextSettingsFragment Fragment);

  @Nullable
  public TextSettingsFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable TextSettingsViewModel ViewModel);

  @Nullable
  public TextSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_textsettings using root for layout params; with attachToRoot false the
   * returned root view is not added to root, and the caller adds it itself.
   */
  @NonNull
  public static FragmentTextsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the view tree from the layout id and returns the binding wired to its
    // root; component may be null.
    return ViewDataBinding.<FragmentTextsettingsBinding>inflateInternal(inflater, R.layout.fragment_textsettings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTextsettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as parent and false for attaching, so the root view has no parent and the
    // inflater cannot resolve layout params from one.
    return ViewDataBinding.<FragmentTextsettingsBinding>inflateInternal(inflater, R.layout.fragment_textsettings, null, false, component);
  }

  @NonNull
  public static FragmentTextsettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextsettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for the given layout id on an existing view; the
    // cast assumes view is the root of fragment_textsettings.
    return (FragmentTextsettingsBinding)bind(component, view, R.layout.fragment_textsettings);
  }
}
