/*
 * Holds typed references to the views of the print-settings layout and links that layout to a
 * PrintSettingsViewModel and a PrintSettingsFragment. Callers get an instance from one of the
 * static inflate or bind methods, which resolve R.layout.fragment_print_settings through
 * ViewDataBinding and return a concrete subclass. The view fields are final and are filled once in
 * the constructor, so they stay fixed for the life of the binding. The view model and fragment are
 * the only changing state here: the abstract setters store them, and the getters read them back.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.PrintSettingsFragment;
import jp.co.lorletia.android.tepra2.PrintSettingsViewModel;
import jp.co.lorletia.android.tepra2.R;

/**
 * Abstract, so a subclass must supply the two setters; callers obtain instances through the static
 * inflate and bind methods rather than constructing one.
 */
public abstract class FragmentPrintSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonCopies;

  @NonNull
  public final ImageButton buttonDensityDown;

  @NonNull
  public final ImageButton buttonDensityUp;

  @NonNull
  public final Button buttonDetail;

  @NonNull
  public final MaterialButton buttonExTapeRemain;

  @NonNull
  public final ImageButton buttonHalfCutInfo;

  @NonNull
  public final TextView buttonPrintRange;

  @NonNull
  public final MaterialButton buttonPrintRangeStart;

  @NonNull
  public final ImageButton buttonPrintRefresh;

  @NonNull
  public final MaterialButton buttonPrintSettingsRestore;

  @NonNull
  public final ToggleButton buttonPriority;

  @NonNull
  public final MaterialButton buttonSettingsDone;

  @NonNull
  public final ConstraintLayout constraintPrintTop;

  @NonNull
  public final ImageView imageviewPrintPrinter;

  @NonNull
  public final ImageView imageviewPrintStatisIcon;

  /**
   * Unlike most fields here, this one is marked nullable, so callers must check it for null before
   * use; layoutPriority carries the same annotation and needs the same check.
   */
  @Nullable
  public final LinearLayout layoutDetailSettings;

  @NonNull
  public final LinearLayout layoutDetailSettingsButton;

  @NonNull
  public final LinearLayout layoutExLongtape;

  @NonNull
  public final LinearLayout layoutHalfcut;

  @NonNull
  public final ConstraintLayout layoutPrintRangeStart;

  @NonNull
  public final ConstraintLayout layoutPrintSettings;

  @NonNull
  public final LinearLayout layoutPrintSettingsCopies;

  @Nullable
  public final LinearLayout layoutPriority;

  @NonNull
  public final RadioButton radioHalfCutContinuous;

  @NonNull
  public final RadioButton radioHalfCutCut;

  @NonNull
  public final RadioGroup radiogroupHalfCutContinuous;

  @NonNull
  public final ScrollView scrollviewPrint;

  @NonNull
  public final Space spacePrintSpace;

  @NonNull
  public final Spinner spinnerPrintSettingsPrinters;

  @NonNull
  public final Spinner spinnerPrintSpeed;

  @NonNull
  public final Switch switchHhalfCut;

  @NonNull
  public final Switch switchMirror;

  @NonNull
  public final Switch switchReverse;

  @NonNull
  public final Switch switchTapeCut;

  @NonNull
  public final TextView textviewPrintStatusMessage;

  @NonNull
  public final TextView textviewPrintTapeWidth;

  @NonNull
  public final View viewDetailBackground;

  /**
   * This field is a nested binding rather than a plain view, so the panel's child views are
   * reached through its own fields.
   */
  @NonNull
  public final ViewInfoPanelBinding viewInfoPanel;

  @NonNull
  public final LinearLayout viewPrintBackground;

  @NonNull
  public final LinearLayout viewPrintTopBar;

  /**
   * The fields behind getViewModel and getFragment start as null and stay null until the matching
   * setter has run, so both getters can return null.
   */
  @Bindable
  protected PrintSettingsViewModel mViewModel;

  @Bindable
  protected PrintSettingsFragment mFragment;

  /**
   * The superclass receives the binding component, the root view and the local field count, and
   * each view argument is then stored in the field of the same name. Several arguments share a
   * type, so a caller must pass them in the declared order or views end up in the wrong fields
   * without any error.
   */
  protected FragmentPrintSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonCopies, ImageButton buttonDensityDown, ImageButton buttonDensityUp,
      Button buttonDetail, MaterialButton buttonExTapeRemain, ImageButton buttonHalfCutInfo,
      TextView buttonPrintRange, MaterialButton buttonPrintRangeStart, ImageButton buttonPrintRefresh,
      MaterialButton buttonPrintSettingsRestore, ToggleButton buttonPriority,
      MaterialButton buttonSettingsDone, ConstraintLayout constraintPrintTop,
      ImageView imageviewPrintPrinter, ImageView imageviewPrintStatisIcon,
      LinearLayout layoutDetailSettings, LinearLayout layoutDetailSettingsButton,
      LinearLayout layoutExLongtape, LinearLayout layoutHalfcut,
      ConstraintLayout layoutPrintRangeStart, ConstraintLayout layoutPrintSettings,
      LinearLayout layoutPrintSettingsCopies, LinearLayout layoutPriority,
      RadioButton radioHalfCutContinuous, RadioButton radioHalfCutCut,
      RadioGroup radiogroupHalfCutContinuous, ScrollView scrollviewPrint, Space spacePrintSpace,
      Spinner spinnerPrintSettingsPrinters, Spinner spinnerPrintSpeed, Switch switchHhalfCut,
      Switch switchMirror, Switch switchReverse, Switch switchTapeCut,
      TextView textviewPrintStatusMessage, TextView textviewPrintTapeWidth,
      View viewDetailBackground, ViewInfoPanelBinding viewInfoPanel,
      LinearLayout viewPrintBackground, LinearLayout viewPrintTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCopies = buttonCopies;
    this.buttonDensityDown = buttonDensityDown;
    this.buttonDensityUp = buttonDensityUp;
    this.buttonDetail = buttonDetail;
    this.buttonExTapeRemain = buttonExTapeRemain;
    this.buttonHalfCutInfo = buttonHalfCutInfo;
    this.buttonPrintRange = buttonPrintRange;
    this.buttonPrintRangeStart = buttonPrintRangeStart;
    this.buttonPrintRefresh = buttonPrintRefresh;
    this.buttonPrintSettingsRestore = buttonPrintSettingsRestore;
    this.buttonPriority = buttonPriority;
    this.buttonSettingsDone = buttonSettingsDone;
    this.constraintPrintTop = constraintPrintTop;
    this.imageviewPrintPrinter = imageviewPrintPrinter;
    this.imageviewPrintStatisIcon = imageviewPrintStatisIcon;
    this.layoutDetailSettings = layoutDetailSettings;
    this.layoutDetailSettingsButton = layoutDetailSettingsButton;
    this.layoutExLongtape = layoutExLongtape;
    this.layoutHalfcut = layoutHalfcut;
    this.layoutPrintRangeStart = layoutPrintRangeStart;
    this.layoutPrintSettings = layoutPrintSettings;
    this.layoutPrintSettingsCopies = layoutPrintSettingsCopies;
    this.layoutPriority = layoutPriority;
    this.radioHalfCutContinuous = radioHalfCutContinuous;
    this.radioHalfCutCut = radioHalfCutCut;
    this.radiogroupHalfCutContinuous = radiogroupHalfCutContinuous;
    this.scrollviewPrint = scrollviewPrint;
    this.spacePrintSpace = spacePrintSpace;
    this.spinnerPrintSettingsPrinters = spinnerPrintSettingsPrinters;
    this.spinnerPrintSpeed = spinnerPrintSpeed;
    this.switchHhalfCut = switchHhalfCut;
    this.switchMirror = switchMirror;
    this.switchReverse = switchReverse;
    this.switchTapeCut = switchTapeCut;
    this.textviewPrintStatusMessage = textviewPrintStatusMessage;
    this.textviewPrintTapeWidth = textviewPrintTapeWidth;
    this.viewDetailBackground = viewDetailBackground;
    this.viewInfoPanel = viewInfoPanel;
    this.viewPrintBackground = viewPrintBackground;
    this.viewPrintTopBar = viewPrintTopBar;
  }

  /**
   * The annotation allows null; getViewModel then returns whatever mViewModel holds.
   */
  public abstract void setViewModel(@Nullable PrintSettingsViewModel viewModel);

  @Nullable
  public PrintSettingsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable PrintSettingsFragment fragment);

  @Nullable
  public PrintSettingsFragment getFragment() {
    return mFragment;
  }

  /**
   * The default binding component comes from DataBindingUtil. When attachToRoot is true the
   * inflated view is added to root; when it is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPrintSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit component. This path and the two-argument path
   * below both end in inflateInternal with the print-settings layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentPrintSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintSettingsBinding>inflateInternal(inflater, R.layout.fragment_print_settings, root, attachToRoot, component);
  }

  /**
   * No parent is given and nothing is attached, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentPrintSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintSettingsBinding>inflateInternal(inflater, R.layout.fragment_print_settings, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating one; the view should come from the
   * print-settings layout.
   */
  public static FragmentPrintSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns a general binding for the layout id, so the result is cast to
    // this type.
    return (FragmentPrintSettingsBinding)bind(component, view, R.layout.fragment_print_settings);
  }
}
