/*
 * Connects the fragment_isaac_catalog cancel button to the view model. The constructor maps the
 * inflated views into a four-slot array, hands them to the base class, and calls invalidateAll,
 * which sets bit 0x4. The first executeBindings pass sees that bit and installs mCallback144 on
 * the button. Clicks then return through _internalCallbackOnClick, which calls onClickCancel on
 * whatever view model is set at that moment, so replacing the view model never requires touching
 * the listener.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.generated.callback.OnClickListener;

public class FragmentIsaacCatalogBindingImpl extends FragmentIsaacCatalogBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Assigns view ids to slots in the array built by mapBindings: the top bar goes to slot 2
        // and the recycler to slot 3. Slot 0 (root) and slot 1 (cancel button) are filled without
        // this table.
        sViewsWithIds.put(R.id.view_isaac_catalog_top_bar, 2);
        sViewsWithIds.put(R.id.recycler_isaac_catalog, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback144;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentIsaacCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentIsaacCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Clears the tag that mapBindings used to locate this view.
        this.buttonIsaacCatalogCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback144 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits, including 0x2 from setViewModel. 0x4 is the only
                // bit executeBindings checks, and it makes the next pass attach the click
                // listener.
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
        // Id 1 goes to setFragment and id 2 to setViewModel. Any other id returns false, telling
        // the caller the layout has no such variable. A value of the wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.IsaacCatalogFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.IsaacCatalogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.IsaacCatalogFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.IsaacCatalogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as changed. Because executeBindings acts only on 0x4, the
            // rebind requested below leaves the views unchanged.
            mDirtyFlags |= 0x2L;
        }
        // Property id 2 matches the view model id that setVariable accepts.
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
            // Copies and resets the flags under the lock, so a setter running during this pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        jp.co.lorletia.android.tepra2.IsaacCatalogViewModel viewModel = mViewModel;
        // Example: right after construction dirtyFlags is 0x4, so the listener is attached. A
        // later pass that carries only 0x2 skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.buttonIsaacCatalogCancel.setOnClickListener(mCallback144);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.lorletia.android.tepra2.IsaacCatalogViewModel viewModel = mViewModel;



        // The field is read once into a local, so the null check and the call use the same
        // reference. With no view model set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickCancel();
        }
    }
}
