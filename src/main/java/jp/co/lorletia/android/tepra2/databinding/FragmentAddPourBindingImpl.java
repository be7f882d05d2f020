/*
 * Connects the add-pour screen's views to an AddPourViewModel. Clicks and spinner selections go to
 * view model methods, and the view model's eight LiveData values drive switch states, two texts,
 * three visibilities and the spinner position. Changes are tracked as bits in mDirtyFlags:
 * setViewModel, invalidateAll and the LiveData change handlers set bits and request a rebind.
 * executeBindings then reads and clears the bits, re-reads and re-observes only the affected
 * LiveData, and updates only the views that depend on them. Two switches and the spinner are
 * two-way: inverse listeners write user changes back into the matching LiveData.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

/**
 * Implements both callback Listener interfaces so the shared click and item-selected callback
 * objects can hand each event back here along with the numeric source id they were built with.
 */
public class FragmentAddPourBindingImpl extends FragmentAddPourBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener, jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected.Listener {

    /**
     * Null because this layout declares no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots in the bindings array, so
     * mapBindings can place them by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 13, 14 and 15 are the last of the 16 slots (0 to 15) that the public constructor
        // asks mapBindings to fill, and the private constructor passes them to the superclass.
        sViewsWithIds.put(R.id.view_pour_settings, 13);
        sViewsWithIds.put(R.id.layout_pour_barcode_type, 14);
        sViewsWithIds.put(R.id.layout_pour_input_code, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Switch in slot 10, two-way bound to viewModel.checkDigit through
     * mboundView10androidCheckedAttrChanged.
     */
    @NonNull
    private final android.widget.Switch mboundView10;
    /**
     * Shown or hidden (GONE) by viewModel.showShowText.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Switch in slot 12, two-way bound to viewModel.showText through
     * mboundView12androidCheckedAttrChanged.
     */
    @NonNull
    private final android.widget.Switch mboundView12;
    /**
     * Clicks here go through mCallback69 (source id 2) to onClickCancel.
     */
    @NonNull
    private final android.widget.ImageButton mboundView2;
    /**
     * Clicks here go through mCallback71 (source id 4) to onClickChangeColumn.
     */
    @NonNull
    private final android.widget.Button mboundView4;
    /**
     * Clicks go through mCallback72 (source id 5) to onClickChangeColumn; visibility follows
     * viewModel.showChangeColumn.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView5;
    /**
     * Text comes from viewModel.exampleTitle; a null value sets empty text through the adapter.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Text comes from viewModel.exampleLabel.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Shown or hidden (GONE) by viewModel.showCheckDigit.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    /**
     * Source id 1, attached to viewPourSettingsBackground; it calls onClickCancel, the same as the
     * image button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    /**
     * Source id 4, attached to mboundView4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    /**
     * Source id 2, attached to mboundView2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    /**
     * Source id 5, attached to mboundView5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    /**
     * Source id 6, the only item-selected callback here; it is attached to spinnerPourBarcode.
     */
    @Nullable
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback73;

