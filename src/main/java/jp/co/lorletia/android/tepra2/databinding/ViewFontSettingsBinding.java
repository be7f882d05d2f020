/*
 * Declares the data-binding contract for the view_font_settings layout. It has typed fields for
 * its buttons, radio groups, layouts, spinners and switch, a nested ViewTableDataBinding, and a
 * bindable DocumentViewModel variable. The class is abstract; ViewDataBinding's inflateInternal
 * and bind create the concrete subclass from the layout ID, and its constructor fills these
 * fields. setViewModel is abstract so that subclass decides how the model is stored and applied.
 * Each inflate and bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.DocumentViewModel;
import jp.co.lorletia.android.tepra2.R;

public abstract class ViewFontSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButton buttonBold;

  @NonNull
  public final MaterialButton buttonFont;

  @NonNull
  public final ToggleButton buttonItalic;

  @NonNull
  public final LinearLayout layoutBold;

  @NonNull
  public final LinearLayout layoutFont;

  @NonNull
  public final LinearLayout layoutOrderButtons;

  @NonNull
  public final LinearLayout layoutOrderLabel;

  @NonNull
  public final LinearLayout layoutTextAlignHorizontal;

  @NonNull
  public final LinearLayout layoutTextAlignVertical;

  @NonNull
  public final LinearLayout layoutTextBox;

  @NonNull
  public final LinearLayout layoutTextDelete;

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
  public final ScrollView scrollviewFontSettings;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final Space spinnerFont;

  @NonNull
  public final Spinner spinnerFontSize;

  @NonNull
  public final Switch switchFixed;

  /**
   * This is the binding of an included layout, so its own views are reached through this object
   * rather than directly.
   */
  @NonNull
  public final ViewTableDataBinding viewTableData;

  @Bindable
  protected DocumentViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable local fields the
   * binding tracks. The view arguments are stored unchanged in the public fields.
   */
  protected ViewFontSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButton buttonBold, MaterialButton buttonFont, ToggleButton buttonItalic,
      LinearLayout layoutBold, LinearLayout layoutFont, LinearLayout layoutOrderButtons,
      LinearLayout layoutOrderLabel, LinearLayout layoutTextAlignHorizontal,
      LinearLayout layoutTextAlignVertical, LinearLayout layoutTextBox,
      LinearLayout layoutTextDelete, RadioButton radioAlignCenter, RadioButton radioAlignLeft,
      RadioButton radioAlignRight, RadioButton radioAlignVerticalBottom,
      RadioButton radioAlignVerticalCenter, RadioButton radioAlignVerticalTop,
      RadioGroup radiogroupTextAlign, RadioGroup radiogroupTextAlignVertical,
      ScrollView scrollviewFontSettings, Space spaceTop, Space spinnerFont, Spinner spinnerFontSize,
      Switch switchFixed, ViewTableDataBinding viewTableData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBold = buttonBold;
    this.buttonFont = buttonFont;
    this.buttonItalic = buttonItalic;
    this.layoutBold = layoutBold;
    this.layoutFont = layoutFont;
    this.layoutOrderButtons = layoutOrderButtons;
    this.layoutOrderLabel = layoutOrderLabel;
    this.layoutTextAlignHorizontal = layoutTextAlignHorizontal;
    this.layoutTextAlignVertical = layoutTextAlignVertical;
    this.layoutTextBox = layoutTextBox;
    this.layoutTextDelete = layoutTextDelete;
    this.radioAlignCenter = radioAlignCenter;
    this.radioAlignLeft = radioAlignLeft;
    this.radioAlignRight = radioAlignRight;
    this.radioAlignVerticalBottom = radioAlignVerticalBottom;
    this.radioAlignVerticalCenter = radioAlignVerticalCenter;
    this.radioAlignVerticalTop = radioAlignVerticalTop;
    this.radiogroupTextAlign = radiogroupTextAlign;
    this.radiogroupTextAlignVertical = radiogroupTextAlignVertical;
    this.scrollviewFontSettings = scrollviewFontSettings;
    this.spaceTop = spaceTop;
    this.spinnerFont = spinnerFont;
    this.spinnerFontSize = spinnerFontSize;
    this.switchFixed = switchFixed;
    this.viewTableData = viewTableData;
  }

  public abstract void setViewModel(@Nullable DocumentViewModel viewModel);

  @Nullable
  public DocumentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewFontSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This non-deprecated entry point uses the app-wide default component, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFontSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag and returns the
    // binding created for it, typed as this class.
    return ViewDataBinding.<ViewFontSettingsBinding>inflateInternal(inflater, R.layout.view_font_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFontSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFontSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form never attaches: it passes a null root and false, so the returned view has no
    // parent and no layout parameters taken from one.
    return ViewDataBinding.<ViewFontSettingsBinding>inflateInternal(inflater, R.layout.view_font_settings, null, false, component);
  }

  @NonNull
  public static ViewFontSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFontSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be inflated from view_font_settings. The layout ID lets
    // ViewDataBinding pick the matching binding, and the cast assumes that binding extends this
    // class.
    return (ViewFontSettingsBinding)bind(component, view, R.layout.view_font_settings);
  }
}
