/*
 * Keeps a sort-settings screen and a SortSettingsViewModel in step in both directions. Values in
 * the view model's LiveData set which radio button is checked, the three spinner positions, and
 * the enabled state and text color of the done button. User edits are written back into the same
 * LiveData by inverse listeners, and clicks and spinner selections are sent to view-model methods.
 * All of this is coordinated through the bit mask mDirtyFlags: setViewModel, invalidateAll and
 * LiveData notifications set bits, and executeBindings takes and clears them under a lock before
 * updating only the views whose bits were set. Numeric ids 1 to 8 link each listener object to a
 * case in the two callback methods at the end.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;

import jp.co.lorletia.android.tepra2.R;

/**
 * Implements both callback listener interfaces so that every click and spinner selection comes
 * back through _internalCallbackOnClick or _internalCallbackOnItemSelected, keyed by the source id
 * given to each listener.
 */
public class FragmentSortSettingsBindingImpl extends FragmentSortSettingsBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener, jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no binding expression, keyed by resource id and valued by
     * their slot in the bindings array. Slots 0 to 9 are left for the views that carry
     * expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 10 holds the CustomLayout, which the private constructor casts as bindings[10]; the
        // slot numbers here must match those casts.
        sViewsWithIds.put(R.id.view_sort_settings, 10);
        sViewsWithIds.put(R.id.layout_sort_order, 11);
        sViewsWithIds.put(R.id.layout_sort_order_button, 12);
        sViewsWithIds.put(R.id.layout_sort_priority, 13);
        sViewsWithIds.put(R.id.layout_sort_order_1st, 14);
        sViewsWithIds.put(R.id.layout_sort_order_2nd, 15);
        sViewsWithIds.put(R.id.layout_sort_order_3rd, 16);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener radiogroupSortOrderandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        // Runs when the checked button of the radio group changes. It stores the checked radio
        // button's view id, not its index, in radioSortType; RadioGroup reports -1 when nothing is
        // checked. If the view model or its LiveData is null, the change is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.radioSortType.getValue()
            //         is viewModel.radioSortType.setValue(value)
            // radiogroup SortOrder androidCheckedButton
            int radiogroupSortOrderAndroidCheckedButton = radiogroupSortOrder.getCheckedRadioButtonId();
            // viewModel
            jp.co.lorletia.android.tepra2.SortSettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNullViewModel = (viewModel) != (null);
            if (viewModelJavaLangObjectNullViewModel) {
                // viewModel.radioSortType
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioSortType = viewModel.getRadioSortType();
                // viewModel.radioSortType != null
                boolean viewModelRadioSortTypeJavaLangObjectNull = (viewModelRadioSortType) != (null);
                if (viewModelRadioSortTypeJavaLangObjectNull) {
                    // LiveData.setValue must run on the main thread, which holds here because the
                    // call is made from the widget's own change listener. Setting the value
                    // triggers the observer registered in slot 3, which sets dirty bit 0x8.
                    viewModelRadioSortType.setValue(((int) (radiogroupSortOrderAndroidCheckedButton)));
                }
            }
        }
    };
    /**
     * Runs when spinner 1's selection changes. It copies the zero-based selected position, which
     * is -1 if nothing is selected, into priority1Position. If the view model or its LiveData is
     * null, nothing is written.
     */
    private InverseBindingListener spinnerPriority1androidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.priority1Position.getValue()
            //         is viewModel.priority1Position.setValue(value)
            // spinnerPriority1 androidSelectedItemPosition
            int spinnerPriority1AndroidSelectedItemPosition = spinnerPriority1.getSelectedItemPosition();
            // viewModel
            jp.co.lorletia.android.tepra2.SortSettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNullViewModel = (viewModel) != (null);
            if (viewModelJavaLangObjectNullViewModel) {
                // viewModel.priority1Position
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPriority1Position = viewModel.getPriority1Position();
                // viewModel.priority1Position != null
                boolean viewModelPriority1PositionJavaLangObjectNull1 = (viewModelPriority1Position) != (null);
                if (viewModelPriority1PositionJavaLangObjectNull1) {
                    // Writing here comes back through onFieldChange slot 1 as dirty bit 0x2, so
                    // the next executeBindings pushes the same position back into spinner 1.
                    viewModelPriority1Position.setValue(((int) (spinnerPriority1AndroidSelectedItemPosition)));
                }
            }
        }
    };
    /**
     * Same as spinner 1, but writes into priority2Position, which is registered in slot 2 with
     * dirty bit 0x4.
     */
    private InverseBindingListener spinnerPriority2androidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.priority2Position.getValue()
            //         is viewModel.priority2Position.setValue(value)
            // spinnerPriority2 androidSelectedItemPosition
            int spinnerPriority2AndroidSelectedItemPosition = spinnerPriority2.getSelectedItemPosition();
            // viewModel
            jp.co.lorletia.android.tepra2.SortSettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNullViewModel = (viewModel) != (null);
            if (viewModelJavaLangObjectNullViewModel) {
                // viewModel.priority2Position
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPriority2Position = viewModel.getPriority2Position();
                // viewModel.priority2Position != null
                boolean viewModelPriority2PositionJavaLangObjectNull1 = (viewModelPriority2Position) != (null);
                if (viewModelPriority2PositionJavaLangObjectNull1) {
                    viewModelPriority2Position.setValue(((int) (spinnerPriority2AndroidSelectedItemPosition)));
                }
            }
        }
    };
    /**
     * Same as spinner 1, but writes into priority3Position, which is registered in slot 4 with
     * dirty bit 0x10.
     */
    private InverseBindingListener spinnerPriority3androidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.priority3Position.getValue()
            //         is viewModel.priority3Position.setValue(value)
            // spinnerPriority3 androidSelectedItemPosition
            int spinnerPriority3AndroidSelectedItemPosition = spinnerPriority3.getSelectedItemPosition();
            // viewModel
            jp.co.lorletia.android.tepra2.SortSettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNullViewModel = (viewModel) != (null);
            if (viewModelJavaLangObjectNullViewModel) {
                // viewModel.priority3Position
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPriority3Position = viewModel.getPriority3Position();
                // viewModel.priority3Position != null
                boolean viewModelPriority3PositionJavaLangObjectNull1 = (viewModelPriority3Position) != (null);
                if (viewModelPriority3PositionJavaLangObjectNull1) {
                    viewModelPriority3Position.setValue(((int) (spinnerPriority3AndroidSelectedItemPosition)));
                }
            }
        }
    };
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    /**
     * The click callbacks carry source ids 1 to 5, and _internalCallbackOnClick dispatches on
     * those ids.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    /**
     * The spinner selection callbacks carry ids 6, 7 and 8 for spinners 1, 2 and 3. They are
     * attached next to the inverse listeners, so a single selection both updates the LiveData and
     * calls the view model's select method.
     */
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback6;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback7;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback8;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enableDone
        flag 1 (0x2L): viewModel.priority1Position
        flag 2 (0x4L): viewModel.priority2Position
        flag 3 (0x8L): viewModel.radioSortType
        flag 4 (0x10L): viewModel.priority3Position
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.enableDone ? @color/color_done_tint : @color/color_done_tint_disable
        flag 9 (0x200L): viewModel.enableDone ? @color/color_done_tint : @color/color_done_tint_disable
    */

    public FragmentSortSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sizes the bindings array at 17: the ten views carrying expressions in slots 0 to 9 plus
        // the seven id-only views in slots 10 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSortSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData slots this binding observes, matching local field ids 0
        // to 4 in onFieldChange. The casts must follow the parameter order of the superclass
        // constructor, since each array slot is tied to one layout view.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[9]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[10]
            , (android.view.View) bindings[1]
            );
        // Clears the tags on the bound views, which the layout uses so mapBindings can locate
        // them, so the views don't keep those markers afterwards.
        this.buttonPageListCancel.setTag(null);
        this.buttonSortSettingsCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioSortOrderAscending.setTag(null);
        this.radioSortOrderDescending.setTag(null);
        this.radiogroupSortOrder.setTag(null);
        this.spinnerPriority1.setTag(null);
        this.spinnerPriority2.setTag(null);
        this.spinnerPriority3.setTag(null);
        this.viewSortSettingsBackground.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id checked in the dispatch switches; for example, id 5
        // ends in onClickDescender. The order in which the callbacks are created has no effect.
        mCallback5 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 5);
        mCallback2 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        mCallback6 = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 6);
        mCallback7 = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 7);
        mCallback3 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        mCallback8 = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 8);
        mCallback4 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones starting value of mDirtyFlags with 0x80 and schedules the first
        // pass. That pass attaches every listener and reads all five LiveData, because each branch
        // mask in executeBindings includes 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bit rather than ORing it in, which drops any pending bits. Nothing
                // is lost, because 0x80 is part of every branch mask and so makes every branch
                // run.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations close
        // together are handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, whether it came from invalidation, a new
            // view model or a LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 sets the fragment and id 2 sets the view model; any other id returns false
        // so the caller knows it was not handled. A value of the wrong type throws
        // ClassCastException from the cast.
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.SortSettingsFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.SortSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(jp.co.lorletia.android.tepra2.SortSettingsFragment Fragment) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mFragment.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(jp.co.lorletia.android.tepra2.SortSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every branch mask, so a new view model (or null) makes the next pass
            // re-read all five LiveData and move the observer registrations. Listeners are not
            // reattached, because 0x80 is not set and the callbacks read mViewModel when they
            // fire.
            mDirtyFlags |= 0x40L;
        }
        // Tells property observers of this binding that variable id 2 changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slots 0 to 4 map to dirty
        // bits 0x1, 0x2, 0x4, 0x8 and 0x10. A true result tells the caller to request a rebind; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableDone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPriority1Position((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelPriority2Position((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRadioSortType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelPriority3Position((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnableDone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableDone, int fieldId) {
        // LiveData changes arrive with fieldId 0, and any other fieldId is ignored. Setting 0x1
        // makes only the 0xc1 branch run, which re-reads enableDone and restyles the done button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriority1Position(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPriority1Position, int fieldId) {
        // For example, a new value in priority1Position sets 0x2, so the next pass runs only the
        // 0xc2 branches and reselects spinner 1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriority2Position(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPriority2Position, int fieldId) {
        // Sets 0x4, which selects the 0xc4 branches that re-read and apply spinner 2's position.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRadioSortType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRadioSortType, int fieldId) {
        // Sets 0x8, which selects the 0xc8 branches that re-check the radio group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriority3Position(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPriority3Position, int fieldId) {
        // Sets 0x10, which selects the 0xd0 branches for spinner 3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the mask and clears it under the lock. A LiveData change that arrives during the
        // pass then sets fresh bits and causes another pass, instead of being erased at the end of
        // this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableDone = null;
        java.lang.Integer viewModelPriority3PositionGetValue = null;
        int viewModelEnableDoneButtonPageListCancelColorDoneTintColorDoneTintDisable = 0;
        int viewModelPriority3PositionSafeUnboxViewModelPriority3PositionGetValue = 0;
        int viewModelPriority1PositionSafeUnboxViewModelPriority1PositionGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioSortType = null;
        java.lang.Boolean viewModelEnableDoneGetValue = null;
        int viewModelPriority2PositionSafeUnboxViewModelPriority2PositionGetValue = 0;
        java.lang.Integer viewModelRadioSortTypeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPriority3Position = null;
        boolean viewModelEnableDoneSafeUnboxViewModelEnableDoneGetValue = false;
        java.lang.Integer viewModelPriority1PositionGetValue = null;
        int viewModelRadioSortTypeSafeUnboxViewModelRadioSortTypeGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPriority1Position = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPriority2Position = null;
        // Reads mViewModel once so the whole pass uses a single view model, even if setViewModel
        // runs partway through.
        jp.co.lorletia.android.tepra2.SortSettingsViewModel viewModel = mViewModel;
        java.lang.Integer viewModelPriority2PositionGetValue = null;

        // 0xdf covers bits 0 to 4, 6 and 7, which are every bit that needs a value read. Bit 5 is
        // not in the flag mapping.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xc1 combines the enableDone bit with the view-model bit 0x40 and the
            // full-invalidation bit 0x80.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // With no view model, the LiveData stays null. Registering null drops the
                    // previous observer, and safeUnbox(null) gives false, so the done button ends
                    // up disabled and shown in the disable color.
                    if (viewModel != null) {
                        // read viewModel.enableDone
                        viewModelEnableDone = viewModel.getEnableDone();
                    }
                    // Registering in slot 0 makes later changes to enableDone arrive as
                    // onFieldChange(0, ...). It must run on every pass that reads the value, so
                    // that a swapped view model moves the observation to the new LiveData.
                    updateLiveDataRegistration(0, viewModelEnableDone);


                    if (viewModelEnableDone != null) {
                        // read viewModel.enableDone.getValue()
                        viewModelEnableDoneGetValue = viewModelEnableDone.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableDone.getValue())
                    viewModelEnableDoneSafeUnboxViewModelEnableDoneGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableDoneGetValue);

                // Marks only in the local copy which side of the color conditional applies: 0x200
                // when enabled and 0x100 when not. mDirtyFlags is not changed. The color itself is
                // resolved against buttonPageListCancel; for example, true gives color_done_tint.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelEnableDoneSafeUnboxViewModelEnableDoneGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.enableDone.getValue() ? @color/color_done_tint : @color/color_done_tint_disable
                    viewModelEnableDoneButtonPageListCancelColorDoneTintColorDoneTintDisable = getColorFromResource(buttonPageListCancel, ((viewModelEnableDoneSafeUnboxViewModelEnableDoneGetValue) ? (R.color.color_done_tint) : (R.color.color_done_tint_disable)));
            }
            // Priority 1 is re-read when its own bit, the view-model bit or the full-invalidation
            // bit is set. A null value unboxes to 0, so spinner 1 falls back to position 0.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priority1Position
                        viewModelPriority1Position = viewModel.getPriority1Position();
                    }
                    updateLiveDataRegistration(1, viewModelPriority1Position);


                    if (viewModelPriority1Position != null) {
                        // read viewModel.priority1Position.getValue()
                        viewModelPriority1PositionGetValue = viewModelPriority1Position.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.priority1Position.getValue())
                    viewModelPriority1PositionSafeUnboxViewModelPriority1PositionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPriority1PositionGetValue);
            }
            // Same pattern for priority 2, under mask 0xc4.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priority2Position
                        viewModelPriority2Position = viewModel.getPriority2Position();
                    }
                    updateLiveDataRegistration(2, viewModelPriority2Position);


                    if (viewModelPriority2Position != null) {
                        // read viewModel.priority2Position.getValue()
                        viewModelPriority2PositionGetValue = viewModelPriority2Position.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.priority2Position.getValue())
                    viewModelPriority2PositionSafeUnboxViewModelPriority2PositionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPriority2PositionGetValue);
            }
            // radioSortType holds a radio button view id. A null value unboxes to 0, which is then
            // passed to setCheckedButton.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.radioSortType
                        viewModelRadioSortType = viewModel.getRadioSortType();
                    }
                    updateLiveDataRegistration(3, viewModelRadioSortType);


                    if (viewModelRadioSortType != null) {
                        // read viewModel.radioSortType.getValue()
                        viewModelRadioSortTypeGetValue = viewModelRadioSortType.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.radioSortType.getValue())
                    viewModelRadioSortTypeSafeUnboxViewModelRadioSortTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRadioSortTypeGetValue);
            }
            // Same pattern for priority 3, under mask 0xd0, registered in slot 4.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priority3Position
                        viewModelPriority3Position = viewModel.getPriority3Position();
                    }
                    updateLiveDataRegistration(4, viewModelPriority3Position);


                    if (viewModelPriority3Position != null) {
                        // read viewModel.priority3Position.getValue()
                        viewModelPriority3PositionGetValue = viewModelPriority3Position.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.priority3Position.getValue())
                    viewModelPriority3PositionSafeUnboxViewModelPriority3PositionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPriority3PositionGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {
            // api target 1

            this.buttonPageListCancel.setEnabled(viewModelEnableDoneSafeUnboxViewModelEnableDoneGetValue);
            // The text color is applied together with the enabled state, so the two cannot get out
            // of step.
            this.buttonPageListCancel.setTextColor(viewModelEnableDoneButtonPageListCancelColorDoneTintColorDoneTintDisable);
        }
        // Listeners are attached only when 0x80 is set, which happens in invalidateAll. A new view
        // model therefore reuses the listeners already in place.
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1

            this.buttonPageListCancel.setOnClickListener(mCallback3);
            // The cancel button uses id 2 and the background view uses id 1, and both reach
            // onClickCancel. buttonPageListCancel uses id 3, which calls onClickDone.
            this.buttonSortSettingsCancel.setOnClickListener(mCallback2);
            this.radioSortOrderAscending.setOnClickListener(mCallback4);
            this.radioSortOrderDescending.setOnClickListener(mCallback5);
            // No plain OnCheckedChangeListener is attached; only the inverse listener reacts,
            // writing the checked id into radioSortType.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radiogroupSortOrder, (android.widget.RadioGroup.OnCheckedChangeListener)null, radiogroupSortOrderandroidCheckedButtonAttrChanged);
            // Each spinner gets its selection callback and its inverse listener together, with no
            // handler for nothing-selected.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerPriority1, mCallback6, null, spinnerPriority1androidSelectedItemPositionAttrChanged);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerPriority2, mCallback7, null, spinnerPriority2androidSelectedItemPositionAttrChanged);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerPriority3, mCallback8, null, spinnerPriority3androidSelectedItemPositionAttrChanged);
            this.viewSortSettingsBackground.setOnClickListener(mCallback1);
        }
        // Runs when the radio bit, a new view model or a full invalidation is pending, and checks
        // the button whose id radioSortType holds.
        if ((dirtyFlags & 0xc8L) != 0) {
            // api target 1

            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radiogroupSortOrder, viewModelRadioSortTypeSafeUnboxViewModelRadioSortTypeGetValue);
        }
        // Pushes priority1Position into spinner 1 when bit 0x2, 0x40 or 0x80 is set.
        if ((dirtyFlags & 0xc2L) != 0) {
            // api target 1

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerPriority1, viewModelPriority1PositionSafeUnboxViewModelPriority1PositionGetValue);
        }
        // Pushes priority2Position into spinner 2 when bit 0x4, 0x40 or 0x80 is set.
        if ((dirtyFlags & 0xc4L) != 0) {
            // api target 1

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerPriority2, viewModelPriority2PositionSafeUnboxViewModelPriority2PositionGetValue);
        }
        // Pushes priority3Position into spinner 3 when bit 0x10, 0x40 or 0x80 is set.
        if ((dirtyFlags & 0xd0L) != 0) {
            // api target 1

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerPriority3, viewModelPriority3PositionSafeUnboxViewModelPriority3PositionGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView parent, android.view.View view, int position, long id) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.lorletia.android.tepra2.SortSettingsViewModel viewModel = mViewModel;

        // Source ids 6, 7 and 8 match mCallback6 to mCallback8 on spinners 1 to 3. Any other id
        // does nothing, as does a null view model.
        switch(sourceId) {
            // Passes the spinner's own arguments through unchanged, so onSelectPriority1 gets the
            // same position and row id that the inverse listener writes into priority1Position.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectPriority1(parent, view, position, id);
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectPriority2(parent, view, position, id);
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectPriority3(parent, view, position, id);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.lorletia.android.tepra2.SortSettingsViewModel viewModel = mViewModel;

        // Click ids: 1 is the background view, 2 the cancel button, 3 buttonPageListCancel, 4 the
        // ascending radio button and 5 the descending radio button.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickDone();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The ascending and descending radio buttons also take part in the group's
                    // checked-button inverse binding, so a tap both calls this method and updates
                    // radioSortType.
                    viewModel.onClickAscender();
                }
                break;
            }
            // Taps on the background view are handled as cancel, the same as id 2.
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
                    viewModel.onClickCancel();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // A null view model makes this tap do nothing, the same as in every other
                    // case.
                    viewModel.onClickDescender();
                }
                break;
            }
        }
    }
}