    /**
     * mapBindings walks the inflated view tree under root and returns a 16-element array. Views
     * that have a binding marker go into their numbered slot, and the ids in sViewsWithIds go into
     * slots 13 to 15.
     */
    public FragmentAddPourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 passed to the superclass is the number of observable field slots (localFieldId 0 to 7)
     * that executeBindings registers LiveData into. Each bound view's tag is cleared, and
     * setRootTag stores this binding on the root view.
     */
    private FragmentAddPourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Spinner) bindings[6]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[13]
            , (android.view.View) bindings[1]
            );
        this.buttonPourDone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.Switch) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.Switch) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.button.MaterialButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.spinnerPourBarcode.setTag(null);
        this.viewPourSettingsBackground.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        // Each callback captures this binding and a source id. The id picks the case in
        // _internalCallbackOnClick, so changing an id here without changing the switch sends
        // clicks to a different view model method.
        mCallback68 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallback71 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 4);
        mCallback69 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        mCallback72 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 5);
        mCallback73 = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 6);
        // Runs last, after all fields and callbacks exist. It replaces the all-ones starting value
        // of mDirtyFlags with the all-bindings flag, so the first executeBindings attaches every
        // listener and sets every view.
        invalidateAll();
    }

    /**
     * Sets only flag 10 (0x400). Every section mask in executeBindings includes 0x400, so a full
     * pass re-reads all LiveData, re-attaches listeners and refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any per-field bits still pending are dropped
                // because the all-bindings flag already covers them.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * There are no included child bindings, so any non-zero bit in mDirtyFlags alone means a
     * rebind is pending.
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
     * Routes a variable by numeric id: 1 goes to setFragment and 2 to setViewModel. Any other id
     * returns false and leaves state untouched. A value of the wrong type for a known id fails the
     * cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.AddPourFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.AddPourViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind, so no view is
     * refreshed by this call.
     */
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.AddPourFragment Fragment) {
        this.mFragment = Fragment;
    }
    /**
     * Flag 9 (0x200) appears in every LiveData section mask, so the next executeBindings re-reads
     * all eight LiveData from the new model and moves each observer registration onto them.
     * Passing null makes that pass clear the registrations and apply the defaults: unchecked,
     * hidden, empty text and position 0.
     */
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.AddPourViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears mDirtyFlags under the
            // same lock, possibly on another thread.
            mDirtyFlags |= 0x200L;
        }
        // Notifies property observers of this binding about variable id 2 before scheduling the
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateLiveDataRegistration (0
     * to 7). Each slot is forwarded to a handler that sets the matching dirty bit. Returning true
     * tells the base class that something changed and a rebind is needed; unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExampleLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPourType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelShowCheckDigit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelExampleTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowText((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowShowText((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelCheckDigit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelShowChangeColumn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the change. For example, a new exampleLabel value sets 0x1, which
     * matches mask 0x601 in executeBindings, so only mboundView8's text is re-read and reset.
     */
    private boolean onChangeViewModelExampleLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExampleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 so the next pass re-reads pourType and reselects the spinner position.
     */
    private boolean onChangeViewModelPourType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPourType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4 so the next pass recomputes mboundView9's visibility.
     */
    private boolean onChangeViewModelShowCheckDigit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowCheckDigit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8 so the next pass resets mboundView7's text.
     */
    private boolean onChangeViewModelExampleTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExampleTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10 so the next pass resets mboundView12's checked state.
     */
    private boolean onChangeViewModelShowText(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20 so the next pass recomputes mboundView11's visibility.
     */
    private boolean onChangeViewModelShowShowText(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowShowText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40 so the next pass resets mboundView10's checked state.
     */
    private boolean onChangeViewModelCheckDigit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCheckDigit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80 so the next pass recomputes mboundView5's visibility.
     */
    private boolean onChangeViewModelShowChangeColumn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowChangeColumn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. First, each LiveData whose bit, flag 9 or flag 10 is
     * set is read, re-registered and turned into a view value. Second, only the views whose masks
     * match are written. Both phases test the same mask for each value, so a view is written only
     * when its value was computed in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A change that arrives during the pass
        // sets a fresh bit and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model or a LiveData is null: false (unchecked), 0 (first
        // spinner position), null text, and 0 for visibility ints.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCheckDigitGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExampleLabel = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPourType = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowCheckDigit = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPourTypeGetValue = 0;
        java.lang.Integer viewModelPourTypeGetValue = null;
        java.lang.String viewModelExampleTitleGetValue = null;
        java.lang.String viewModelExampleLabelGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowText = null;
        java.lang.Boolean viewModelShowTextGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowShowTextGetValue = false;
        java.lang.Boolean viewModelShowShowTextGetValue = null;
        java.lang.Boolean viewModelCheckDigitGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowTextGetValue = false;
        java.lang.Boolean viewModelShowChangeColumnGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExampleTitle = null;
        int viewModelShowShowTextViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCheckDigit = null;
        int viewModelShowChangeColumnViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowShowText = null;
        int viewModelShowCheckDigitViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowChangeColumn = null;
        // The view model is read once, so all sections in this pass use the same instance even if
        // setViewModel runs concurrently.
        jp.co.lorletia.android.tepra2.AddPourViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowCheckDigitGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowCheckDigitGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowChangeColumnGetValue = false;

        // 0x6ff covers flags 0 to 7, flag 9 (view model) and flag 10 (all bindings). Without any
        // of them, no LiveData is read.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // 0x601 is exampleLabel (0x1), view model (0x200) or all bindings (0x400). The other
            // sections use the same pattern with their own low bit.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.exampleLabel
                        viewModelExampleLabel = viewModel.getExampleLabel();
                    }
                    // Called even when the LiveData is null: slot 0 is pointed at the current
                    // object, so a replaced or cleared LiveData stops triggering onFieldChange.
                    updateLiveDataRegistration(0, viewModelExampleLabel);


                    if (viewModelExampleLabel != null) {
                        // read viewModel.exampleLabel.getValue()
                        viewModelExampleLabelGetValue = viewModelExampleLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pourType
                        viewModelPourType = viewModel.getPourType();
                    }
                    updateLiveDataRegistration(1, viewModelPourType);


                    if (viewModelPourType != null) {
                        // read viewModel.pourType.getValue()
                        viewModelPourTypeGetValue = viewModelPourType.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pourType.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPourTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPourTypeGetValue);
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCheckDigit
                        viewModelShowCheckDigit = viewModel.getShowCheckDigit();
                    }
                    updateLiveDataRegistration(2, viewModelShowCheckDigit);


                    if (viewModelShowCheckDigit != null) {
                        // read viewModel.showCheckDigit.getValue()
                        viewModelShowCheckDigitGetValue = viewModelShowCheckDigit.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCheckDigit.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowCheckDigitGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCheckDigitGetValue);
                // Records in the local flag copy which branch the value took: 0x4000 when true,
                // 0x2000 when false.
                if((dirtyFlags & 0x604L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowCheckDigitGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCheckDigit.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowCheckDigitViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowCheckDigitGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // exampleTitle's text is passed through as is; a null LiveData or value leaves
            // viewModelExampleTitleGetValue null.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.exampleTitle
                        viewModelExampleTitle = viewModel.getExampleTitle();
                    }
                    updateLiveDataRegistration(3, viewModelExampleTitle);


                    if (viewModelExampleTitle != null) {
                        // read viewModel.exampleTitle.getValue()
                        viewModelExampleTitleGetValue = viewModelExampleTitle.getValue();
                    }
            }
            // showText feeds only mboundView12's checked state; null unboxes to false.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showText
                        viewModelShowText = viewModel.getShowText();
                    }
                    updateLiveDataRegistration(4, viewModelShowText);


                    if (viewModelShowText != null) {
                        // read viewModel.showText.getValue()
                        viewModelShowTextGetValue = viewModelShowText.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showText.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowTextGetValue);
            }
            // showShowText picks VISIBLE or GONE for mboundView11, so a null value hides the row
            // (GONE) and frees its space.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showShowText
                        viewModelShowShowText = viewModel.getShowShowText();
                    }
                    updateLiveDataRegistration(5, viewModelShowShowText);


                    if (viewModelShowShowText != null) {
                        // read viewModel.showShowText.getValue()
                        viewModelShowShowTextGetValue = viewModelShowShowText.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showShowText.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowShowTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowShowTextGetValue);
                // Branch marks are 0x10000 for true and 0x8000 for false, matching the flag map at
                // the end of the class.
                if((dirtyFlags & 0x620L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowShowTextGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showShowText.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowShowTextViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowShowTextGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // checkDigit feeds only mboundView10's checked state; null unboxes to false.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkDigit
                        viewModelCheckDigit = viewModel.getCheckDigit();
                    }
                    updateLiveDataRegistration(6, viewModelCheckDigit);


                    if (viewModelCheckDigit != null) {
                        // read viewModel.checkDigit.getValue()
                        viewModelCheckDigitGetValue = viewModelCheckDigit.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkDigit.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCheckDigitGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckDigitGetValue);
            }
            // showChangeColumn picks VISIBLE or GONE for mboundView5.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showChangeColumn
                        viewModelShowChangeColumn = viewModel.getShowChangeColumn();
                    }
                    updateLiveDataRegistration(7, viewModelShowChangeColumn);


                    if (viewModelShowChangeColumn != null) {
                        // read viewModel.showChangeColumn.getValue()
                        viewModelShowChangeColumnGetValue = viewModelShowChangeColumn.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showChangeColumn.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowChangeColumnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowChangeColumnGetValue);
                // Branch marks are 0x1000 for true and 0x800 for false.
                if((dirtyFlags & 0x680L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowChangeColumnGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showChangeColumn.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowChangeColumnViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowChangeColumnGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {
            // Listeners are attached only on a full pass (flag 10), not when the view model
            // changes. The callbacks read mViewModel when the event fires, so they never need
            // re-attaching.
            this.buttonPourDone.setOnClickListener(mCallback70);
            // The plain listener is null, so toggling the switch runs only the inverse listener,
            // which writes the new state into viewModel.checkDigit.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView10, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView10androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView12, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView12androidCheckedAttrChanged);
            this.mboundView2.setOnClickListener(mCallback69);
            this.mboundView4.setOnClickListener(mCallback71);
            this.mboundView5.setOnClickListener(mCallback72);
            // Wires two paths on the spinner: a selection calls mCallback73 (to onSelectPourType)
            // and the inverse listener (to pourType.setValue). No handler is set for
            // nothing-selected.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerPourBarcode, mCallback73, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, spinnerPourBarcodeandroidSelectedItemPositionAttrChanged);
            this.viewPourSettingsBackground.setOnClickListener(mCallback68);
        }
        // The view-writing phase. Each guard repeats the mask of the section that computed its
        // value, so a stale default is never written over a view that was not part of this pass.
        if ((dirtyFlags & 0x640L) != 0) {
            // The adapter calls setChecked only when the state differs. After the inverse listener
            // writes the same value back, this pass does not toggle the switch again, which ends
            // the loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView10, androidxDatabindingViewDataBindingSafeUnboxViewModelCheckDigitGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.mboundView11.setVisibility(viewModelShowShowTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView12, androidxDatabindingViewDataBindingSafeUnboxViewModelShowTextGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.mboundView5.setVisibility(viewModelShowChangeColumnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The adapter skips setText when the new text equals the current text, so an unchanged
            // title does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelExampleTitleGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelExampleLabelGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.mboundView9.setVisibility(viewModelShowCheckDigitViewVISIBLEViewGONE);
        }
        // For example, a pourType of 3 selects position 3; the adapter skips the call if position
        // 3 is already selected, so the inverse write from a user selection does not reselect it.
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerPourBarcode, androidxDatabindingViewDataBindingSafeUnboxViewModelPourTypeGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.AddPourViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids map to actions: 3 (done button) calls onClickDone, 1 (settings background)
        // and 2 (image button) call onClickCancel, and 4 and 5 (both buttons) call
        // onClickChangeColumn. When the view model is null, the click does nothing; an unlisted id
        // also does nothing.
        switch(sourceId) {
            // mViewModel is read again inside each case, so the click uses whatever view model is
            // set when it fires.
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickDone();
                }
                break;
            }
            // A tap on the settings background view cancels the same way as mboundView2.
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickCancel();
                }
                break;
            }
            // mboundView4 and mboundView5 (cases 4 and 5) both call onClickChangeColumn; only
            // mboundView5 can be hidden by showChangeColumn.
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickChangeColumn();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickCancel();
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickChangeColumn();
                }
                break;
            }
        }
    }
    /**
     * sourceId is not checked because mCallback73 (id 6) is the only item-selected callback in
     * this class. The AdapterView, item view, position and row id are passed to onSelectPourType
     * unchanged.
     */
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2,
        long callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.AddPourViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the selection is ignored. The spinner's inverse listener also skips
        // its write in that case.
        if (viewModelJavaLangObjectNull) {




            viewModel.onSelectPourType(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView10androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when mboundView10 is toggled: reads the switch and writes it into
        // viewModel.checkDigit. That sets bit 0x40 through the observer, and the resulting pass
        // finds the switch already matching.
        @Override
        public void onChange() {
            // Inverse of viewModel.checkDigit
            //         is viewModel.checkDigit.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView10.isChecked();
            // localize variables for thread safety
            // viewModel.checkDigit
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCheckDigit = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.checkDigit != null
            boolean viewModelCheckDigitJavaLangObjectNull = false;
            // viewModel
            jp.co.lorletia.android.tepra2.AddPourViewModel viewModel = mViewModel;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // If the view model or its checkDigit LiveData is null, the user's change is dropped
            // and the switch keeps its new state with no model behind it.
            if (viewModelJavaLangObjectNull) {


                // read viewModel.checkDigit
                viewModelCheckDigit = viewModel.getCheckDigit();
                // read viewModel.checkDigit != null
                viewModelCheckDigitJavaLangObjectNull = (viewModelCheckDigit) != (null);
                if (viewModelCheckDigitJavaLangObjectNull) {




                    // The primitive isChecked() result is boxed to Boolean before setValue, which
                    // must run on the main thread for MutableLiveData.
                    viewModelCheckDigit.setValue(((java.lang.Boolean) callbackArg_0));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView12androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the checkDigit listener, but for mboundView12 and viewModel.showText,
        // which sets bit 0x10 on change.
        @Override
        public void onChange() {
            // Inverse of viewModel.showText
            //         is viewModel.showText.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView12.isChecked();
            // localize variables for thread safety
            // viewModel.showText
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.showText != null
            boolean viewModelShowTextJavaLangObjectNull = false;
            // viewModel
            jp.co.lorletia.android.tepra2.AddPourViewModel viewModel = mViewModel;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A null view model or showText LiveData drops the change.
            if (viewModelJavaLangObjectNull) {


                // read viewModel.showText
                viewModelShowText = viewModel.getShowText();
                // read viewModel.showText != null
                viewModelShowTextJavaLangObjectNull = (viewModelShowText) != (null);
                if (viewModelShowTextJavaLangObjectNull) {




                    viewModelShowText.setValue(((java.lang.Boolean) callbackArg_0));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener spinnerPourBarcodeandroidSelectedItemPositionAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the spinner's selected position into viewModel.pourType. For example, picking the
        // third entry stores 2, which sets 0x2; the rebind calls setSelectedItemPosition(2), which
        // the adapter skips because 2 is already selected.
        @Override
        public void onChange() {
            // Inverse of viewModel.pourType
            //         is viewModel.pourType.setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = spinnerPourBarcode.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            jp.co.lorletia.android.tepra2.AddPourViewModel viewModel = mViewModel;
            // viewModel.pourType != null
            boolean viewModelPourTypeJavaLangObjectNull = false;
            // viewModel.pourType
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPourType = null;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A null view model or pourType LiveData drops the selection from the model; the
            // spinner still shows the picked entry.
            if (viewModelJavaLangObjectNull) {


                // read viewModel.pourType
                viewModelPourType = viewModel.getPourType();
                // read viewModel.pourType != null
                viewModelPourTypeJavaLangObjectNull = (viewModelPourType) != (null);
                if (viewModelPourTypeJavaLangObjectNull) {




                    // The int position is boxed to Integer. A position of -1
                    // (AdapterView.INVALID_POSITION) would be stored as is.
                    viewModelPourType.setValue(((java.lang.Integer) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.exampleLabel
        flag 1 (0x2L): viewModel.pourType
        flag 2 (0x4L): viewModel.showCheckDigit
        flag 3 (0x8L): viewModel.exampleTitle
        flag 4 (0x10L): viewModel.showText
        flag 5 (0x20L): viewModel.showShowText
        flag 6 (0x40L): viewModel.checkDigit
        flag 7 (0x80L): viewModel.showChangeColumn
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): all bindings
        flag 11 (0x800L): viewModel.showChangeColumn is false
        flag 12 (0x1000L): viewModel.showChangeColumn is true
        flag 13 (0x2000L): viewModel.showCheckDigit is false
        flag 14 (0x4000L): viewModel.showCheckDigit is true
        flag 15 (0x8000L): viewModel.showShowText is false
        flag 16 (0x10000L): viewModel.showShowText is true
    flag mapping end*/
}
