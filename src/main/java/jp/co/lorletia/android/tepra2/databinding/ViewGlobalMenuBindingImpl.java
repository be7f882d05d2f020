/*
 * Binds a global menu layout to a DocumentViewModel. It finds the menu's views once, attaches
 * click and item-selected listeners that forward to view-model methods, and keeps four LiveData
 * values in step with enabled, clickable, alpha, visibility and spinner-position state. Changes
 * come in through onFieldChange or setViewModel, which OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes the flags, resets them to zero and updates only the views
 * whose mask matches. The battery spinner is two-way: a user selection is written back into
 * batteryType, and a batteryType change moves the spinner.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

/**
 * Implements both callback listener interfaces so that each listener object built in the
 * constructor can route its event back here with an integer source id, which the two
 * _internalCallback methods switch on.
 */
public class ViewGlobalMenuBindingImpl extends ViewGlobalMenuBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener, jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected.Listener {

    /**
     * There are no included sub-layouts, so mapBindings gets a null include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 18 to 29 of the bindings array for views found by id; mapBindings
     * fills the remaining slots from views carrying binding tags, which the constructor then
     * clears with setTag(null).
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_global_top_bar, 18);
        sViewsWithIds.put(R.id.scrollview_global, 19);
        sViewsWithIds.put(R.id.constraint_top, 20);
        sViewsWithIds.put(R.id.view_global_background, 21);
        sViewsWithIds.put(R.id.textview_tape_width, 22);
        sViewsWithIds.put(R.id.imageview_statis_icon, 23);
        sViewsWithIds.put(R.id.textview_status_message, 24);
        sViewsWithIds.put(R.id.imageview_global_printer, 25);
        sViewsWithIds.put(R.id.imageview_notice_badge, 26);
        sViewsWithIds.put(R.id.view_notification_separator, 27);
        sViewsWithIds.put(R.id.view_by_tape, 28);
        sViewsWithIds.put(R.id.imageview_bytape, 29);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each mboundViewN holds bindings slot N and is used only inside this class, for listener
     * wiring and, for mboundView8, clickable state.
     */
    private final android.widget.ImageButton mboundView1;
    private final android.widget.Button mboundView10;
    private final android.widget.Button mboundView11;
    private final android.widget.Button mboundView12;
    private final android.widget.Button mboundView13;
    private final android.widget.Button mboundView14;
    private final android.widget.Button mboundView17;
    private final android.view.View mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each mCallbackN wraps this object with source id N, and that id picks the case that runs in
     * _internalCallbackOnClick or _internalCallbackOnItemSelected; ids 2 and 6 are item-selected
     * sources, all others are click sources.
     */
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Item-selected stub with source id 6, attached to the battery spinner in executeBindings.
     */
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback6;
    /**
     * Item-selected stub with source id 2, attached to the printer spinner in executeBindings.
     */
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback2;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Inverse listener for the battery spinner, attached together with mCallback6. When the
     * viewModel or its batteryType LiveData is null, the write is dropped with no error. Writing
     * the value fires the LiveData observer, which sets bit 0x2 and rebinds; the rebind then puts
     * the spinner at the position it already holds, so the round trip ends there.
     */
    private InverseBindingListener spinnerBatteryPositionChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the selected spinner position back into viewModel.batteryType
            int callbackArg_0 = spinnerBattery.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
            // viewModel.batteryType
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBatteryType = null;
            // viewModel.batteryType != null
            boolean viewModelBatteryTypeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBatteryType = viewModel.getBatteryType();

