/*
 * Typed handle on the fragment_contacts layout. It gives direct access to the cancel image button,
 * the done button, the contacts RecyclerView and the top bar frame, and holds a bindable fragment
 * and view model. An instance comes from an inflate overload or from bind on an existing view. The
 * fragment and view model are then supplied through abstract setters, and the subclass decides
 * what each one refreshes. The getters return the stored field, which stays null until its setter
 * has run.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.contacts.ContactsFragment;
import jp.co.lorletia.android.tepra2.contacts.ContactsViewModel;

public abstract class FragmentContactsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonContactsCancel;

  @NonNull
  public final Button buttonContactsDone;

  @NonNull
  public final RecyclerView recyclerContacts;

  @NonNull
  public final FrameLayout viewContactsTopBar;

  @Bindable
  protected ContactsFragment mFragment;

  @Bindable
  protected ContactsViewModel mViewModel;

  /**
   * Views are stored in the order of these parameters. A subclass may take them from different
   * slots in its own bindings array.
   */
  protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonContactsCancel, Button buttonContactsDone,
      RecyclerView recyclerContacts, FrameLayout viewContactsTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContactsCancel = buttonContactsCancel;
    this.buttonContactsDone = buttonContactsDone;
    this.recyclerContacts = recyclerContacts;
    this.viewContactsTopBar = viewContactsTopBar;
  }

  public ContactsFragment getFragment() {
    return mFragment;
  }

  public ContactsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(ContactsFragment fragment);

  public abstract void setViewModel(ContactsViewModel viewModel);

  /**
   * Uses the default binding component. Root is consulted only for layout parameters unless
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the root view into a
   * container.
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_contacts.
   */
  public static FragmentContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same lookup as the overload above, but with an explicit component.
   */
  @Deprecated
  public static FragmentContactsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactsBinding)bind(component, view, R.layout.fragment_contacts);
  }
}
