/*
 * Concrete binding for the mode select layout. It maps the views, wires the cancel button's click
 * to the view model's onClickCancel, and tracks pending work in mDirtyFlags under
 * synchronized(this). The layout observes no LiveData, so the only binding work is attaching the
 * click listener, which executeBindings does when it sees the 0x4 bit that invalidateAll sets. The
 * click handler reads mViewModel when the click happens, so a view model set later still receives
 * clicks.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

public class FragmentModeSelectBindingImpl extends FragmentModeSelectBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 2, 3 and 4 are found by id. The root (0) and cancel button (1) come from the
        // layout's tags, which the constructor clears.
        sViewsWithIds.put(R.id.view_mode_select_top_bar, 2);
        sViewsWithIds.put(R.id.view_mode_select_background, 3);
        sViewsWithIds.put(R.id.recycler_mode_list, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback139;

    /**
     * Every bit is set until invalidateAll in the constructor narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1L;
    public FragmentModeSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentModeSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because nothing is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.buttonModeSelectCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback139 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that executeBindings tests.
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
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.ModeSelectFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.ModeSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.ModeSelectFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.ModeSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2, which executeBindings never tests, so replacing the view model changes
            // no view. Clicks still reach the new view model through the mViewModel read in the
            // callback.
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
            // Copies and clears the mask under the lock, so bits set during the pass trigger a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.ModeSelectViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonModeSelectCancel.setOnClickListener(mCallback139);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.lorletia.android.tepra2.ModeSelectViewModel viewModel = mViewModel;


        // With only one click source, there is no switch on sourceId. A click while no view model
        // is set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClickCancel();
        }
    }
}
