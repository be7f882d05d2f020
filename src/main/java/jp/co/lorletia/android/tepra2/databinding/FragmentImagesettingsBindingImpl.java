/*
 * Binds the image-settings screen to an ImageSettingsViewModel. Seven LiveData values drive a
 * spinner's selection, the progress and visibility of two seek bars, and a text view's text and
 * visibility, while clicks, spinner choices and seek bar drags flow back into the view model. Each
 * change sets a bit in mDirtyFlags, and a later executeBindings takes and clears those bits,
 * recomputes only the affected values and pushes them into the views. The spinner position and the
 * text are two-way: inverse listeners write view edits back into binarizationType and
 * settingValue. Click and selection events reach the view model through numbered callback objects
 * that dispatch by source id and do nothing while no view model is set.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.R;

/**
 * Implements both callback listener interfaces so the four numbered callback objects made in the
 * constructor can route events back into _internalCallbackOnClick and
 * _internalCallbackOnItemSelected, tagged with their source id.
 */
public class FragmentImagesettingsBindingImpl extends FragmentImagesettingsBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener, jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only view_image_settings is found by id rather than by tag; it goes to slot 8 of the
        // bindings array, which the constructor casts to CustomLayout, while slots 0 to 7 come
        // from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_image_settings, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root layout in slot 0 and the clickable view in slot 1 are kept here rather than in the
     * base type; mboundView1 receives click callback 1.
     */
    @NonNull
    private final android.view.View mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback55;
    /**
     * Click callbacks 2 and 3 serve the two cancel buttons, 4 serves the spinner selection and 1
     * serves the view in slot 1. Each is created once and attached only on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback56;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback57;
    private final android.view.View.OnClickListener mCallback54;
    /**
     * These adapters are created lazily and forward seek bar events to the current view model.
     * executeBindings keeps one instance of each and retargets it with setValue instead of
     * allocating a new listener on every pass.
     */
    private OnProgressChangedImpl1 mViewModelOnBlockChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;
    private OnStartTrackingTouchImpl1 mViewModelOnBlockStartAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch;
    private OnProgressChangedImpl mViewModelOnThresholdChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;
    private OnStartTrackingTouchImpl mViewModelOnThresholdStartAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Collects the layout's 9 views, found by tag or by the id map above, into an array and passes
     * that array to the private constructor.
     */
    public FragmentImagesettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentImagesettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData slots this binding observes, and it matches localFieldId
        // 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[8]
            );
        // Clearing each tag removes the marker the mapping step used to find the view, so the
        // view's tag is free for other use.
        this.buttonPageListCancel.setTag(null);
        this.buttonPrintRangeCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.seekbarBlock.setTag(null);
        this.seekbarThreshold.setTag(null);
        this.spinnerImageMode.setTag(null);
        this.textviewValue.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback55 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        mCallback56 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        mCallback57 = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 4);
        mCallback54 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and schedules the first pass. The callbacks must already exist at
        // this point, because a full rebind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x200 means a full rebind, and every mask tested in executeBindings includes it; for
        // example, 0x200 & 0x301 is nonzero, so the spinner position is set. Bits 0x1 to 0x40 are
        // the seven LiveData slots in order, and 0x100 means a new view model.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including one set by a LiveData change or by setViewModel, is
            // work that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 sets the fragment and id 2 sets the view model. Any other id is ignored
        // and reported with false, so the caller can tell the variable was not accepted.
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.ImageSettingsFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.ImageSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.ImageSettingsFragment Fragment) {
        // Only stores the fragment: no dirty bit is set and no rebind is requested, because
        // executeBindings reads only the view model.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.ImageSettingsViewModel ViewModel) {
        // The new view model takes effect on the next pass. Bit 0x100 is in every recompute mask,
        // so each LiveData is fetched again and re-registered, and the seek bar adapters are
        // retargeted.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that variable 2 changed, then schedules the rebind
        // that applies the new view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, so slot 0 is
        // binarizationType, 1 showValue, 2 showThresh, 3 blockValue, 4 settingValue, 5 showBlock
        // and 6 threshValue. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBinarizationType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelShowValue((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowThresh((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelBlockValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelSettingValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelShowBlock((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelThreshValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBinarizationType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBinarizationType, int fieldId) {
        // Only fieldId 0, a change of the whole value, counts. The bit is set under the same lock
        // executeBindings uses to take and clear the flags, so a change lands either in the
        // current snapshot or in the next one. Returning true asks for a rebind; bit 0x1 refreshes
        // the spinner position.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowValue(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowValue, int fieldId) {
        // Sets 0x2, which the 0x302 mask picks up to recompute the text view's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowThresh(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowThresh, int fieldId) {
        // Sets 0x4, which the 0x304 mask picks up to recompute the threshold seek bar's
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlockValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBlockValue, int fieldId) {
        // Sets 0x8, which the 0x308 mask picks up to push a new progress into the block seek bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettingValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSettingValue, int fieldId) {
        // Sets 0x10, which the 0x310 mask picks up to push new text into the text view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBlock(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowBlock, int fieldId) {
        // Sets 0x20, which the 0x320 mask picks up to recompute the block seek bar's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThreshValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelThreshValue, int fieldId) {
        // Sets 0x40, which the 0x340 mask picks up to push a new progress into the threshold seek
        // bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags as one step. A change that arrives while this pass runs sets
        // fresh bits and causes another pass, rather than being wiped at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged viewModelThresholdChangeAndroidWidgetSeekBarOnProgressChangedAndroidWidgetSeekBarBooleanAttrChanged = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBinarizationType = null;
        androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch viewModelThresholdStartAndroidWidgetSeekBarOnStartTrackingTouchAttrChanged = null;
        int viewModelBinarizationTypeViewModelUnboxViewModelBinarizationType0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowValue = null;
        java.lang.Boolean viewModelShowBlockBoolean = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowThresh = null;
        int viewModelShowValueViewVISIBLEViewINVISIBLE = 0;
        int viewModelThreshValueViewModelUnboxViewModelThreshValue0 = 0;
        int viewModelShowThreshViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean viewModelShowValueBoolean = null;
        androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged viewModelBlockChangeAndroidWidgetSeekBarOnProgressChangedAndroidWidgetSeekBarBooleanAttrChanged = null;
        java.lang.Integer viewModelThreshValueViewModelUnboxViewModelThreshValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBlockValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSettingValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowBlock = null;
        androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch viewModelBlockStartAndroidWidgetSeekBarOnStartTrackingTouchAttrChanged = null;
        java.lang.String viewModelSettingValueViewModelUnboxViewModelSettingValue0 = null;
        java.lang.Boolean viewModelShowThreshBoolean = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelThreshValue = null;
        java.lang.Integer viewModelBlockValueViewModelUnboxViewModelBlockValue = null;
        java.lang.Integer viewModelBinarizationTypeViewModelUnboxViewModelBinarizationType = null;
        int viewModelBlockValueViewModelUnboxViewModelBlockValue0 = 0;
        int viewModelShowBlockViewVISIBLEViewINVISIBLE = 0;
        // Reads the view model once into a local, so the whole pass works on one instance even if
        // setViewModel runs meanwhile.
        jp.co.lorletia.android.tepra2.ImageSettingsViewModel viewModel = mViewModel;

        // 0x37f covers the seven slot bits, the view model bit and the full-rebind bit. When none
        // of them is set, no value is recomputed and only the apply steps below run.
        if ((dirtyFlags & 0x37fL) != 0) {


            // The seek bar adapters are built only when a view model exists. Otherwise the four
            // locals stay null, and the setOnSeekBarChangeListener calls below receive null
            // handlers, which stops events from reaching the previous view model.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {

                    // read viewModel::onThresholdChange, reusing the cached listener
                    viewModelThresholdChangeAndroidWidgetSeekBarOnProgressChangedAndroidWidgetSeekBarBooleanAttrChanged = (((mViewModelOnThresholdChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged) == (null)) ? (mViewModelOnThresholdChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl()) : (mViewModelOnThresholdChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged)).setValue(viewModel);
                    // read viewModel::onThresholdStart
                    viewModelThresholdStartAndroidWidgetSeekBarOnStartTrackingTouchAttrChanged = (((mViewModelOnThresholdStartAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch) == (null)) ? (mViewModelOnThresholdStartAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch = new OnStartTrackingTouchImpl()) : (mViewModelOnThresholdStartAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch)).setValue(viewModel);
                    // read viewModel::onBlockChange
                    viewModelBlockChangeAndroidWidgetSeekBarOnProgressChangedAndroidWidgetSeekBarBooleanAttrChanged = (((mViewModelOnBlockChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged) == (null)) ? (mViewModelOnBlockChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl1()) : (mViewModelOnBlockChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged)).setValue(viewModel);
                    // read viewModel::onBlockStart
                    viewModelBlockStartAndroidWidgetSeekBarOnStartTrackingTouchAttrChanged = (((mViewModelOnBlockStartAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch) == (null)) ? (mViewModelOnBlockStartAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch = new OnStartTrackingTouchImpl1()) : (mViewModelOnBlockStartAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch)).setValue(viewModel);
            }
            // Runs on a change of slot 0, a new view model or a full rebind. The LiveData is
            // fetched from the current view model each time, so its observer follows a view model
            // swap.
            if ((dirtyFlags & 0x301L) != 0) {


                if (viewModel != null) {
                    // read viewModel::binarizationType
                    viewModelBinarizationType = viewModel.getBinarizationType();
                }
                // Ties slot 0 to the LiveData now in hand, replacing whatever was observed there
                // before, so later value changes come back through onFieldChange case 0. A null
                // LiveData leaves the slot observing nothing.
                updateLiveDataRegistration(0, viewModelBinarizationType);


                if (viewModelBinarizationType != null) {
                    // read viewModel::binarizationType.getValue()
                    viewModelBinarizationTypeViewModelUnboxViewModelBinarizationType = viewModelBinarizationType.getValue();
                }


                // read safeUnbox(viewModel::binarizationType.getValue())
                viewModelBinarizationTypeViewModelUnboxViewModelBinarizationType0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBinarizationTypeViewModelUnboxViewModelBinarizationType);
            }
            if ((dirtyFlags & 0x302L) != 0) {


                if (viewModel != null) {
                    // read viewModel::showValue
                    viewModelShowValue = viewModel.getShowValue();
                }
                // Slot 1 tracks showValue the same way slot 0 tracks binarizationType.
                updateLiveDataRegistration(1, viewModelShowValue);


                if (viewModelShowValue != null) {
                    // read viewModel::showValue.getValue()
                    viewModelShowValueBoolean = viewModelShowValue.getValue();
                }


                // read safeUnbox(viewModel::showValue.getValue())
                boolean viewModelShowValueViewModelUnboxViewModelShowValueBooleanBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowValueBoolean);

                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelShowValueViewModelUnboxViewModelShowValueBooleanBoolean0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read safeUnbox(viewModel::showValue.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelShowValueViewVISIBLEViewINVISIBLE = ((viewModelShowValueViewModelUnboxViewModelShowValueBooleanBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x304L) != 0) {


                if (viewModel != null) {
                    // read viewModel::showThresh
                    viewModelShowThresh = viewModel.getShowThresh();
                }
                // Slot 2 tracks showThresh.
                updateLiveDataRegistration(2, viewModelShowThresh);


                if (viewModelShowThresh != null) {
                    // read viewModel::showThresh.getValue()
                    viewModelShowThreshBoolean = viewModelShowThresh.getValue();
                }


                // read safeUnbox(viewModel::showThresh.getValue())
                boolean viewModelShowThreshViewModelUnboxViewModelShowThreshBooleanBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowThreshBoolean);

                if((dirtyFlags & 0x304L) != 0) {
                    if(viewModelShowThreshViewModelUnboxViewModelShowThreshBooleanBoolean0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read safeUnbox(viewModel::showThresh.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelShowThreshViewVISIBLEViewINVISIBLE = ((viewModelShowThreshViewModelUnboxViewModelShowThreshBooleanBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x308L) != 0) {


                if (viewModel != null) {
                    // read viewModel::blockValue
                    viewModelBlockValue = viewModel.getBlockValue();
                }
                // Slot 3 tracks blockValue. A null value unboxes to progress 0.
                updateLiveDataRegistration(3, viewModelBlockValue);


                if (viewModelBlockValue != null) {
                    // read viewModel::blockValue.getValue()
                    viewModelBlockValueViewModelUnboxViewModelBlockValue = viewModelBlockValue.getValue();
                }


                // read safeUnbox(viewModel::blockValue.getValue())
                viewModelBlockValueViewModelUnboxViewModelBlockValue0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBlockValueViewModelUnboxViewModelBlockValue);
            }
            if ((dirtyFlags & 0x310L) != 0) {


                if (viewModel != null) {
                    // read viewModel::settingValue
                    viewModelSettingValue = viewModel.getSettingValue();
                }
                // Slot 4 tracks settingValue. The string is not unboxed, so a null value reaches
                // setText as null.
                updateLiveDataRegistration(4, viewModelSettingValue);


                if (viewModelSettingValue != null) {
                    // read viewModel::settingValue.getValue()
                    viewModelSettingValueViewModelUnboxViewModelSettingValue0 = viewModelSettingValue.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {


                if (viewModel != null) {
                    // read viewModel::showBlock
                    viewModelShowBlock = viewModel.getShowBlock();
                }
                // Slot 5 tracks showBlock, which sets the block seek bar's visibility the same way
                // showValue sets the text view's.
                updateLiveDataRegistration(5, viewModelShowBlock);


                if (viewModelShowBlock != null) {
                    // read viewModel::showBlock.getValue()
                    viewModelShowBlockBoolean = viewModelShowBlock.getValue();
                }


                // read safeUnbox(viewModel::showBlock.getValue())
                boolean viewModelShowBlockViewModelUnboxViewModelShowBlockBooleanBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowBlockBoolean);

                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelShowBlockViewModelUnboxViewModelShowBlockBooleanBoolean0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read safeUnbox(viewModel::showBlock.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelShowBlockViewVISIBLEViewINVISIBLE = ((viewModelShowBlockViewModelUnboxViewModelShowBlockBooleanBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x340L) != 0) {


                if (viewModel != null) {
                    // read viewModel::threshValue
                    viewModelThreshValue = viewModel.getThreshValue();
                }
                // Slot 6 tracks threshValue. A null value unboxes to progress 0.
                updateLiveDataRegistration(6, viewModelThreshValue);


                if (viewModelThreshValue != null) {
                    // read viewModel::threshValue.getValue()
                    viewModelThreshValueViewModelUnboxViewModelThreshValue = viewModelThreshValue.getValue();
                }


                // read safeUnbox(viewModel::threshValue.getValue())
                viewModelThreshValueViewModelUnboxViewModelThreshValue0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelThreshValueViewModelUnboxViewModelThreshValue);
            }
        }
        // Event wiring happens only on a full rebind, because the click callbacks and inverse
        // listeners are fixed objects that read mViewModel only when they fire, so they never need
        // retargeting.
        if ((dirtyFlags & 0x200L) != 0) {

            this.buttonPageListCancel.setOnClickListener(mCallback56);
            this.buttonPrintRangeCancel.setOnClickListener(mCallback55);
            this.mboundView1.setOnClickListener(mCallback54);
            // The spinner gets both item-selected callback 4 and the inverse listener. One
            // selection therefore calls onSelectBinarizationType and also writes the position into
            // binarizationType.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerImageMode, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)mCallback57
            , (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null
            , (androidx.databinding.InverseBindingListener)spinnerImageModeandroidSelectedItemPositionAttrChanged
            );
            // Only the inverse listener is attached, with no before, during or after handlers, so
            // text edits flow back into settingValue.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textviewValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , (androidx.databinding.InverseBindingListener)textviewValueandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // On a full pass this runs before the block seek bar's listener is attached below. On
            // later passes the installed listener is already in place, so a programmatic progress
            // change can reach onBlockChange with fromUser false.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekbarBlock, viewModelBlockValueViewModelUnboxViewModelBlockValue0);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.seekbarBlock.setVisibility(viewModelShowBlockViewVISIBLEViewINVISIBLE);
        }
        // Runs when the view model changes or on a full rebind. The same cached adapter objects
        // are passed each time, now pointing at the current view model, or null handlers when
        // there is none.
        if ((dirtyFlags & 0x300L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekbarBlock
            , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)viewModelBlockStartAndroidWidgetSeekBarOnStartTrackingTouchAttrChanged
            , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null
            , (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)viewModelBlockChangeAndroidWidgetSeekBarOnProgressChangedAndroidWidgetSeekBarBooleanAttrChanged
            , (androidx.databinding.InverseBindingListener)null
            );
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekbarThreshold
            , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)viewModelThresholdStartAndroidWidgetSeekBarOnStartTrackingTouchAttrChanged
            , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null
            , (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)viewModelThresholdChangeAndroidWidgetSeekBarOnProgressChangedAndroidWidgetSeekBarBooleanAttrChanged
            , (androidx.databinding.InverseBindingListener)null
            );
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Unlike the block seek bar, this runs after the threshold listener is attached in the
            // same pass, so a progress change made here can reach onThresholdChange with fromUser
            // false.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekbarThreshold, viewModelThreshValueViewModelUnboxViewModelThreshValue0);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.seekbarThreshold.setVisibility(viewModelShowThreshViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The position comes from binarizationType, or 0 when it is missing. A change of
            // selection can fire the listeners attached above, which call the view model and write
            // the position back.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerImageMode, viewModelBinarizationTypeViewModelUnboxViewModelBinarizationType0);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Runs whenever settingValue changes. Text set here passes through the view that has
            // the inverse listener attached, which copies the view's text back into settingValue.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewValue, viewModelSettingValueViewModelUnboxViewModelSettingValue0);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.textviewValue.setVisibility(viewModelShowValueViewVISIBLEViewINVISIBLE);
        }
    }
    /**
     * Dispatches clicks by source id: 1 is the view in slot 1, 2 is buttonPrintRangeCancel and 3
     * is buttonPageListCancel. All three call onClickCancel, and nothing happens while no view
     * model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.ImageSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            // Each case copies mViewModel into its own local before testing it for null, so the
            // test and the call use the same instance.
            case 2: {
                // viewModel
                jp.co.lorletia.android.tepra2.ImageSettingsViewModel viewModel1 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel1.onClickCancel();
                }
                break;
            }
            case 3: {
                // viewModel
                jp.co.lorletia.android.tepra2.ImageSettingsViewModel viewModel2 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModel2.onClickCancel();
                }
                break;
            }
            // Case 1 reuses the view model read at the top of the method instead of reading
            // mViewModel again.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickCancel();
                }
                break;
            }
        }
    }
    /**
     * sourceId is not checked here, and only callback 4 is wired to this path. The spinner, the
     * selected view, the position and the row id are passed through unchanged to
     * onSelectBinarizationType.
     */
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.ImageSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSelectBinarizationType(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener spinnerImageModeandroidSelectedItemPositionAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the spinner's current position and stores it, boxed, into binarizationType. The
        // write is skipped when either the view model or its LiveData is null. Example: choosing
        // the third item stores 2.
        @Override
        public void onChange() {
            // Inverse of androidSelectedItemPosition
            //         is viewModel.binarizationType.setValue((java.lang.Integer) data)
            int androidSelectedItemPositionJavaLangIntegerVar = spinnerImageMode.getSelectedItemPosition();
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBinarizationType = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // viewModel
            jp.co.lorletia.android.tepra2.ImageSettingsViewModel viewModel = mViewModel;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBinarizationType = viewModel.getBinarizationType();

                // viewModel.binarizationType != null
                boolean viewModelBinarizationTypeJavaLangObjectNull = false;

                viewModelBinarizationTypeJavaLangObjectNull = (viewModelBinarizationType) != (null);
                if (viewModelBinarizationTypeJavaLangObjectNull) {




                    // Through slot 0 this write can set bit 0x1, after which a later pass sets the
                    // same position back on the spinner.
                    viewModelBinarizationType.setValue(((java.lang.Integer) androidSelectedItemPositionJavaLangIntegerVar));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener textviewValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the text view's current text, as a String, into settingValue. The write is
        // skipped when the view model or the LiveData is null.
        @Override
        public void onChange() {
            // Inverse of androidText
            //         is viewModel.settingValue.setValue((java.lang.String) data)
            java.lang.String androidTextJavaLangString = null;
            androidTextJavaLangString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textviewValue);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSettingValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // viewModel
            jp.co.lorletia.android.tepra2.ImageSettingsViewModel viewModel = mViewModel;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSettingValue = viewModel.getSettingValue();

                // viewModel.settingValue != null
                boolean viewModelSettingValueJavaLangObjectNull = false;

                viewModelSettingValueJavaLangObjectNull = (viewModelSettingValue) != (null);
                if (viewModelSettingValueJavaLangObjectNull) {




                    // Through slot 4 this write can set bit 0x10, so a later pass pushes the same
                    // text back into the view.
                    viewModelSettingValue.setValue(((java.lang.String) androidTextJavaLangString));
                }
            }
        }
    };
    // Listeners
    public static class OnProgressChangedImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        /**
         * The view model this adapter forwards to. executeBindings calls setValue only with a
         * non-null view model, so an adapter it installs always has a target here.
         */
        private jp.co.lorletia.android.tepra2.ImageSettingsViewModel value;
        /**
         * Retargets the cached adapter and returns it, or returns null when the target is null, so
         * that no listener is installed in that case.
         */
        public OnProgressChangedImpl setValue(jp.co.lorletia.android.tepra2.ImageSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0,int arg1,boolean arg2) {
            // Forwards the threshold seek bar, its new progress and the fromUser flag to
            // onThresholdChange.
            this.value.onThresholdChange(arg0, arg1, arg2); 
        }
    }
    public static class OnStartTrackingTouchImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch{
        private jp.co.lorletia.android.tepra2.ImageSettingsViewModel value;
        /**
         * Same retargeting as above: returns null for a null view model, which leaves the
         * start-tracking handler unset.
         */
        public OnStartTrackingTouchImpl setValue(jp.co.lorletia.android.tepra2.ImageSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onStartTrackingTouch(android.widget.SeekBar arg0) {
            // Forwards the start of a drag on the threshold seek bar to onThresholdStart.
            this.value.onThresholdStart(arg0); 
        }
    }
    public static class OnProgressChangedImpl1 implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private jp.co.lorletia.android.tepra2.ImageSettingsViewModel value;
        /**
         * Retargets the block progress adapter, returning null for a null view model.
         */
        public OnProgressChangedImpl1 setValue(jp.co.lorletia.android.tepra2.ImageSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0,int arg1,boolean arg2) {
            // Forwards the block seek bar, its new progress and the fromUser flag to
            // onBlockChange.
            this.value.onBlockChange(arg0, arg1, arg2); 
        }
    }
    public static class OnStartTrackingTouchImpl1 implements androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch{
        private jp.co.lorletia.android.tepra2.ImageSettingsViewModel value;
        /**
         * Retargets the block start-tracking adapter, returning null for a null view model.
         */
        public OnStartTrackingTouchImpl1 setValue(jp.co.lorletia.android.tepra2.ImageSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onStartTrackingTouch(android.widget.SeekBar arg0) {
            // Forwards the start of a drag on the block seek bar to onBlockStart.
            this.value.onBlockStart(arg0); 
        }
    }
}
