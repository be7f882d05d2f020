/*
 * Gives typed access to the views of the fragment_catalog layout, including a catalog list, a top
 * bar, a CatalogSegment selector, a tape-cut switch and several radio buttons. It also carries the
 * CatalogFragment and CatalogViewModel that the layout's expressions use. An instance comes from
 * inflate, for a new hierarchy, or bind, for an existing one. Both delegate to ViewDataBinding,
 * which builds the concrete subclass. That subclass supplies the two setters, and the getters
 * return the fields they fill.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.CatalogFragment;
import jp.co.lorletia.android.tepra2.CatalogViewModel;
import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.view.CatalogSegment;
import jp.co.lorletia.android.tepra2.view.CustomLayout;

public abstract class FragmentCatalogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonSearch;

  @NonNull
  public final ImageButton imageviewIconExchange;

  @NonNull
  public final ConstraintLayout layoutExchanbe;

  @NonNull
  public final RadioButton radioUrlProduction;

  @NonNull
  public final RadioButton radioUrlStgA;

  @NonNull
  public final RadioButton radioUrlStgB;

  @NonNull
  public final RadioGroup radiogroupDebugUrl;

  /**
   * Only the widget is referenced here. Its adapter and layout manager must be set elsewhere
   * before it shows any rows.
   */
  @NonNull
  public final RecyclerView recyclerCatalogs;

  @NonNull
  public final Switch switchTapeCut;

  @NonNull
  public final TextView textviewChangeTitle;

  @NonNull
  public final TextView textviewServerUrl;

  @NonNull
  public final View viewBottomMargin;

  @NonNull
  public final CustomLayout viewCatalogListBackground;

  @NonNull
  public final CatalogSegment viewCatalogSelect;

  @NonNull
  public final FrameLayout viewCatalogTopBar;

  /**
   * Stored by the subclass's setFragment and returned unchanged by getFragment, including when it
   * is null.
   */
  @Bindable
  protected CatalogFragment mFragment;

  @Bindable
  protected CatalogViewModel mViewModel;

  /**
   * Receives the views in the same order as the fields are declared. If views are added to or
   * removed from the layout, this parameter list and the assignments below have to change
   * together. The final fields never point anywhere else afterward.
   */
  protected FragmentCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonBack, MaterialButton buttonSearch, ImageButton imageviewIconExchange,
      ConstraintLayout layoutExchanbe, RadioButton radioUrlProduction, RadioButton radioUrlStgA,
      RadioButton radioUrlStgB, RadioGroup radiogroupDebugUrl, RecyclerView recyclerCatalogs,
      Switch switchTapeCut, TextView textviewChangeTitle, TextView textviewServerUrl,
      View viewBottomMargin, CustomLayout viewCatalogListBackground, CatalogSegment viewCatalogSelect,
      FrameLayout viewCatalogTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonSearch = buttonSearch;
    this.imageviewIconExchange = imageviewIconExchange;
    this.layoutExchanbe = layoutExchanbe;
    this.radioUrlProduction = radioUrlProduction;
    this.radioUrlStgA = radioUrlStgA;
    this.radioUrlStgB = radioUrlStgB;
    this.radiogroupDebugUrl = radiogroupDebugUrl;
    this.recyclerCatalogs = recyclerCatalogs;
    this.switchTapeCut = switchTapeCut;
    this.textviewChangeTitle = textviewChangeTitle;
    this.textviewServerUrl = textviewServerUrl;
    this.viewBottomMargin = viewBottomMargin;
    this.viewCatalogListBackground = viewCatalogListBackground;
    this.viewCatalogSelect = viewCatalogSelect;
    this.viewCatalogTopBar = viewCatalogTopBar;
  }

  /**
   * Abstract so that the subclass can store the value and trigger a rebind of expressions that use
   * the fragment.
   */
  public abstract void setFragment(@Nullable CatalogFragment fragment);

  @Nullable
  public CatalogFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable CatalogViewModel viewModel);

  @Nullable
  public CatalogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_catalog with the default component. When attachToRoot is false, root only
   * provides layout parameters, and the returned binding's root view is still detached.
   */
  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only overloads that take an explicit component are deprecated. Every other inflate passes
   * DataBindingUtil.getDefaultComponent() into one of these.
   */
  @NonNull
  @Deprecated
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCatalogBinding>inflateInternal(inflater, R.layout.fragment_catalog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the top view gets no parent layout parameters. The caller must
   * add it to a container.
   */
  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false as the parent and attachToRoot, so this path never attaches the new
    // view anywhere.
    return ViewDataBinding.<FragmentCatalogBinding>inflateInternal(inflater, R.layout.fragment_catalog, null, false, component);
  }

  /**
   * Used when the layout is already inflated. view must be the root of a fragment_catalog
   * hierarchy, otherwise no binding of this type can be made for it.
   */
  @NonNull
  public static FragmentCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding from the layout id. The cast is valid because fragment_catalog
    // is bound by this class.
    return (FragmentCatalogBinding)bind(component, view, R.layout.fragment_catalog);
  }
}