                viewModelBatteryTypeJavaLangObjectNull = (viewModelBatteryType) != (null);
                if (viewModelBatteryTypeJavaLangObjectNull) {




                    // setValue must run on the main thread, where spinner selection callbacks
                    // arrive; picking the third entry, for example, stores 2.
                    viewModelBatteryType.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings collects 30 view slots, 0 to 29, from root, using
     * sViewsWithIds for the slots located by id, and the private constructor then assigns them.
     */
    public ViewGlobalMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to the superclass is the number of observed LiveData slots, matching
     * localFieldIds 0 to 3 in onFieldChange. Each bindings slot is then cast to its view type, so
     * a slot holding a view of another type throws ClassCastException here.
     */
    private ViewGlobalMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[19]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.view.View) bindings[28]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[27]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.buttonRefresh.setTag(null);
        this.buttonTapeCut.setTag(null);
        this.buttonTapeFeed.setTag(null);
        this.globalNotification.setTag(null);
        this.layoutBattery.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.Button) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.widget.Button) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.spinnerBattery.setTag(null);
        this.spinnerGlobalPrinters.setTag(null);
        this.viewBuyTape.setTag(null);
        this.viewFaq.setTag(null);
        // Stores this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        mCallback15 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 15);
        // The listeners are created once the views exist, but they are attached only in
        // executeBindings under bit 0x40, so none of them can fire before the first rebind.
        mCallback11 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 11);
        mCallback6 = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 6);
        mCallback2 = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 2);
        mCallback12 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 12);
        mCallback9 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 9);
        mCallback5 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 5);
        mCallback1 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallback13 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 13);
        mCallback8 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 8);
        mCallback4 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 4);
        mCallback14 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 14);
        mCallback10 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 10);
        mCallback7 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 7);
        mCallback3 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        // Marks the whole binding dirty and schedules the first pass; until that pass runs, the
        // views keep their layout defaults.
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than ORing it in. 0x40 is contained in every mask executeBindings checks
     * (0x61, 0x62, 0x64, 0x68 and 0x40), so all values are re-read and all listeners re-attached.
     * Bit map: 0x1 enablePrinterList, 0x2 batteryType, 0x4 statusIsValid, 0x8 hasBatteryStatus,
     * 0x20 view model replaced.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings instead of running it immediately, so several
        // changes can collapse into one pass.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is waiting for executeBindings, which resets mDirtyFlags to
     * zero.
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
     * Setter keyed by variable id: 1 takes a DocumentViewFragment and 2 a DocumentViewModel. Any
     * other id is ignored and false is returned. Passing an object of the wrong type for id 1 or 2
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1: fragment
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.DocumentViewFragment) variable);
        }
        // 2: viewModel
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.DocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment without setting a dirty bit or requesting a rebind, so this call alone
     * causes no view update.
     */
    public void setFragment(jp.co.lorletia.android.tepra2.DocumentViewFragment Fragment) {
        this.mFragment = Fragment;
    }
    /**
     * Bit 0x20 is part of every value mask, so the next pass re-reads all four LiveData fields
     * from the new model and moves the observers to them. Listeners are not re-attached, because
     * they read mViewModel when an event fires. Passing null turns every value into false or 0
     * after unboxing.
     */
    public void setViewModel(jp.co.lorletia.android.tepra2.DocumentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies property callbacks for variable id 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration: 0 enablePrinterList, 1 batteryType, 2 statusIsValid, 3
     * hasBatteryStatus. A true return tells the base class a rebind is needed; unknown slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnablePrinterList((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBatteryType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelStatusIsValid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHasBatteryStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the value as a whole changed, and only that case sets bit 0x1 and reports a
     * change. The next three handlers follow the same pattern with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelEnablePrinterList(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnablePrinterList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBatteryType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBatteryType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusIsValid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStatusIsValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasBatteryStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasBatteryStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies mDirtyFlags and resets it under the lock, so a change that arrives during this pass
     * sets fresh bits for the next pass instead of being lost. A value computed under a mask is
     * written to views only under that same mask, so the false, 0 and null defaults of skipped
     * branches never reach a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnablePrinterList = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnablePrinterListValue = false;
        boolean viewModelEnablePrinterListValue = false;
        java.lang.Boolean viewModelHasBatteryStatusValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelStatusIsValid = null;
        int viewModelBatteryTypeGetValueInt1 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasBatteryStatus = null;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValueBooleanTrue1Float03f = 0;
        float viewModelStatusIsValidFloat1f = 0;
        java.lang.Boolean viewModelStatusIsValidValue = null;
        java.lang.Boolean viewModelEnablePrinterListValue1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValue1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasBatteryStatusValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHasBatteryStatusValueVISIBLEGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBatteryType = null;
        jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValueBooleanTrue = false;
        java.lang.Integer viewModelBatteryTypeGetValue = null;
        boolean viewModelEnablePrinterListValueBoolean = false;

        // 0x6f is the OR of 0x61, 0x62, 0x64 and 0x68, so any value change, a new view model or a
        // full rebind enters this read block.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Example: a change to enablePrinterList sets only 0x1. 0x1 & 0x61 is nonzero, while
            // 0x62, 0x64 and 0x68 each give zero, so only this field is re-read.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enablePrinterList
                        viewModelEnablePrinterList = viewModel.getEnablePrinterList();
                    }
                    // Re-registers slot 0 on every pass: a different LiveData replaces the old
                    // subscription and null removes it, so changes to a replaced view model no
                    // longer reach this binding.
                    updateLiveDataRegistration(0, viewModelEnablePrinterList);


                    // safeUnbox below turns a null model, LiveData or value into false. The
                    // printer spinner then stays disabled, and the view in slot 8 becomes
                    // clickable, until true arrives.
                    if (viewModelEnablePrinterList != null) {
                        // read viewModel.enablePrinterList.getValue()
                        viewModelEnablePrinterListValue1 = viewModelEnablePrinterList.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enablePrinterList.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnablePrinterListValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnablePrinterListValue1);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enablePrinterList.getValue())
                    viewModelEnablePrinterListValue = !androidxDatabindingViewDataBindingSafeUnboxViewModelEnablePrinterListValue;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enablePrinterList.getValue()))
                    viewModelEnablePrinterListValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnablePrinterListValue);
            }
            // A null batteryType value unboxes to 0, which selects the first spinner entry.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.batteryType
                        viewModelBatteryType = viewModel.getBatteryType();
                    }
                    updateLiveDataRegistration(1, viewModelBatteryType);


                    if (viewModelBatteryType != null) {
                        // read viewModel.batteryType.getValue()
                        viewModelBatteryTypeGetValue = viewModelBatteryType.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.batteryType.getValue())
                    viewModelBatteryTypeGetValueInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBatteryTypeGetValue);
            }
            // statusIsValid sets the enabled state of refresh, cut, feed and the battery spinner,
            // and the alpha of refresh: true gives 1.0f, while false or null gives 0.3f.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusIsValid
                        viewModelStatusIsValid = viewModel.getStatusIsValid();
                    }
                    updateLiveDataRegistration(2, viewModelStatusIsValid);


                    if (viewModelStatusIsValid != null) {
                        // read viewModel.statusIsValid.getValue()
                        viewModelStatusIsValidValue = viewModelStatusIsValid.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.statusIsValid.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusIsValidValue);
                // These branch bits are set only on the local copy and never reach mDirtyFlags:
                // 0x100 and 0x1000 mark the true case, 0x80 and 0x800 the false case.
                if((dirtyFlags & 0x64L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValue1) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // the battery spinner stays fully opaque either way
                    viewModelStatusIsValidFloat1f = 1.0f;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.statusIsValid.getValue()) ? 1.0f : 0.3f
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValueBooleanTrue1Float03f = ((androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValue1) ? (1.0f) : (0.3f));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.statusIsValid.getValue()) ? true : false
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValueBooleanTrue = ((androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValue1) ? (true) : (false));
            }
            // hasBatteryStatus true makes layoutBattery VISIBLE. False or null makes it GONE, so
            // it takes no space in the layout.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasBatteryStatus
                        viewModelHasBatteryStatus = viewModel.getHasBatteryStatus();
                    }
                    updateLiveDataRegistration(3, viewModelHasBatteryStatus);


                    if (viewModelHasBatteryStatus != null) {
                        // read viewModel.hasBatteryStatus.getValue()
                        viewModelHasBatteryStatusValue = viewModelHasBatteryStatus.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasBatteryStatus.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasBatteryStatusValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasBatteryStatusValue);
                // 0x400 marks the visible case and 0x200 the gone case, again on the local copy
                // only.
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasBatteryStatusValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasBatteryStatus.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasBatteryStatusValueVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasBatteryStatusValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // Runs for a statusIsValid change, a new model or a full rebind. For example,
            // statusIsValid false disables all four controls and dims refresh to 0.3.
            this.buttonRefresh.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValue1);
            this.buttonTapeCut.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValue1);
            this.buttonTapeFeed.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValue1);
            this.spinnerBattery.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValue1);
            // The battery spinner's clickable state equals its enabled state, taken from the same
            // unboxed statusIsValid value.
            this.spinnerBattery.setClickable(androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValueBooleanTrue);

            // setAlpha exists only from API 11 onward, so older builds keep the default opacity.
            if(getBuildSdkInt() >= 11) {

                this.buttonRefresh.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIsValueGetValueBooleanTrue1Float03f);
                this.spinnerBattery.setAlpha(viewModelStatusIsValidFloat1f);
            }
        }
        // Only bit 0x40, set by invalidateAll, attaches the listeners. setViewModel never
        // re-attaches them, yet they keep working because they look up mViewModel each time they
        // fire.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonRefresh.setOnClickListener(mCallback3);
            this.buttonTapeCut.setOnClickListener(mCallback5);
            this.buttonTapeFeed.setOnClickListener(mCallback4);
            this.globalNotification.setOnClickListener(mCallback7);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback8);
            this.mboundView11.setOnClickListener(mCallback9);
            this.mboundView12.setOnClickListener(mCallback10);
            this.mboundView13.setOnClickListener(mCallback11);
            this.mboundView14.setOnClickListener(mCallback12);
            this.mboundView17.setOnClickListener(mCallback15);
            // The battery spinner gets both the id 6 stub and the inverse listener, so one
            // selection calls onSelectBattery and also writes the position into batteryType. No
            // nothing-selected handler is set.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerBattery, mCallback6, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, spinnerBatteryPositionChanged);
            // The printer spinner has no inverse listener, so its selection reaches the view model
            // only through onSelectPrinter and is not written into any LiveData here.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerGlobalPrinters, mCallback2, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            this.viewBuyTape.setOnClickListener(mCallback14);
            this.viewFaq.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Uses the VISIBLE or GONE value computed from hasBatteryStatus in the read block.
            this.layoutBattery.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasBatteryStatusValueVISIBLEGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Slot 8 is clickable exactly when the printer list is disabled. enablePrinterList
            // false makes slot 8 clickable and the spinner disabled, and true reverses both.
            this.mboundView8.setClickable(viewModelEnablePrinterListValueBoolean);
            this.spinnerGlobalPrinters.setClickable(androidxDatabindingViewDataBindingSafeUnboxViewModelEnablePrinterListValue);
            this.spinnerGlobalPrinters.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnablePrinterListValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // setSelectedItemPosition calls setSelection only when the position differs, so
            // echoing back a value the inverse listener just wrote starts no new selection event.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerBattery, viewModelBatteryTypeGetValueInt1);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;



        // Maps click source ids to view sources: 1 is slot 1, 3 refresh, 4 feed, 5 cut, 7 the
        // notification view, 8 to 12 are slots 10 to 14, 13 the FAQ view, 14 the buy-tape view and
        // 15 slot 17. Each case does nothing when mViewModel is null. Ids 2 and 6 belong to
        // item-selected sources and match no case here.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickCloseGlobalMenu()
                    viewModel.onClickCloseGlobalMenu();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickRefresh()
                    viewModel.onClickRefresh();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickTapeFeed()
                    viewModel.onClickTapeFeed();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickTapeCut()
                    viewModel.onClickTapeCut();
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickNotice()
                    viewModel.onClickNotice();
                }
                break;
            }
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickNewDocument()
                    viewModel.onClickNewDocument();
                }
                break;
            }
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickRead()
                    viewModel.onClickRead();
                }
                break;
            }
            case 10: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickHistory()
                    viewModel.onClickHistory();
                }
                break;
            }
            case 11: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickCopyright()
                    viewModel.onClickCopyright();
                }
                break;
            }
            case 12: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickHowto()
                    viewModel.onClickHowto();
                }
                break;
            }
            case 13: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickFaq()
                    viewModel.onClickFaq();
                }
                break;
            }
            case 14: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickByTape()
                    viewModel.onClickByTape();
                }
                break;
            }
            // Slot 17 and the buy-tape view, id 14, both end in onClickByTape.
            case 15: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickByTape()
                    viewModel.onClickByTape();
                }
                break;
            }
        }
    }
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
            // Passes the AdapterView, row view, position and row id through unchanged. Source 2 is
            // the printer spinner and 6 the battery spinner; a null view model drops the event,
            // and any other id matches no case.
            switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSelectPrinter(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The inverse listener handles the same selection, so while onSelectBattery is
                    // called, batteryType also receives the new position.
                    viewModel.onSelectBattery(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
                }
                break;
            }
        }
    }
}
