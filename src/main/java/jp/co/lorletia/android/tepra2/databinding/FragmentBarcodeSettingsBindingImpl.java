/*
 * Keeps the views of a barcode settings screen in step with a view model that exposes twelve
 * LiveData fields, and sends the screen's clicks and item selections back to that view model.
 * Setters and LiveData change handlers set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, re-reads and re-registers only the fields
 * whose bits are set, and pushes the results into the views. Four inverse listeners work the other
 * way, copying two switch states, the checked radio button id and the spinner position into the
 * view model. Click and selection callbacks are routed by a small integer id to one view-model
 * method each.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.R;

/**
 * Implements both callback listener interfaces so that each OnClickListener or OnItemSelected
 * built in the constructor can hand its events back here with the integer id it was created with.
 * _internalCallbackOnClick and _internalCallbackOnItemSelected then pick the view-model method
 * from that id.
 */
public class FragmentBarcodeSettingsBindingImpl extends FragmentBarcodeSettingsBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener, jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the layout ids of three views that carry no binding expressions to their slots in
        // the bindings array. For example, R.id.layout_input_code lands in slot 19, which the
        // constructor casts to a LinearLayout for the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_image_settings, 17);
        sViewsWithIds.put(R.id.layout_barcode_type, 18);
        sViewsWithIds.put(R.id.layout_input_code, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Row whose visibility follows showCheckDigit: VISIBLE when the value is true, GONE when it is
     * false or null.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    /**
     * Switch bound both ways to checkDigit. executeBindings sets its checked state, and
     * checkDigitandroidCheckedAttrChanged writes user changes back.
     */
    @NonNull
    private final android.widget.Switch mboundView13;
    /**
     * Row whose visibility follows showShowText; it is GONE when the value is false or null.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Switch bound both ways to showText. executeBindings calls setChecked on it, and
     * showTextandroidCheckedAttrChanged carries changes in the other direction.
     */
    @NonNull
    private final android.widget.Switch mboundView15;
    /**
     * Button that calls onClickContacts through mCallback2. showChangeButton switches it between
     * VISIBLE and INVISIBLE, so it keeps its layout space while hidden.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView16;
    /**
     * Text shown only while showCreationType is false, the opposite of layoutCreateType.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Text shown only while showCreationType is true, together with layoutCreateType.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Source id 2; attached to buttonPrintRangeCancel and dispatched to onClickCancel.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Source id 4; the spinner's item-selected callback, dispatched to onSelectBarcodeType with
     * the adapter view, item view, position and row id.
     */
    @NonNull
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback10;
    /**
     * Source id 5; attached to radioBarcodeInput and dispatched to onClickSourceType, the same
     * method that radioBarcodeContacts reaches through mCallback8 with id 6.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source id 1; attached to viewBarcodeSettingsBackground, so a tap on the background calls
     * onClickCancel just as the print-range cancel button does.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Source id 7; attached to buttonInput and dispatched to onClickInput.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Source id 3; attached to buttonPageListCancel and dispatched to onClickDone. That button's
     * enabled state and text color follow enableDone.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source id 8; attached to mboundView16 and dispatched to onClickContacts.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkDigitandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the CompoundButton listener that executeBindings installs, each time
        // mboundView13 changes checked state. It copies that state into viewModel.checkDigit and
        // does nothing if either the view model or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.checkDigit
            // viewModel
            jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel viewModel = mViewModel;
            // viewModel.checkDigit != null
            boolean checkDigitJavaLangObjectNull1 = false;
            // mboundView13.isChecked()
            boolean checkDigitSwitchIsChecked = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.checkDigit
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCheckDigit = null;



            // The switch is read before the null checks; the value is simply dropped when there is
            // nowhere to store it.
            checkDigitSwitchIsChecked = mboundView13.isChecked();
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // Fetched fresh on every change rather than cached, so the write always targets
                // the LiveData of the view model set at that moment.
                viewModelCheckDigit = viewModel.getCheckDigit();

                checkDigitJavaLangObjectNull1 = (viewModelCheckDigit) != (null);
                if (checkDigitJavaLangObjectNull1) {




                    // setValue notifies observers even when the value is equal, so the change goes
                    // round once. onFieldChange case 9 sets bit 0x200, executeBindings calls
                    // setChecked with the same state, and the adapter leaves the switch alone
                    // because it already matches, which ends the cycle. As a LiveData setValue it
                    // must run on the main thread, which a switch toggle event satisfies.
                    viewModelCheckDigit.setValue(((boolean) (checkDigitSwitchIsChecked)));
                }
            }
        }
    };
    /**
     * Same pattern as the check-digit listener, applied to mboundView15 and viewModel.showText; a
     * null view model or null LiveData drops the change.
     */
    private androidx.databinding.InverseBindingListener showTextandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.showText
            boolean viewModelShowTextJavaLangObjectNull = false;
            // viewModel
            jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel viewModel = mViewModel;
            // mboundView15.isChecked()
            boolean showTextSwitchIsChecked = false;
            // viewModel.showText
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            showTextSwitchIsChecked = mboundView15.isChecked();
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelShowText = viewModel.getShowText();

                viewModelShowTextJavaLangObjectNull = (viewModelShowText) != (null);
                if (viewModelShowTextJavaLangObjectNull) {




                    // The write makes onFieldChange case 5 mark 0x20. The next executeBindings
                    // re-applies the same checked state, which
                    // CompoundButtonBindingAdapter.setChecked ignores when nothing changed.
                    viewModelShowText.setValue(((boolean) (showTextSwitchIsChecked)));
                }
            }
        }
    };
    /**
     * Fired by the RadioGroup listener that executeBindings installs when the checked button
     * changes. It stores the checked radio button's view id, not an index, into
     * viewModel.radioBarcodeType.
     */
    private androidx.databinding.InverseBindingListener inputTypecomponentsMarkerCheckedButtonAttr = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.radioBarcodeType
            boolean viewModelRadioBarcodeTypeJavaLangObjectNull = false;
            // viewModel
            jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel viewModel = mViewModel;
            // radiogroupInputType.getCheckedRadioButtonId()
            int radiogroupInputTypeGetCheckedRadioButtonId = 0;
            // viewModel.radioBarcodeType
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioBarcodeType = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // getCheckedRadioButtonId returns -1 when no button is checked, and that -1 is stored
            // unchanged.
            radiogroupInputTypeGetCheckedRadioButtonId = radiogroupInputType.getCheckedRadioButtonId();
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRadioBarcodeType = viewModel.getRadioBarcodeType();

                viewModelRadioBarcodeTypeJavaLangObjectNull = (viewModelRadioBarcodeType) != (null);
                if (viewModelRadioBarcodeTypeJavaLangObjectNull) {




                    // Stored as an Integer. executeBindings later passes it to
                    // RadioGroupBindingAdapter.setCheckedButton, which calls check only when the
                    // id differs from the one already checked.
                    viewModelRadioBarcodeType.setValue(((int) (radiogroupInputTypeGetCheckedRadioButtonId)));
                }
            }
        }
    };
    /**
     * Fired on a spinner selection, together with mCallback10. It writes the selected position
     * into viewModel.barcodeType, so that LiveData holds an index into the spinner's adapter.
     */
    private androidx.databinding.InverseBindingListener spinnerBarcodeSelectedItemPositionAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.barcodeType
            boolean viewModelBarcodeTypeJavaLangObjectNull = false;
            // viewModel
            jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel viewModel = mViewModel;
            // viewModel.barcodeType
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBarcodeType = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // spinnerBarcode.getSelectedItemPosition()
            int spinnerBarcodeGetSelectedItemPosition = 0;



            // getSelectedItemPosition returns AdapterView.INVALID_POSITION, which is -1, when
            // nothing is selected.
            spinnerBarcodeGetSelectedItemPosition = spinnerBarcode.getSelectedItemPosition();
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelBarcodeType = viewModel.getBarcodeType();

                viewModelBarcodeTypeJavaLangObjectNull = (viewModelBarcodeType) != (null);
                if (viewModelBarcodeTypeJavaLangObjectNull) {




                    // The write marks bit 0x2 through onFieldChange case 1.
                    // setSelectedItemPosition in executeBindings then skips setSelection because
                    // the spinner already shows that position.
                    viewModelBarcodeType.setValue(((int) (spinnerBarcodeGetSelectedItemPosition)));
                }
            }
        }
    };
    /**
     * One bit per reason to rebind. Bits 0x1 to 0x800 match LiveData local ids 0 to 11 as
     * registered in executeBindings; for example, id 6, inputButtonTitle, is 0x40. 0x2000 means a
     * new view model, and 0x4000 means a full rebind that also wires the listeners. The field
     * starts with every bit set, and the constructor's invalidateAll replaces that with 0x4000.
     * Read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks root and fills an array of 20 view slots, using
     * sViewsWithIds for the three views found by id, then hands the array to the private
     * constructor.
     */
    public FragmentBarcodeSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentBarcodeSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable fields this binding tracks, matching the local ids 0 to
        // 11 handled in onFieldChange. The views passed here become the superclass's fields, in
        // the order its constructor expects.
        super(bindingComponent, root, 12
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.Spinner) bindings[4]
            , (android.view.View) bindings[1]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[17]
            );
        // Clears the tag that marked each bound view for lookup, since the view is now held in a
        // field.
        this.buttonInput.setTag(null);
        this.buttonPageListCancel.setTag(null);
        this.buttonPrintRangeCancel.setTag(null);
        this.layoutCreateType.setTag(null);
        // Slot 0 is the root ConstraintLayout. The remaining private view fields take slots 5, 6
        // and 12 to 16.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.Switch) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.Switch) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.google.android.material.button.MaterialButton) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.radioBarcodeContacts.setTag(null);
        this.radioBarcodeInput.setTag(null);
        this.radiogroupInputType.setTag(null);
        this.spinnerBarcode.setTag(null);
        this.viewBarcodeSettingsBackground.setTag(null);
        // Links the binding to its root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback8 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 6);
        // Each listener carries the source id that the dispatch methods later switch on: 1
        // background, 2 print-range cancel, 3 page-list cancel, 4 spinner selection, 5 and 6 the
        // two radio buttons, 7 buttonInput, 8 mboundView16. All of them exist before
        // invalidateAll, so the first executeBindings pass has them to attach.
        mCallback4 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        mCallback10 = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 4);
        mCallback6 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 5);
        mCallback3 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallback9 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 7);
        mCallback5 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        mCallback2 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 8);
        // Schedules the first full pass, which reads every field and attaches all listeners.
        invalidateAll();
    }

    /**
     * Forces a complete rebind on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending bits are discarded. Nothing is
                // lost, because every mask tested in executeBindings includes 0x4000.
                mDirtyFlags = 0x4000L;
        }
        // Only asks for a pass; the views change when executeBindings runs, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, which includes before the first pass and between a change
            // and its rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter: id 1 goes to setFragment and id 2 goes to setViewModel. A value of the wrong
     * type fails the cast with a ClassCastException. Any other id changes nothing and returns
     * false, so the caller knows the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setFragment((jp.co.lorletia.android.tepra2.BarcodeSettingsFragment) variable);
            }
            else if (2 == variableId) {
                setViewModel((jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.BarcodeSettingsFragment Fragment) {
        // Only stores the fragment. It sets no dirty bit and requests no rebind, and
        // executeBindings never reads mFragment, so nothing on screen changes.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel ViewModel) {
        // A new view model marks 0x2000, which every field section in executeBindings tests. The
        // next pass therefore re-reads all twelve LiveData from the new model and moves each
        // registration to it. The 0x4000-only listener block does not run again; the callbacks
        // need no rewiring because they read mViewModel when an event arrives.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that variable id 2 changed.
        notifyPropertyChanged(2);
        // Schedules the pass that applies the new model.
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData reports a change. localFieldId is the id passed to
     * updateLiveDataRegistration for that LiveData in executeBindings, so case 4 always means
     * radioBarcodeType. Each handler returns true when it marked a bit, and the base class then
     * schedules a rebind. Ids outside 0 to 11 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowCheckDigit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBarcodeType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEnableCode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEnableDone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelRadioBarcodeType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelShowText((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelInputButtonTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelShowShowText((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelInputButtonSmall((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelCheckDigit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelShowCreationType((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelShowChangeButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the value a LiveData change arrives with, marks bit 0x1. Any other fieldId
     * leaves the flags alone and returns false. The handlers below follow the same rule, each with
     * its own bit.
     */
    private boolean onChangeViewModelShowCheckDigit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowCheckDigit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2, applied to the spinner selection.
     */
    private boolean onChangeViewModelBarcodeType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBarcodeType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4, applied to the spinner's enabled state.
     */
    private boolean onChangeViewModelEnableCode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8, applied to buttonPageListCancel's enabled state and text color.
     */
    private boolean onChangeViewModelEnableDone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableDone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10, applied to the radio group's checked button.
     */
    private boolean onChangeViewModelRadioBarcodeType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRadioBarcodeType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20, applied to the mboundView15 switch.
     */
    private boolean onChangeViewModelShowText(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40, applied to buttonInput's text.
     */
    private boolean onChangeViewModelInputButtonTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputButtonTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80, applied to mboundView14's visibility.
     */
    private boolean onChangeViewModelShowShowText(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowShowText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100, applied to buttonInput's height.
     */
    private boolean onChangeViewModelInputButtonSmall(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInputButtonSmall, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200, applied to the mboundView13 switch.
     */
    private boolean onChangeViewModelCheckDigit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCheckDigit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400, applied to layoutCreateType, mboundView5 and mboundView6.
     */
    private boolean onChangeViewModelShowCreationType(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowCreationType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800, applied to mboundView16's visibility.
     */
    private boolean onChangeViewModelShowChangeButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowChangeButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each field section runs when its own bit, 0x2000 or 0x4000 is set. It fetches the LiveData
     * from the view model, re-registers it under its local id, reads the value and derives what
     * the views need. The apply blocks after the batch then push those values into the views under
     * the same masks, plus the listener wiring that runs only on 0x4000.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while this
            // pass runs then sets a fresh bit and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field details
        int viewModelShowChangeButtonViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean viewModelShowCreationTypeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowCheckDigit = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBarcodeType = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableDone = null;
        java.lang.String viewModelInputButtonTitleGetValue = null;
        java.lang.Integer viewModelRadioBarcodeTypeGetValue = null;
        int viewModelShowCheckDigitViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelShowCheckDigitGetValue = null;
        java.lang.Boolean viewModelShowShowTextGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableCodeGetValue = false;
        int viewModelShowCreationTypeViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioBarcodeType = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowText = null;
        java.lang.Boolean viewModelInputButtonSmallGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputButtonTitle = null;
        java.lang.Boolean viewModelShowChangeButtonGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCheckDigitGetValue = false;
        int viewModelEnableDoneColorDoneTintColorDoneTintDisable = 0;
        java.lang.Integer viewModelBarcodeTypeGetValue = null;
        java.lang.Boolean viewModelShowTextGetValue = null;
        int viewModelShowCreationTypeViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowShowText = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBarcodeTypeGetValue = 0;
        float inputButtonHeight = 0f;
        java.lang.Boolean viewModelCheckDigitGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRadioBarcodeTypeGetValue = 0;
        int viewModelShowShowTextViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowTextGetValue = false;
        java.lang.Boolean viewModelEnableDoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInputButtonSmall = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCheckDigit = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowCreationType = null;
        java.lang.Boolean viewModelEnableCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowChangeButton = null;
        // Read once, so the whole pass works against a single view model even if setViewModel runs
        // in the meantime.
        jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel viewModel = mViewModel;

        // 0x6fff covers every field bit from 0x1 to 0x800 plus 0x2000 and 0x4000. When none of
        // them is set, the whole derivation is skipped.
        if ((dirtyFlags & 0x6fffL) != 0) {


            // Section for showCheckDigit, local id 0.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCheckDigit
                        viewModelShowCheckDigit = viewModel.getShowCheckDigit();
                    }
                    // Called even when the LiveData is null, so a registration left from an
                    // earlier view model is dropped instead of going on listening.
                    updateLiveDataRegistration(0, viewModelShowCheckDigit);


                    // A null LiveData or null value leaves the Boolean null, and safeUnbox turns
                    // that into false, so the row becomes GONE; true gives VISIBLE.
                    if (viewModelShowCheckDigit != null) {
                        // read viewModel.showCheckDigit.getValue()
                        viewModelShowCheckDigitGetValue = viewModelShowCheckDigit.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCheckDigit.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowCheckDigitGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCheckDigitGetValue);
                if((dirtyFlags & 0x6001L) != 0) {
                    // These high bits are set only on the local copy and record which branch was
                    // taken; mDirtyFlags is not touched.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowCheckDigitGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCheckDigit.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowCheckDigitViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowCheckDigitGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Section for barcodeType, id 1; a null value unboxes to position 0.
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.barcodeType
                        viewModelBarcodeType = viewModel.getBarcodeType();
                    }
                    updateLiveDataRegistration(1, viewModelBarcodeType);


                    if (viewModelBarcodeType != null) {
                        // read viewModel.barcodeType.getValue()
                        viewModelBarcodeTypeGetValue = viewModelBarcodeType.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.barcodeType.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBarcodeTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBarcodeTypeGetValue);
            }
            // Section for enableCode, id 2; a null value unboxes to false, which disables the
            // spinner.
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableCode
                        viewModelEnableCode = viewModel.getEnableCode();
                    }
                    updateLiveDataRegistration(2, viewModelEnableCode);


                    if (viewModelEnableCode != null) {
                        // read viewModel.enableCode.getValue()
                        viewModelEnableCodeGetValue = viewModelEnableCode.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableCode.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnableCodeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableCodeGetValue);
            }
            // Section for enableDone, id 3; the one flag selects both the enabled state and a text
            // color.
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableDone
                        viewModelEnableDone = viewModel.getEnableDone();
                    }
                    updateLiveDataRegistration(3, viewModelEnableDone);


                    // The color is resolved through buttonPageListCancel's context:
                    // color_done_tint when enableDone is true, color_done_tint_disable when it is
                    // false or null.
                    if (viewModelEnableDone != null) {
                        // read viewModel.enableDone.getValue()
                        viewModelEnableDoneGetValue = viewModelEnableDone.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableDone.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableDoneGetValue);
                // Local branch bits: 0x400000 for true, 0x200000 for false, as in the other
                // boolean sections.
                if((dirtyFlags & 0x6008L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableDone.getValue()) ? @color/color_done_tint : @color/color_done_tint_disable
                    viewModelEnableDoneColorDoneTintColorDoneTintDisable = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue) ? (getColorFromResource(this.buttonPageListCancel, jp.co.lorletia.android.tepra2.R.color.color_done_tint)) : (getColorFromResource(this.buttonPageListCancel, jp.co.lorletia.android.tepra2.R.color.color_done_tint_disable)));
            }
            // Section for radioBarcodeType, id 4; a null value becomes id 0 for setCheckedButton.
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.radioBarcodeType
                        viewModelRadioBarcodeType = viewModel.getRadioBarcodeType();
                    }
                    updateLiveDataRegistration(4, viewModelRadioBarcodeType);


                    if (viewModelRadioBarcodeType != null) {
                        // read viewModel.radioBarcodeType.getValue()
                        viewModelRadioBarcodeTypeGetValue = viewModelRadioBarcodeType.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.radioBarcodeType.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRadioBarcodeTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRadioBarcodeTypeGetValue);
            }
            // Section for showText, id 5; null unboxes to unchecked.
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showText
                        viewModelShowText = viewModel.getShowText();
                    }
                    updateLiveDataRegistration(5, viewModelShowText);


                    if (viewModelShowText != null) {
                        // read viewModel.showText.getValue()
                        viewModelShowTextGetValue = viewModelShowText.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showText.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowTextGetValue);
            }
            // Section for inputButtonTitle, id 6. The String is passed on without unboxing, so a
            // null title reaches TextViewBindingAdapter.setText as null.
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputButtonTitle
                        viewModelInputButtonTitle = viewModel.getInputButtonTitle();
                    }
                    updateLiveDataRegistration(6, viewModelInputButtonTitle);


                    if (viewModelInputButtonTitle != null) {
                        // read viewModel.inputButtonTitle.getValue()
                        viewModelInputButtonTitleGetValue = viewModelInputButtonTitle.getValue();
                    }
            }
            // Section for showShowText, id 7; true gives VISIBLE for mboundView14, and false or
            // null gives GONE.
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showShowText
                        viewModelShowShowText = viewModel.getShowShowText();
                    }
                    updateLiveDataRegistration(7, viewModelShowShowText);


                    if (viewModelShowShowText != null) {
                        // read viewModel.showShowText.getValue()
                        viewModelShowShowTextGetValue = viewModelShowShowText.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showShowText.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowShowTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowShowTextGetValue);
                if((dirtyFlags & 0x6080L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowShowTextGetValue) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showShowText.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowShowTextViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowShowTextGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Section for inputButtonSmall, id 8; the height comes from getDimension, a pixel
            // value for the current display.
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputButtonSmall
                        viewModelInputButtonSmall = viewModel.getInputButtonSmall();
                    }
                    updateLiveDataRegistration(8, viewModelInputButtonSmall);


                    // True selects R.dimen.barcode_input_small; false or null selects
                    // R.dimen.barcode_input_large.
                    if (viewModelInputButtonSmall != null) {
                        // read viewModel.inputButtonSmall.getValue()
                        viewModelInputButtonSmallGetValue = viewModelInputButtonSmall.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inputButtonSmall.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelInputButtonSmallGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInputButtonSmallGetValue);
                if((dirtyFlags & 0x6100L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelInputButtonSmallGetValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inputButtonSmall.getValue()) ? @dimen/barcode_input_small : @dimen/barcode_input_large
                    inputButtonHeight = ((androidxDatabindingViewDataBindingSafeUnboxViewModelInputButtonSmallGetValue) ? (buttonInput.getResources().getDimension(jp.co.lorletia.android.tepra2.R.dimen.barcode_input_small)) : (buttonInput.getResources().getDimension(jp.co.lorletia.android.tepra2.R.dimen.barcode_input_large)));
            }
            // Section for checkDigit, id 9; null unboxes to unchecked.
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkDigit
                        viewModelCheckDigit = viewModel.getCheckDigit();
                    }
                    updateLiveDataRegistration(9, viewModelCheckDigit);


                    if (viewModelCheckDigit != null) {
                        // read viewModel.checkDigit.getValue()
                        viewModelCheckDigitGetValue = viewModelCheckDigit.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkDigit.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCheckDigitGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckDigitGetValue);
            }
            // Section for showCreationType, id 10, where one flag drives two opposite
            // visibilities. With true, layoutCreateType and mboundView6 get VISIBLE and
            // mboundView5 gets GONE; with false or null it is the reverse.
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCreationType
                        viewModelShowCreationType = viewModel.getShowCreationType();
                    }
                    updateLiveDataRegistration(10, viewModelShowCreationType);


                    if (viewModelShowCreationType != null) {
                        // read viewModel.showCreationType.getValue()
                        viewModelShowCreationTypeGetValue = viewModelShowCreationType.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCreationType.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowCreationTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCreationTypeGetValue);
                // Two local branch bits per outcome, one for each derived visibility.
                if((dirtyFlags & 0x6400L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowCreationTypeGetValue) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCreationType.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowCreationTypeViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowCreationTypeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCreationType.getValue()) ? View.GONE : View.VISIBLE
                    viewModelShowCreationTypeViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowCreationTypeGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Section for showChangeButton, id 11; false or null yields INVISIBLE rather than
            // GONE.
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showChangeButton
                        viewModelShowChangeButton = viewModel.getShowChangeButton();
                    }
                    updateLiveDataRegistration(11, viewModelShowChangeButton);


                    if (viewModelShowChangeButton != null) {
                        // read viewModel.showChangeButton.getValue()
                        viewModelShowChangeButtonGetValue = viewModelShowChangeButton.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showChangeButton.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowChangeButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowChangeButtonGetValue);
                if((dirtyFlags & 0x6800L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowChangeButtonGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showChangeButton.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelShowChangeButtonViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowChangeButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6100L) != 0) {
            // api target 1

            jp.co.lorletia.android.tepra2.common.BindingAdapters.setLayoutHeight(this.buttonInput, inputButtonHeight);
        }
        // The title is applied on its own bit, separately from the height block above, so a title
        // change does not touch the button's layout height.
        if ((dirtyFlags & 0x6040L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonInput, viewModelInputButtonTitleGetValue);
        }
        // Listener wiring runs only on a full invalidate, normally once from the constructor. A
        // new view model sets only 0x2000, so the listeners stay attached.
        if ((dirtyFlags & 0x4000L) != 0) {
            // api target 1

            this.buttonInput.setOnClickListener(mCallback9);
            this.buttonPageListCancel.setOnClickListener(mCallback5);
            this.buttonPrintRangeCancel.setOnClickListener(mCallback4);
            // The checked-change listener is null and the inverse listener is set, so toggling the
            // switch only writes to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView13, null, checkDigitandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView15, null, showTextandroidCheckedAttrChanged);
            this.mboundView16.setOnClickListener(mCallback2);
            this.radioBarcodeContacts.setOnClickListener(mCallback8);
            this.radioBarcodeInput.setOnClickListener(mCallback6);
            // The radio buttons also have click listeners. One tap on a radio button can therefore
            // both call onClickSourceType and, if the checked id changes, update radioBarcodeType.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radiogroupInputType, null, inputTypecomponentsMarkerCheckedButtonAttr);
            // mCallback10 is passed as the selection callback and the inverse listener handles the
            // position, so a selection both reaches onSelectBarcodeType and writes barcodeType.
            // The nothing-selected handler is null.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerBarcode, mCallback10, null, spinnerBarcodeSelectedItemPositionAttrChanged);
            this.viewBarcodeSettingsBackground.setOnClickListener(mCallback3);
        }
        // enableDone controls both whether the done button responds and its text color; false or
        // null disables the button and uses the disabled tint.
        if ((dirtyFlags & 0x6008L) != 0) {
            // api target 1

            this.buttonPageListCancel.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue);
            this.buttonPageListCancel.setTextColor(viewModelEnableDoneColorDoneTintColorDoneTintDisable);
        }
        // layoutCreateType and mboundView6 share one value; mboundView5 takes the opposite.
        if ((dirtyFlags & 0x6400L) != 0) {
            // api target 1

            this.layoutCreateType.setVisibility(viewModelShowCreationTypeViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelShowCreationTypeViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelShowCreationTypeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // api target 1

            this.mboundView12.setVisibility(viewModelShowCheckDigitViewVISIBLEViewGONE);
        }
        // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state differs, so
        // re-applying a value the user just set does not fire the inverse listener again.
        if ((dirtyFlags & 0x6200L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView13, androidxDatabindingViewDataBindingSafeUnboxViewModelCheckDigitGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // api target 1

            this.mboundView14.setVisibility(viewModelShowShowTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView15, androidxDatabindingViewDataBindingSafeUnboxViewModelShowTextGetValue);
        }
        // INVISIBLE keeps the button's space in the layout, so neighbouring views do not shift
        // when it hides.
        if ((dirtyFlags & 0x6800L) != 0) {
            // api target 1

            this.mboundView16.setVisibility(viewModelShowChangeButtonViewVISIBLEViewINVISIBLE);
        }
        // Takes a view id, in the same form the inverse listener stores; the adapter calls check
        // only when the id differs from the one currently checked.
        if ((dirtyFlags & 0x6010L) != 0) {
            // api target 1

            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radiogroupInputType, androidxDatabindingViewDataBindingSafeUnboxViewModelRadioBarcodeTypeGetValue);
        }
        // false or null from enableCode disables the spinner; this is applied before the selection
        // block below.
        if ((dirtyFlags & 0x6004L) != 0) {
            // api target 1

            this.spinnerBarcode.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableCodeGetValue);
        }
        // The position comes from barcodeType; setSelection is skipped when the spinner already
        // shows that position.
        if ((dirtyFlags & 0x6002L) != 0) {
            // api target 1

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerBarcode, androidxDatabindingViewDataBindingSafeUnboxViewModelBarcodeTypeGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id each OnClickListener received in the constructor. Every case
        // reads mViewModel into a local and does nothing when it is null. Ids 5 and 6 both call
        // onClickSourceType, and ids 1 and 2 both call onClickCancel, so different views share one
        // handler. An id with no case, such as 4, is ignored.
        switch(sourceId) {
            // Comes from radioBarcodeContacts through mCallback8.
            case 6: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickSourceType()
                    viewModel.onClickSourceType();
                }
                break;
            }
            // Comes from buttonPrintRangeCancel through mCallback4.
            case 2: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickCancel()
                    viewModel.onClickCancel();
                }
                break;
            }
            // Comes from buttonInput through mCallback9.
            case 7: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickInput()
                    viewModel.onClickInput();
                }
                break;
            }
            // Comes from buttonPageListCancel through mCallback5; the view's enabled flag follows
            // enableDone, so a disabled button does not reach here.
            case 3: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickDone()
                    viewModel.onClickDone();
                }
                break;
            }
            // Comes from mboundView16 through mCallback2.
            case 8: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickContacts()
                    viewModel.onClickContacts();
                }
                break;
            }
            // Comes from radioBarcodeInput through mCallback6.
            case 5: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickSourceType()
                    viewModel.onClickSourceType();
                }
                break;
            }
            // Comes from viewBarcodeSettingsBackground through mCallback3.
            case 1: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickCancel()
                    viewModel.onClickCancel();
                }
                break;
            }
        }
    }
    /**
     * mCallback10 is the only OnItemSelected in this class, so sourceId is not checked. The four
     * arguments go unchanged to onSelectBarcodeType, and the call is skipped when no view model is
     * set.
     */
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.BarcodeSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.onSelectBarcodeType(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3)
            viewModel.onSelectBarcodeType(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
}
