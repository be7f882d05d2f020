/*
 * Declares the notice layout's view fields and its fragment and view-model variables, plus static
 * factories that inflate fragment_notice or bind an already inflated view. Subclasses supply the
 * setters, and the getters return whatever was last stored. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

/**
 * Holds four views fixed at construction: the cancel button, the list, its background container
 * and the top bar. Being final, they are never reassigned.
 */
public abstract class FragmentNoticeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton buttonNoticeCancel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerNotice;
    @NonNull
    public final jp.co.lorletia.android.tepra2.view.CustomLayout viewNoticeListBackground;
    @NonNull
    public final android.widget.FrameLayout viewNoticeTopBar;
    /**
     * Read by getFragment and written only through the abstract setFragment.
     */
    @Bindable
    protected jp.co.lorletia.android.tepra2.notice.NoticeFragment mFragment;
    @Bindable
    protected jp.co.lorletia.android.tepra2.notice.NoticeViewModel mViewModel;

    /**
     * _localFieldCount is passed unchanged to ViewDataBinding, and each view argument is stored in
     * its matching field.
     */
    protected FragmentNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageButton buttonNoticeCancel,
        androidx.recyclerview.widget.RecyclerView recyclerNotice,
        jp.co.lorletia.android.tepra2.view.CustomLayout viewNoticeListBackground,
        android.widget.FrameLayout viewNoticeTopBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNoticeCancel = buttonNoticeCancel;
        this.recyclerNotice = recyclerNotice;
        this.viewNoticeListBackground = viewNoticeListBackground;
        this.viewNoticeTopBar = viewNoticeTopBar;
    }
    public abstract void setFragment(@Nullable jp.co.lorletia.android.tepra2.notice.NoticeFragment Fragment);
    @Nullable
    public jp.co.lorletia.android.tepra2.notice.NoticeFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable jp.co.lorletia.android.tepra2.notice.NoticeViewModel ViewModel);
    @Nullable
    public jp.co.lorletia.android.tepra2.notice.NoticeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentNoticeBinding)ViewDataBinding.<FragmentNoticeBinding>inflateInternal(inflater, R.layout.fragment_notice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentNoticeBinding)ViewDataBinding.<FragmentNoticeBinding>inflateInternal(inflater, R.layout.fragment_notice, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNoticeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind selects the binding by layout id, and the cast relies on that id
        // being fragment_notice.
        return (FragmentNoticeBinding)bind(bindingComponent, view, R.layout.fragment_notice);
    }
}
