/*
 * Binds the outer-frame screen's layout to an OuterFrameViewModel. The Done button's enabled state
 * and text colour follow the view model's enableDone LiveData, and clicks on the background,
 * Cancel and Done views are passed to the view model. The setters, invalidateAll and the LiveData
 * change callback record changes as bits in mDirtyFlags. executeBindings then takes and clears
 * those bits under the lock and updates only the views whose bits are set. The three click
 * listeners are created once in the constructor, and each reports to _internalCallbackOnClick with
 * a numeric source id.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.generated.callback.OnClickListener;

/**
 * 外枠フラグメントのレイアウトに関するデータ/ビューをバインディングするクラス
 */
public class FragmentOuterFrameBindingImpl extends FragmentOuterFrameBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {
    
    /**
     * Null because no included layouts are mapped for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag, each mapped to its slot in the
        // bindings array: the image-settings layout goes to slot 4 and the recycler to slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_image_settings, 4);
        sViewsWithIds.put(R.id.recycler_outer_frame, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback146;
    private final View.OnClickListener mCallback147;
    private final View.OnClickListener mCallback145;

    public FragmentOuterFrameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root view tree into a 6-slot array: slot 0 is the root ConstraintLayout, slots
        // 1 to 3 are the tagged background, Cancel and Done views, and slots 4 and 5 are the
        // id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOuterFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is field 0, the view model's
        // enableDone LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Clears the binding tags that the views carried for lookup during mapping.
        this.buttonOuterFrameCancel.setTag(null);
        this.buttonOuterFrameDone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewOuterFrameBackground.setTag(null);
        setRootTag(root);
        // listeners
        mCallback146 = new OnClickListener(this, 2);
        // Source ids for _internalCallbackOnClick: 2 is Cancel, 3 is Done and 1, on the next line,
        // is the background.
        mCallback147 = new OnClickListener(this, 3);
        mCallback145 = new OnClickListener(this, 1);
        // Sets only the 0x8 bit, which overwrites the all-ones start value of mDirtyFlags and
        // schedules the first pass that attaches the listeners and reads the view model.
        invalidateAll();
    }

    /**
     * Bit 0x8 means a full rebind: both masks in executeBindings, 0x8 and 0xd, contain it, so the
     * next pass reattaches the listeners and recomputes the Done button state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including one left from the all-ones start value, means executeBindings still
     * has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 1 and 2 select the fragment and the view model; any other id returns false so the caller
     * knows this binding does not hold that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.OuterFrameFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.OuterFrameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the fragment: no dirty bit is set and no rebind is requested, because
     * executeBindings never reads it.
     */
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.OuterFrameFragment Fragment) {
        this.mFragment = Fragment;
    }
    /**
     * Sets bit 0x4, so the next pass re-reads enableDone from the new view model and moves the
     * LiveData observer to it. Passing null leaves the Done button disabled with the disabled
     * colour.
     */
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.OuterFrameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Local field 0 is the enableDone LiveData registered in executeBindings; any other id reports
     * no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableDone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0; this sets bit 0x1 and returns true so that a
     * rebind is scheduled.
     */
    private boolean onChangeViewModelEnableDone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableDone, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change made during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableDone = null;
        java.lang.Boolean viewModelEnableDoneGetValue = null;
        boolean viewModelEnableDoneValue = false;
        jp.co.lorletia.android.tepra2.OuterFrameViewModel viewModel = mViewModel;
        int viewModelEnableDoneButtonOuterFrameDoneTextColor = 0;

        // Mask 0xd combines enableDone (0x1), viewModel (0x4) and full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.enableDone
                    viewModelEnableDone = viewModel.getEnableDone();
                }
                // Points the observer for local field 0 at the current LiveData, or drops it when
                // there is none, so that later value changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelEnableDone);


                // A missing LiveData or a null value unboxes to false. For example, a null
                // getValue() gives a disabled button with color_done_tint_disable.
                if (viewModelEnableDone != null) {
                    // read viewModel.enableDone.getValue()
                    viewModelEnableDoneGetValue = viewModelEnableDone.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableDone.getValue())
                viewModelEnableDoneValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableDoneGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelEnableDoneValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.enableDone.getValue() ? @color/color_done_tint : @color/color_done_tint_disable
                viewModelEnableDoneButtonOuterFrameDoneTextColor = getColorFromResource(buttonOuterFrameDone, viewModelEnableDoneValue ? R.color.color_done_tint : R.color.color_done_tint_disable);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonOuterFrameCancel.setOnClickListener(mCallback146);
            this.buttonOuterFrameDone.setOnClickListener(mCallback147);
            this.viewOuterFrameBackground.setOnClickListener(mCallback145);
        }
        // Enabled state and text colour always come from the same unboxed value; true gives an
        // enabled button tinted color_done_tint.
        if ((dirtyFlags & 0xdL) != 0) {

            this.buttonOuterFrameDone.setEnabled(viewModelEnableDoneValue);
            this.buttonOuterFrameDone.setTextColor(viewModelEnableDoneButtonOuterFrameDoneTextColor);
        }
    }
    /**
     * mViewModel is read once, so the null check and the call use the same object. The background
     * (1) and Cancel (2) both call onClickCancel, Done (3) calls onClickDone, and nothing runs
     * while no view model is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.OuterFrameViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        switch(sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickDone();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enableDone
        flag 1 (0x2L): fragment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.enableDone.getValue() ? @color/color_done_tint : @color/color_done_tint_disable
        flag 5 (0x20L): viewModel.enableDone.getValue() ? @color/color_done_tint : @color/color_done_tint_disable
    flag mapping end*/
}
