/*
 * Binds the print-range layout to its view model. buttonPageListCancel's enabled state and text
 * color follow the enableDone LiveData. buttonPrintRangeEdit's text is a string resource id taken
 * from selectAllButtonTitle. Three buttons call the view model when clicked. Each LiveData has its
 * own observation slot (0 and 1) and dirty bit (0x1 and 0x2), setViewModel raises 0x8, and
 * invalidateAll sets 0x10. executeBindings clears the bits and refreshes only the views whose mask
 * they hit, so one LiveData change does not recompute the other.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

/**
 * Receives clicks from the three listener objects through _internalCallbackOnClick.
 */
public class FragmentPrintRangeBindingImpl extends FragmentPrintRangeBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The top bar and the list are reached by id and fill slots 4 and 5 of the bindings array;
     * executeBindings touches neither.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Source ids are cancel 1, confirm 2 and select-all 3, and the id picks the branch in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackSelectAll;
    @Nullable
    private final android.view.View.OnClickListener mCallbackCancel;
    @Nullable
    private final android.view.View.OnClickListener mCallbackConfirm;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_print_range_top_bar, 4);
        sViewsWithIds.put(R.id.recycler_print_range_list, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPrintRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPrintRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 for enableDone and slot 1 for selectAllButtonTitle. In the
        // bindings array, slot 0 is the root layout and slots 1 to 3 are the three buttons.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.buttonPageListCancel.setTag(null);
        this.buttonPrintRangeCancel.setTag(null);
        this.buttonPrintRangeEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackSelectAll = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        mCallbackCancel = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallbackConfirm = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        // Comes last, so the first pass, driven by bit 0x10, finds the listeners already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls in all three masks used by executeBindings (0x10, 0x19 and 0x1a), so
                // the next pass sets the listeners, the enabled state, the color and the text. It
                // also overwrites the all-ones initial value of mDirtyFlags.
                mDirtyFlags = 0x10L;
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
        // Id 1 stores the fragment and id 2 the view model, and any other id returns false.
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.PrintRangeFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.PrintRangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.PrintRangeFragment Fragment) {
        // Stored only: no dirty bit or rebind follows, and executeBindings never reads mFragment.
        this.mFragment = Fragment;
    }
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.PrintRangeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in both the 0x19 and 0x1a masks, so a new view model re-reads both
            // LiveData values and moves both observations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls in executeBindings: 0 for enableDone
        // and 1 for selectAllButtonTitle. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableDone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectAllButtonTitle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnableDone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableDone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectAllButtonTitle(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectAllButtonTitle, int fieldId) {
        // As with enableDone, only field id 0 counts as a value change. It raises bit 0x2, which
        // only the title mask 0x1a includes.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets changes that arrive mid-pass set new bits
            // for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelSelectAllButtonTitleGetValue = null;
        java.lang.Boolean viewModelEnableDoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableDone = null;
        jp.co.lorletia.android.tepra2.PrintRangeViewModel viewModel = mViewModel;
        int buttonPageListCancelAndroidColorWhiteViewPrintRangeTabSelected = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectAllButtonTitle = null;
        boolean viewModelEnableDoneGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue = false;
        int viewModelSelectAllButtonTitleGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelSelectAllButtonTitleGetValue = 0;

        // 0x1b is the union of 0x1, 0x2, 0x8 and 0x10, the bits that either LiveData branch needs.
        if ((dirtyFlags & 0x1bL) != 0) {



                // Example: when only selectAllButtonTitle changes, the flags are 0x2. Because 0x2
                // & 0x19 is 0, this branch and the enabled and color update are skipped. Because
                // 0x2 & 0x1a is 0x2, only the title is refreshed.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.enableDone
                        viewModelEnableDone = viewModel.getEnableDone();
                    }
                    // Registering with a null value drops the old slot-0 observation when there is
                    // no view model or it has no enableDone.
                    updateLiveDataRegistration(0, viewModelEnableDone);


                    if (viewModelEnableDone != null) {
                        // read viewModel.enableDone.getValue()
                        viewModelEnableDoneGetValue = viewModelEnableDone.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableDone.getValue())
                    viewModelEnableDoneGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableDoneGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelEnableDoneGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableDone.getValue()) ? @color/color_done_tint : @color/color_done_tint_disable
                    buttonPageListCancelAndroidColorWhiteViewPrintRangeTabSelected = viewModelEnableDoneGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue ? getColorFromResource(buttonPageListCancel, R.color.color_done_tint) : getColorFromResource(buttonPageListCancel, R.color.color_done_tint_disable);
                }
                if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selectAllButtonTitle
                        viewModelSelectAllButtonTitle = viewModel.getSelectAllButtonTitle();
                    }
                    // Slot 1 is watched separately, so title changes route to
                    // onChangeViewModelSelectAllButtonTitle and bit 0x2.
                    updateLiveDataRegistration(1, viewModelSelectAllButtonTitle);


                    if (viewModelSelectAllButtonTitle != null) {
                        // read viewModel.selectAllButtonTitle.getValue()
                        viewModelSelectAllButtonTitleGetValue = viewModelSelectAllButtonTitle.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectAllButtonTitle.getValue())
                    viewModelSelectAllButtonTitleGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelSelectAllButtonTitleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectAllButtonTitleGetValue);
                }
        }
        // Listeners are attached on a full refresh only, because each one looks up mViewModel when
        // clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.buttonPageListCancel.setOnClickListener(mCallbackConfirm);
            this.buttonPrintRangeCancel.setOnClickListener(mCallbackCancel);
            this.buttonPrintRangeEdit.setOnClickListener(mCallbackSelectAll);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A missing view model, LiveData or value unboxes to false, which disables the button
            // and picks color_done_tint_disable.
            this.buttonPageListCancel.setEnabled(viewModelEnableDoneGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue);
            this.buttonPageListCancel.setTextColor(buttonPageListCancelAndroidColorWhiteViewPrintRangeTabSelected);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The int overload of setText takes the value as a string resource id, not as a number
            // to display. safeUnbox turns a null Integer into 0 before the call.
            this.buttonPrintRangeEdit.setText(viewModelSelectAllButtonTitleGetValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelSelectAllButtonTitleGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.PrintRangeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Using the local copy taken above, id 1 calls onClickCancel, 2 calls onClickConfirm and 3
        // calls onClickSelectAll. Each branch checks for a null view model first, so clicks made
        // before setViewModel are dropped.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickCancel();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickConfirm();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickSelectAll();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
