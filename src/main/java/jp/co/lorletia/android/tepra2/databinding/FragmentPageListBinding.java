/*
 * Declares the page-list screen binding. It holds final references to the bar, button, background
 * and recycler views of R.layout.fragment_page_list, plus the bindable fragment and view model,
 * whose setters a subclass provides. The static inflate overloads build the view tree from that
 * layout and bind it, while bind wraps a tree already inflated from it. The overloads without a
 * component use DataBindingUtil's default component, and the ones that take an Object component
 * are deprecated.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

/**
 * ページ一覧のレイアウトに関するデータ/ビューをバインディングするクラス
 */
public abstract class FragmentPageListBinding extends ViewDataBinding {
    /**
     * The view fields are set once in the constructor and never reassigned, so they stay valid for
     * the binding's lifetime.
     */
    @NonNull
    public final android.widget.ImageButton buttonPageListCancel;
    @NonNull
    public final android.widget.ImageButton buttonPageListDelete;
    @NonNull
    public final android.widget.ImageButton buttonPageListDuplicate;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonPageListEdit;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutPageListBottomBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerPageList;
    @NonNull
    public final jp.co.lorletia.android.tepra2.view.CustomLayout viewPageListBackground;
    @NonNull
    public final android.widget.FrameLayout viewPageListTopBar;
    /**
     * Backing fields for the subclass setters; the getters below return the last value set, or
     * null before any set.
     */
    @Bindable
    protected jp.co.lorletia.android.tepra2.PageListFragment mFragment;
    @Bindable
    protected jp.co.lorletia.android.tepra2.PageListViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
     * already cast from the mapped view array.
     */
    protected FragmentPageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton buttonPageListCancel
        , android.widget.ImageButton buttonPageListDelete
        , android.widget.ImageButton buttonPageListDuplicate
        , com.google.android.material.button.MaterialButton buttonPageListEdit
        , androidx.constraintlayout.widget.ConstraintLayout layoutPageListBottomBar
        , androidx.recyclerview.widget.RecyclerView recyclerPageList
        , jp.co.lorletia.android.tepra2.view.CustomLayout viewPageListBackground
        , android.widget.FrameLayout viewPageListTopBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPageListCancel = buttonPageListCancel;
        this.buttonPageListDelete = buttonPageListDelete;
        this.buttonPageListDuplicate = buttonPageListDuplicate;
        this.buttonPageListEdit = buttonPageListEdit;
        this.layoutPageListBottomBar = layoutPageListBottomBar;
        this.recyclerPageList = recyclerPageList;
        this.viewPageListBackground = viewPageListBackground;
        this.viewPageListTopBar = viewPageListTopBar;
    }
    public abstract void setFragment(@Nullable jp.co.lorletia.android.tepra2.PageListFragment fragment);
    @Nullable
    public jp.co.lorletia.android.tepra2.PageListFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable jp.co.lorletia.android.tepra2.PageListViewModel viewModel);
    @Nullable
    public jp.co.lorletia.android.tepra2.PageListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root; with a null root, nothing
     * is attached.
     */
    @NonNull
    public static FragmentPageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((FragmentPageListBinding)androidx.databinding.ViewDataBinding.<FragmentPageListBinding>inflateInternal(inflater, R.layout.fragment_page_list, root, attachToRoot, component));
    }
    /**
     * Inflates with no parent and without attaching, so the layout's root params are not resolved
     * against a parent.
     */
    @NonNull
    public static FragmentPageListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((FragmentPageListBinding)androidx.databinding.ViewDataBinding.<FragmentPageListBinding>inflateInternal(inflater, R.layout.fragment_page_list, null, false, component));
    }
    /**
     * The view must be the root of a tree inflated from R.layout.fragment_page_list, because that
     * layout id is passed for the lookup.
     */
    @NonNull
    public static FragmentPageListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPageListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentPageListBinding)bind(component, view, R.layout.fragment_page_list);
    }
}
