/*
 * Gives the settings screen's code typed access to its views and to the fragment and view model
 * that the layout's expressions read. The views are the spinners, the radio buttons and groups,
 * the tape cut switch, the buttons and the containers. A concrete subclass passes every view to
 * the constructor and implements the two setters. Callers reach the views through the public final
 * fields and the bound objects through the getters.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.SettingsFragment;
import jp.co.lorletia.android.tepra2.SettingsViewModel;

/**
 * Base type for the settings layout binding. It holds the views with ids and the two bindable
 * variables; the setters are left to the subclass.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null, so every view must be passed to the constructor;
   * the constructor itself does not check.
   */
  @NonNull
  public final MaterialButton buttonSettingsMargin;

  @NonNull
  public final MaterialButton buttonSettingsRestore;

  @NonNull
  public final MaterialButton buttonSettingsRestoreNew;

  @NonNull
  public final MaterialButton buttonTapeLength;

  @NonNull
  public final ConstraintLayout constraintSettingsTop;

  @NonNull
  public final LinearLayout layoutSettingsBackground;

  @NonNull
  public final RadioButton radioLenghtAuto;

  @NonNull
  public final RadioButton radioLengthFixed;

  @NonNull
  public final RadioButton radioMultiPage;

  @NonNull
  public final RadioButton radioSinglePage;

  @NonNull
  public final RadioGroup radiogroupLengthAuto;

  @NonNull
  public final RadioGroup radiogroupMultiPage;

  @NonNull
  public final ScrollView scrollviewGlobal;

  @NonNull
  public final Spinner spinnerDarkMode;

  @NonNull
  public final Spinner spinnerTapeWidth;

  @NonNull
  public final Switch switchTapeCut;

  @NonNull
  public final LinearLayout viewSettingsTopBar;

  @Bindable
  protected SettingsFragment mFragment;

  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData fields the subclass observes. The views arrive
   * already cast from the bindings array.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSettingsMargin, MaterialButton buttonSettingsRestore,
      MaterialButton buttonSettingsRestoreNew, MaterialButton buttonTapeLength,
      ConstraintLayout constraintSettingsTop, LinearLayout layoutSettingsBackground,
      RadioButton radioLenghtAuto, RadioButton radioLengthFixed, RadioButton radioMultiPage,
      RadioButton radioSinglePage, RadioGroup radiogroupLengthAuto, RadioGroup radiogroupMultiPage,
      ScrollView scrollviewGlobal, Spinner spinnerDarkMode, Spinner spinnerTapeWidth,
      Switch switchTapeCut, LinearLayout viewSettingsTopBar) {
    // The base ViewDataBinding takes the root, the binding component and the count of observed
    // fields; the view fields are assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSettingsMargin = buttonSettingsMargin;
    this.buttonSettingsRestore = buttonSettingsRestore;
    this.buttonSettingsRestoreNew = buttonSettingsRestoreNew;
    this.buttonTapeLength = buttonTapeLength;
    this.constraintSettingsTop = constraintSettingsTop;
    this.layoutSettingsBackground = layoutSettingsBackground;
    this.radioLenghtAuto = radioLenghtAuto;
    this.radioLengthFixed = radioLengthFixed;
    this.radioMultiPage = radioMultiPage;
    this.radioSinglePage = radioSinglePage;
    this.radiogroupLengthAuto = radiogroupLengthAuto;
    this.radiogroupMultiPage = radiogroupMultiPage;
    this.scrollviewGlobal = scrollviewGlobal;
    this.spinnerDarkMode = spinnerDarkMode;
    this.spinnerTapeWidth = spinnerTapeWidth;
    this.switchTapeCut = switchTapeCut;
    this.viewSettingsTopBar = viewSettingsTopBar;
  }

  /**
   * Abstract, so the concrete binding decides how a new value is stored in mFragment and which
   * expressions rebind.
   */
  public abstract void setFragment(@Nullable SettingsFragment fragment);

  @Nullable
  public SettingsFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }
}
