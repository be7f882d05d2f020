/*
 * Binds the table screen layout to a DocumentViewModel: it wires five clickable views to
 * view-model actions and keeps the CSV clear button's enabled state and alpha in step with the
 * view model's enableTableClear LiveData. Setters and the observed LiveData set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and updates
 * only the views they cover. Clicks go through generated OnClickListener objects, which carry a
 * source id back into _internalCallbackOnClick, where the matching view-model method is called.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.generated.callback.OnClickListener;

public class ViewTableDataBindingImpl extends ViewTableDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no binding expressions to their slots in the bindings array.
     * They fill slots 6 to 10, while slots 0 to 5 hold the root and the tagged views cast in the
     * private constructor, so together they fill all 11 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_toolbar, 6);
        sViewsWithIds.put(R.id.recycler_horizontal_header, 7);
        sViewsWithIds.put(R.id.recycler_vertical_header, 8);
        sViewsWithIds.put(R.id.horizontal_scroll, 9);
        sViewsWithIds.put(R.id.recycler_table, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback102;
    private final android.view.View.OnClickListener mCallback100;
    private final android.view.View.OnClickListener mCallback99;
    private final android.view.View.OnClickListener mCallback98;
    private final android.view.View.OnClickListener mCallback101;

    public ViewTableDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewTableDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, index 0, which executeBindings
        // fills with the enableTableClear LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // mapBindings located these views by their tags; the tags are cleared now that the views
        // are held in fields.
        this.buttnCsvExport.setTag(null);
        this.buttonCsvClear.setTag(null);
        this.buttonCsvClose.setTag(null);
        this.buttonCsvImport.setTag(null);
        this.cornerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback102 = new OnClickListener(this, 5);
        // The source ids are tied to views only by the assignments in executeBindings: 1 close, 2
        // clear, 3 import, 4 export, 5 corner view. Any change here must match the switch in
        // _internalCallbackOnClick.
        mCallback100 = new OnClickListener(this, 3);
        mCallback99 = new OnClickListener(this, 2);
        mCallback98 = new OnClickListener(this, 1);
        mCallback101 = new OnClickListener(this, 4);
        // This sets only bit 0x4 and schedules a pass. Because the 0x7 mask includes 0x4, the
        // first pass both attaches the listeners and reads enableTableClear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so any pending 0x1 or 0x2 bits are dropped.
                // Nothing is lost, because 0x4 alone already runs every block in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. executeBindings clears the field under the
            // same lock, so this returns false only once a pass has taken the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false, so the caller can tell the
        // variable was not applied here.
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
            // Bit 0x2 marks a new view model. It makes the next pass re-read enableTableClear from
            // that view model and move the LiveData observation to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableTableClear((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnableTableClear(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableTableClear, int fieldId) {
        // A fieldId of 0 reports a change in the LiveData's value. Setting 0x1 and returning true
        // tells the framework to schedule a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelEnableTableClearGetValue = null;
        jp.co.lorletia.android.tepra2.DocumentViewModel ViewModel = mViewModel;
        float viewModelEnableTableClearAlpha = 0.0f;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableTableClear = null;
        boolean viewModelEnableTableClearGetValueSafeUnbox = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.enableTableClear
                    viewModelEnableTableClear = ViewModel.getEnableTableClear();
                }
                // Slot 0 is registered on every pass so that observation follows the current
                // LiveData. With a null view model, null is registered here, which stops observing
                // the previous one.
                updateLiveDataRegistration(0, viewModelEnableTableClear);


                if (viewModelEnableTableClear != null) {
                    // read viewModel.enableTableClear.getValue()
                    viewModelEnableTableClearGetValue = viewModelEnableTableClear.getValue();
                }


                // read safeUnbox(viewModel.enableTableClear.getValue())
                viewModelEnableTableClearGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableTableClearGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelEnableTableClearGetValueSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.enableTableClear.getValue() ? 1.0f : 0.5f
                viewModelEnableTableClearAlpha = ((viewModelEnableTableClearGetValueSafeUnbox) ? (1.0f) : (0.5f));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on a full invalidation (0x4). They read the view model
            // at click time, so a new view model needs no reattachment.
            this.buttnCsvExport.setOnClickListener(mCallback101);
            this.buttonCsvClear.setOnClickListener(mCallback99);
            this.buttonCsvClose.setOnClickListener(mCallback98);
            this.buttonCsvImport.setOnClickListener(mCallback100);
            this.cornerView.setOnClickListener(mCallback102);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model, LiveData or value makes safeUnbox return false, so the clear
            // button is disabled and drawn at 0.5 alpha. A true value enables it at 1.0.
            this.buttonCsvClear.setEnabled(viewModelEnableTableClearGetValueSafeUnbox);
            // setAlpha exists only from API 11, so older devices get the enabled state alone.
            if(getBuildSdkInt() >= 11) {

                this.buttonCsvClear.setAlpha(viewModelEnableTableClearAlpha);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
        // The view model is read once into a local, so a concurrent setViewModel cannot make it
        // null between the check and the call. With no view model, the click does nothing.
        boolean viewModelNotNull = (viewModel) != (null);
        switch(sourceId) {
            case 1: {
                // viewModel  != null
                // viewModel
                if (viewModelNotNull) {
                    viewModel.onClickCloseTable();
                }
                break;
            }
            case 2: {
                // viewModel  != null
                // viewModel
                if (viewModelNotNull) {
                    viewModel.onClickClearTable();
                }
                break;
            }
            case 3: {
                // viewModel  != null
                // viewModel
                if (viewModelNotNull) {
                    viewModel.onClickImportTable();
                }
                break;
            }
            case 4: {
                // viewModel  != null
                // viewModel
                if (viewModelNotNull) {
                    viewModel.onClickExportTable();
                }
                break;
            }
            case 5: {
                // viewModel  != null
                // viewModel
                if (viewModelNotNull) {
                    viewModel.onClickScrollTop();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
