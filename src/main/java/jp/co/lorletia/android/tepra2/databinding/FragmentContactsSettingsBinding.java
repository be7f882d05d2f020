/*
 * Typed handle on the fragment_contacts_settings layout. It exposes the cancel image button, a
 * MaterialButton for done, the settings RecyclerView and the top bar frame as final fields, and
 * stores a bindable fragment and view model. Instances come from inflate, which builds the view
 * tree, or from bind on an existing view. A concrete subclass implements the setters and decides
 * how each variable reaches the views. The getters return the stored reference, which is null
 * before any setter call.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment;
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsViewModel;

public abstract class FragmentContactsSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonContactsSettingsCancel;

  @NonNull
  public final MaterialButton buttonSettingsDone;

  @NonNull
  public final RecyclerView recyclerContactsSettings;

  @NonNull
  public final FrameLayout viewContactsSettingsTopBar;

  @Bindable
  protected ContactsSettingsFragment mFragment;

  @Bindable
  protected ContactsSettingsViewModel mViewModel;

  /**
   * The four views are assigned once here. _localFieldCount is how many observable fields the
   * subclass tracks.
   */
  protected FragmentContactsSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonContactsSettingsCancel,
      MaterialButton buttonSettingsDone, RecyclerView recyclerContactsSettings,
      FrameLayout viewContactsSettingsTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContactsSettingsCancel = buttonContactsSettingsCancel;
    this.buttonSettingsDone = buttonSettingsDone;
    this.recyclerContactsSettings = recyclerContactsSettings;
    this.viewContactsSettingsTopBar = viewContactsSettingsTopBar;
  }

  /**
   * Returns the last fragment given to setFragment, or null if none was set.
   */
  public ContactsSettingsFragment getFragment() {
    return mFragment;
  }

  public ContactsSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass decides whether setting a variable marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setFragment(ContactsSettingsFragment fragment);

  public abstract void setViewModel(ContactsSettingsViewModel viewModel);

  /**
   * Inflates with the default component and attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentContactsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsSettingsBinding>inflateInternal(inflater, R.layout.fragment_contacts_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static FragmentContactsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsSettingsBinding>inflateInternal(inflater, R.layout.fragment_contacts_settings, null, false, component);
  }

  /**
   * Expects a view that was inflated from fragment_contacts_settings and wraps it without
   * inflating again.
   */
  public static FragmentContactsSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as bind above, but with an explicit component in place of the default.
   */
  @Deprecated
  public static FragmentContactsSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactsSettingsBinding)bind(component, view, R.layout.fragment_contacts_settings);
  }
}
