/*
 * Connects the notice layout to a NoticeViewModel by attaching one click listener to the cancel
 * button that calls onClickCancel. The constructor looks up five view slots and clears the tags of
 * the views found through tags. It then builds the listener and calls invalidateAll, so the first
 * executeBindings pass attaches it under bit 0x4. The view model is read on each click, so
 * replacing it through setViewModel changes the target without re-attaching anything. A null view
 * model turns the click into a no-op.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

public class FragmentNoticeBindingImpl extends FragmentNoticeBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The top bar, list background and list are found by resource id at slots 2 to 4. The root
        // at slot 0 and the cancel button at slot 1 come from view tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_notice_top_bar, 2);
        sViewsWithIds.put(R.id.view_notice_list_background, 3);
        sViewsWithIds.put(R.id.recycler_notice, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback184;

    public FragmentNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, covering every index read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Only the two tag-located views have their tags cleared. The id-located views at slots 2
        // to 4 are left untouched.
        this.buttonNoticeCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback184 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the listener-wiring bit and the only bit executeBindings tests, so this
                // replaces the all-ones initial value with exactly what the first pass needs.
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
            setFragment((jp.co.lorletia.android.tepra2.notice.NoticeFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.notice.NoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.notice.NoticeFragment Fragment) {
        // Stored only: it sets no dirty bit and starts no rebind.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.notice.NoticeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a pending rebind, but on its own it changes nothing in
            // executeBindings, since the attached listener already reads the current model.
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
        // Snapshotting and zeroing the flags under the lock means bits set after this point wait
        // for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.lorletia.android.tepra2.notice.NoticeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonNoticeCancel.setOnClickListener(mCallback184);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.lorletia.android.tepra2.notice.NoticeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;



        // viewModel != null
        viewModelJavaLangObjectNull1 = (viewModel) != (null);
        // With one listener, sourceId is never compared, so any click that arrives here runs
        // onClickCancel when a model is set. The model was read once above, so a concurrent
        // setViewModel cannot swap it between the check and the call.
        if (viewModelJavaLangObjectNull1) {



            viewModel.onClickCancel();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
