/*
 * Declares the binding type for the fragment_imagesettings layout. It exposes two cancel buttons,
 * two seek bars, the mode spinner, the value text and the CustomLayout container as final fields,
 * next to bindable fragment and view model properties. Static inflate and bind methods all target
 * R.layout.fragment_imagesettings, and concrete subclasses provide setFragment and setViewModel.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.ImageSettingsFragment;
import jp.co.lorletia.android.tepra2.ImageSettingsViewModel;
import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.view.CustomLayout;

public abstract class FragmentImagesettingsBinding extends ViewDataBinding {
  protected FragmentImagesettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonPageListCancel, ImageButton buttonPrintRangeCancel, SeekBar seekbarBlock,
      SeekBar seekbarThreshold, Spinner spinnerImageMode, TextView textviewValue,
      CustomLayout viewImageSettings) {
    // Each view arrives already resolved from the layout and is stored once; the fields are final,
    // so they stay fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPageListCancel = buttonPageListCancel;
    this.buttonPrintRangeCancel = buttonPrintRangeCancel;
    this.seekbarBlock = seekbarBlock;
    this.seekbarThreshold = seekbarThreshold;
    this.spinnerImageMode = spinnerImageMode;
    this.textviewValue = textviewValue;
    this.viewImageSettings = viewImageSettings;
  }

  public abstract void setFragment(ImageSettingsFragment Fragment);

  public abstract void setViewModel(ImageSettingsViewModel ViewModel);

  public final MaterialButton buttonPageListCancel;

  public final ImageButton buttonPrintRangeCancel;

  public final SeekBar seekbarBlock;

  public final SeekBar seekbarThreshold;

  public final Spinner spinnerImageMode;

  public final TextView textviewValue;

  public final CustomLayout viewImageSettings;

  @Bindable
  protected ImageSettingsFragment mFragment;

  @Bindable
  protected ImageSettingsViewModel mViewModel;

  public ImageSettingsFragment getFragment() {
    return mFragment;
  }

  public ImageSettingsViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentImagesettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The non-deprecated overload fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImagesettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentImagesettingsBinding>inflateInternal(inflater, R.layout.fragment_imagesettings, root, attachToRoot, component);
  }

  public static FragmentImagesettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImagesettingsBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false returns a binding whose root is not yet attached
    // anywhere.
    return ViewDataBinding.<FragmentImagesettingsBinding>inflateInternal(inflater, R.layout.fragment_imagesettings, null, false, component);
  }

  public static FragmentImagesettingsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImagesettingsBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from fragment_imagesettings.
    return (FragmentImagesettingsBinding)bind(component, view, R.layout.fragment_imagesettings);
  }
}
