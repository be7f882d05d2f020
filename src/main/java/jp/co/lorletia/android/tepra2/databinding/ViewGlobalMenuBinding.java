/*
 * Declares the data-binding contract for the view_global_menu layout. It gives typed fields for
 * its refresh, tape feed and tape cut buttons, printer and battery spinners, status and tape-width
 * texts, image views and containers. It holds two bindable variables, a DocumentViewFragment and a
 * DocumentViewModel, each with an abstract setter and a getter that returns the stored value. The
 * static inflate and bind methods pass the layout ID to ViewDataBinding, which builds the concrete
 * subclass whose constructor fills these fields. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.DocumentViewFragment;
import jp.co.lorletia.android.tepra2.DocumentViewModel;
import jp.co.lorletia.android.tepra2.R;

public abstract class ViewGlobalMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonRefresh;

  @NonNull
  public final Button buttonTapeCut;

  @NonNull
  public final Button buttonTapeFeed;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final Button globalNotification;

  @NonNull
  public final ImageView imageviewBytape;

  @NonNull
  public final ImageView imageviewGlobalPrinter;

  @NonNull
  public final ImageView imageviewNoticeBadge;

  @NonNull
  public final ImageView imageviewStatisIcon;

  @NonNull
  public final LinearLayout layoutBattery;

  @NonNull
  public final ScrollView scrollviewGlobal;

  @NonNull
  public final Spinner spinnerBattery;

  @NonNull
  public final Spinner spinnerGlobalPrinters;

  @NonNull
  public final TextView textviewStatusMessage;

  @NonNull
  public final TextView textviewTapeWidth;

  @NonNull
  public final MaterialButton viewBuyTape;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewByTape;

  @NonNull
  public final Button viewFaq;

  @NonNull
  public final LinearLayout viewGlobalBackground;

  @NonNull
  public final LinearLayout viewGlobalTopBar;

  @NonNull
  public final View viewNotificationSeparator;

  /**
   * Backing field for the fragment variable. The two variables are set independently, so either
   * can be null while the other is set.
   */
  @Bindable
  protected DocumentViewFragment mFragment;

  @Bindable
  protected DocumentViewModel mViewModel;

  /**
   * Receives every view already resolved and stores the 21 view arguments in order into the
   * matching public fields, after the superclass records the root and the component.
   */
  protected ViewGlobalMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonRefresh, Button buttonTapeCut, Button buttonTapeFeed,
      ConstraintLayout constraintTop, Button globalNotification, ImageView imageviewBytape,
      ImageView imageviewGlobalPrinter, ImageView imageviewNoticeBadge,
      ImageView imageviewStatisIcon, LinearLayout layoutBattery, ScrollView scrollviewGlobal,
      Spinner spinnerBattery, Spinner spinnerGlobalPrinters, TextView textviewStatusMessage,
      TextView textviewTapeWidth, MaterialButton viewBuyTape, View viewByTape, Button viewFaq,
      LinearLayout viewGlobalBackground, LinearLayout viewGlobalTopBar,
      View viewNotificationSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRefresh = buttonRefresh;
    this.buttonTapeCut = buttonTapeCut;
    this.buttonTapeFeed = buttonTapeFeed;
    this.constraintTop = constraintTop;
    this.globalNotification = globalNotification;
    this.imageviewBytape = imageviewBytape;
    this.imageviewGlobalPrinter = imageviewGlobalPrinter;
    this.imageviewNoticeBadge = imageviewNoticeBadge;
    this.imageviewStatisIcon = imageviewStatisIcon;
    this.layoutBattery = layoutBattery;
    this.scrollviewGlobal = scrollviewGlobal;
    this.spinnerBattery = spinnerBattery;
    this.spinnerGlobalPrinters = spinnerGlobalPrinters;
    this.textviewStatusMessage = textviewStatusMessage;
    this.textviewTapeWidth = textviewTapeWidth;
    this.viewBuyTape = viewBuyTape;
    this.viewByTape = viewByTape;
    this.viewFaq = viewFaq;
    this.viewGlobalBackground = viewGlobalBackground;
    this.viewGlobalTopBar = viewGlobalTopBar;
    this.viewNotificationSeparator = viewNotificationSeparator;
  }

  /**
   * Abstract, like setViewModel below, so the concrete binding decides how the value is stored.
   * getFragment only reads mFragment back.
   */
  public abstract void setFragment(@Nullable DocumentViewFragment fragment);

  @Nullable
  public DocumentViewFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable DocumentViewModel viewModel);

  @Nullable
  public DocumentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewGlobalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated overload, which does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGlobalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root.
    // Otherwise root at most provides layout parameters.
    return ViewDataBinding.<ViewGlobalMenuBinding>inflateInternal(inflater, R.layout.view_global_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGlobalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGlobalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ViewGlobalMenuBinding>inflateInternal(inflater, R.layout.view_global_menu, null, false, component);
  }

  @NonNull
  public static ViewGlobalMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGlobalMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout ID ties the lookup to view_global_menu, so the view given must come from
    // that layout for the cast to this type to hold.
    return (ViewGlobalMenuBinding)bind(component, view, R.layout.view_global_menu);
  }
}
