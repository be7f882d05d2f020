/*
 * Concrete binding for the catalog download screen. The constructor finds the views, wraps a click
 * callback around itself and marks the binding dirty, and the next executeBindings pass attaches
 * that callback to the cancel button. A later click reaches _internalCallbackOnClick, which reads
 * mViewModel at that moment and calls onClickCancel, so a replaced view model gets clicks without
 * a rebind. mDirtyFlags, guarded by synchronizing on this, records what the next pass must
 * reapply.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.generated.callback.OnClickListener;

public class FragmentCatalogDownloadBindingImpl extends FragmentCatalogDownloadBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_web_top_bar, 2);
        sViewsWithIds.put(R.id.webview_catalog, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentCatalogDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root layout, cancel button, top bar, WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCatalogDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.buttonPrintSettingsCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets flag 0x4 so the first binding pass installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which leaves only the flag that forces the listener
                // to be set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 1 or 2 returns false, telling the caller this layout has no such
        // variable.
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.CatalogDownloadFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.CatalogDownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the fragment and raises no flag, because executeBindings never reads mFragment.
     */
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.CatalogDownloadFragment Fragment) {
        this.mFragment = Fragment;
    }
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.CatalogDownloadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model dirty and schedules a rebind. The pass itself acts only on flag
            // 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes made during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.CatalogDownloadViewModel viewModel = mViewModel;

        // True only after invalidateAll, so the listener is set once and not on every view model
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.buttonPrintSettingsCancel.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.lorletia.android.tepra2.CatalogDownloadViewModel viewModel = mViewModel;


        // A click with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickCancel();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
