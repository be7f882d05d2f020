/*
 * Holds typed references to the views of the privacy layout and links them to a PrivacyViewModel
 * and a PrivacyFragment. Instances come from the static inflate or bind methods, which resolve
 * R.layout.fragment_privacy. The final view fields are set once in the constructor. The view model
 * and fragment are stored later through the abstract setters and read back by the getters. It
 * follows the same pattern as the print-settings binding, with a different layout and different
 * views.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.copyright.PrivacyFragment;
import jp.co.lorletia.android.tepra2.copyright.PrivacyViewModel;
import jp.co.lorletia.android.tepra2.view.CustomLayout;

public abstract class FragmentPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonDirCancel;

  @NonNull
  public final MaterialButton buttonSettingsDone;

  @NonNull
  public final LinearLayout layoutAgreement;

  /**
   * Typed as the app's CustomLayout, like viewDoneButton, so that type's own members are available
   * without a cast.
   */
  @NonNull
  public final CustomLayout layoutBody;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final LinearLayout layoutSendLog;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceBottom2;

  @NonNull
  public final Space spaceBottom3;

  @NonNull
  public final Space spaceScrollBottom1;

  @NonNull
  public final CustomLayout viewDoneButton;

  @NonNull
  public final FrameLayout viewPrivacyTopBar;

  /**
   * Both fields start as null, and the getters return them as stored, so callers must handle null
   * until setViewModel and setFragment have run.
   */
  @Bindable
  protected PrivacyViewModel mViewModel;

  @Bindable
  protected PrivacyFragment mFragment;

  /**
   * The component, the root view and the local field count go to the superclass first; each view
   * argument is then stored in the field of the same name, so the argument order must match the
   * declared parameters.
   */
  protected FragmentPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonDirCancel, MaterialButton buttonSettingsDone, LinearLayout layoutAgreement,
      CustomLayout layoutBody, LinearLayout layoutFooter, LinearLayout layoutSendLog,
      Space spaceBottom, Space spaceBottom2, Space spaceBottom3, Space spaceScrollBottom1,
      CustomLayout viewDoneButton, FrameLayout viewPrivacyTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDirCancel = buttonDirCancel;
    this.buttonSettingsDone = buttonSettingsDone;
    this.layoutAgreement = layoutAgreement;
    this.layoutBody = layoutBody;
    this.layoutFooter = layoutFooter;
    this.layoutSendLog = layoutSendLog;
    this.spaceBottom = spaceBottom;
    this.spaceBottom2 = spaceBottom2;
    this.spaceBottom3 = spaceBottom3;
    this.spaceScrollBottom1 = spaceScrollBottom1;
    this.viewDoneButton = viewDoneButton;
    this.viewPrivacyTopBar = viewPrivacyTopBar;
  }

  public abstract void setViewModel(@Nullable PrivacyViewModel viewModel);

  @Nullable
  public PrivacyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable PrivacyFragment fragment);

  @Nullable
  public PrivacyFragment getFragment() {
    return mFragment;
  }

  /**
   * Looks up the default component and delegates to the four-argument overload, which inflates
   * R.layout.fragment_privacy and adds the result to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivacyBinding>inflateInternal(inflater, R.layout.fragment_privacy, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is unattached and the caller must place it in a
   * container.
   */
  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivacyBinding>inflateInternal(inflater, R.layout.fragment_privacy, null, false, component);
  }

  /**
   * Binds an existing view from the privacy layout instead of inflating a new one; the deprecated
   * overload below casts the superclass result to this type.
   */
  public static FragmentPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrivacyBinding)bind(component, view, R.layout.fragment_privacy);
  }
}
