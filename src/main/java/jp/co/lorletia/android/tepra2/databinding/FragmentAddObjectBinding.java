/*
 * Declares the view references and two bindable variables for the fragment_add_object layout, and
 * leaves the setters to a subclass. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that one layout id. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The getters return whatever the
 * subclass setters last stored, and null before that.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.AddObjectFragment;
import jp.co.lorletia.android.tepra2.AddObjectViewModel;
import jp.co.lorletia.android.tepra2.R;

public abstract class FragmentAddObjectBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonDone;

  @NonNull
  public final Button buttonFrame;

  @NonNull
  public final Button buttonLine;

  @NonNull
  public final Button buttonTable;

  @NonNull
  public final View viewAddObject;

  @NonNull
  public final View viewAddObjectBackground;

  @Bindable
  protected AddObjectFragment mFragment;

  @Bindable
  protected AddObjectViewModel mViewModel;

  /**
   * The views arrive already looked up and are stored as given. The base class receives the count
   * of observed-field slots.
   */
  protected FragmentAddObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonDone, Button buttonFrame, Button buttonLine, Button buttonTable,
      View viewAddObject, View viewAddObjectBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.buttonFrame = buttonFrame;
    this.buttonLine = buttonLine;
    this.buttonTable = buttonTable;
    this.viewAddObject = viewAddObject;
    this.viewAddObjectBackground = viewAddObjectBackground;
  }

  /**
   * Left abstract. FragmentAddObjectBindingImpl only stores the fragment, but for the view model
   * it also marks state dirty and schedules a rebind.
   */
  public abstract void setFragment(@Nullable AddObjectFragment Fragment);

  @Nullable
  public AddObjectFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable AddObjectViewModel ViewModel);

  @Nullable
  public AddObjectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAddObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddObjectBinding>inflateInternal(inflater, R.layout.fragment_add_object, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentAddObjectBinding>inflateInternal(inflater, R.layout.fragment_add_object, null, false, component);
  }

  @NonNull
  public static FragmentAddObjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddObjectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view using the same layout id that the inflate methods use.
    return (FragmentAddObjectBinding)bind(component, view, R.layout.fragment_add_object);
  }
}
