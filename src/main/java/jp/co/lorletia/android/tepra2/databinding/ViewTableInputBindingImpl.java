/*
 * Binds the cell input panel to a DocumentViewModel, forwarding the cancel, done and next buttons'
 * clicks to the view model. No value is observed, so the binding only attaches listeners once on a
 * full invalidation. Each click arrives through a generated OnClickListener carrying a source id,
 * and _internalCallbackOnClick reads mViewModel at that moment to choose the call. setViewModel
 * and invalidateAll mark bits in mDirtyFlags and request a pass, and executeBindings consumes
 * those bits.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.generated.callback.OnClickListener;

public class ViewTableInputBindingImpl extends ViewTableInputBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for views with no binding expressions fill slots 4 to 7. Slots 0 to 3 hold the root and
     * the three buttons, for the 8 slots given to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_info_background, 4);
        sViewsWithIds.put(R.id.layout_info_panel, 5);
        sViewsWithIds.put(R.id.edittext_cell, 6);
        sViewsWithIds.put(R.id.view_separator_done, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback53;
    private final android.view.View.OnClickListener mCallback51;

    public ViewTableInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewTableInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            );
        this.buttonInputCancel.setTag(null);
        this.buttonInputDone.setTag(null);
        this.buttonInputNext.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new OnClickListener(this, 2);
        // The source ids pair up with the buttons in executeBindings: 1 cancel, 2 done, 3 next.
        // The switch in _internalCallbackOnClick must use the same numbers.
        mCallback53 = new OnClickListener(this, 3);
        mCallback51 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full invalidation and bit 0x1 a new view model. Assigning 0x2 here
                // drops 0x1, which is harmless because only 0x2 does any work.
                mDirtyFlags = 0x2L;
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
        if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.DocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.DocumentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is set, but executeBindings acts only on 0x2. The listeners look up
            // mViewModel when clicked, so a new view model takes effect without touching the
            // views.
            mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared under the lock, so a setViewModel that runs during
            // the pass still leaves a pending bit.
            mDirtyFlags = 0;
        }
        jp.co.lorletia.android.tepra2.DocumentViewModel ViewModel = mViewModel;
        // Listeners are attached only when invalidateAll has run, normally once from the
        // constructor.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonInputCancel.setOnClickListener(mCallback51);
            this.buttonInputDone.setOnClickListener(mCallback52);
            this.buttonInputNext.setOnClickListener(mCallback53);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
        // The view model is copied to a local so it cannot change between the null check and the
        // call. A click made with no view model set is ignored.
        boolean viewModelNotNull = (viewModel) != (null);
        switch(sourceId) {
            case 1: {
                // viewModel  != null
                // viewModel
                if (viewModelNotNull) {
                    viewModel.onClickInputCancel();
                }
                break;
            }
            case 2: {
                // viewModel  != null
                // viewModel
                if (viewModelNotNull) {
                    viewModel.onClickInputDone();
                }
                break;
            }
            case 3: {
                // viewModel  != null
                // viewModel
                if (viewModelNotNull) {
                    viewModel.onClickInputNext();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
