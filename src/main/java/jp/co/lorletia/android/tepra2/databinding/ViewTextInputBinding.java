/*
 * Declares the bound EditText and the view-model slot for the text input layout, along with static
 * factories that inflate or bind it. Each factory ends in inflateInternal or bind with
 * R.layout.view_text_input. The overloads without a component pass DataBindingUtil's default
 * component. Subclasses implement setViewModel to store mViewModel and schedule a rebind.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.DocumentViewModel;
import jp.co.lorletia.android.tepra2.R;

public abstract class ViewTextInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittextInput;

  /**
   * Marked Bindable so that a new value can be announced through notifyPropertyChanged; it is read
   * back by getViewModel and by the concrete binding when it updates the view.
   */
  @Bindable
  protected DocumentViewModel mViewModel;

  protected ViewTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edittextInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextInput = edittextInput;
  }

  public abstract void setViewModel(@Nullable DocumentViewModel viewModel);

  @Nullable
  public DocumentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTextInputBinding>inflateInternal(inflater, R.layout.view_text_input, root, attachToRoot, component);
  }
  @NonNull
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ViewTextInputBinding>inflateInternal(inflater, R.layout.view_text_input, null, false, component);
  }
  @NonNull
  public static ViewTextInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewTextInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewTextInputBinding)bind(component, view, R.layout.view_text_input);
  }
}
