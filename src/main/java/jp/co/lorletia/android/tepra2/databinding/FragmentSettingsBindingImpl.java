/*
 * Connects a settings screen layout to its view model in both directions. The constructor locates
 * the views, creates ten click callbacks and calls invalidateAll, which schedules the first full
 * bind. The view model's ten LiveData fields are observed under local ids 0 to 9. A change sets
 * one bit in mDirtyFlags, and executeBindings later reads only the affected values and pushes them
 * into the views. Inverse listeners carry edits back into the LiveData, and clicks go through
 * _internalCallbackOnClick to view-model methods; mDirtyFlags is the shared state, always touched
 * while synchronized on this.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.generated.callback.OnClickListener;

/**
 * Implements the click Listener interface so that every OnClickListener created with this binding
 * reports back through _internalCallbackOnClick, carrying its numeric source id.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings gets no include information
     * to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps plain view ids to slots 16 to 19 of the bindings array. These views carry no binding
     * expressions and are found by id, while slots 0 to 15 are found through their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 16 is passed as the last super-constructor argument, slot 17 as the ScrollView,
        // slot 18 as the ConstraintLayout and slot 19 as the LinearLayout before the radio
        // buttons.
        sViewsWithIds.put(R.id.view_settings_top_bar, 16);
        sViewsWithIds.put(R.id.scrollview_global, 17);
        sViewsWithIds.put(R.id.constraint_settings_top, 18);
        sViewsWithIds.put(R.id.layout_settings_background, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1 holds the image button whose clicks use source id 1, which calls onClickCancel.
     */
    @NonNull
    private final android.widget.ImageButton mboundView1;
    /**
     * Slot 15 holds the button whose visibility follows editStart and whose clicks use source id
     * 10, which calls onClickDone.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView15;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Each callback field wraps this binding with a source id equal to its name number minus 57,
     * so mCallback67 is id 10 and mCallback58 is id 1. These ids select the case in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * mapBindings walks the view tree under root and fills a 20-element array, slots 0 to 15 by
     * tag and 16 to 19 through sViewsWithIds, before handing it to the private constructor.
     */
    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 passed to super is the number of local observable slots. It matches the ten cases 0
     * to 9 in onFieldChange and the ids used with updateLiveDataRegistration.
     */
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.ScrollView) bindings[17]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Switch) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            );
        // Clears the tag each bound view carried for mapping, so the tag is free for other uses
        // now that the view is held in a field.
        this.buttonSettingsMargin.setTag(null);
        this.buttonSettingsRestore.setTag(null);
        this.buttonSettingsRestoreNew.setTag(null);
        this.buttonTapeLength.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView15 = (com.google.android.material.button.MaterialButton) bindings[15];
        this.mboundView15.setTag(null);
        this.radioLenghtAuto.setTag(null);
        this.radioLengthFixed.setTag(null);
        this.radioMultiPage.setTag(null);
        this.radioSinglePage.setTag(null);
        this.radiogroupLengthAuto.setTag(null);
        this.radiogroupMultiPage.setTag(null);
        this.spinnerDarkMode.setTag(null);
        this.spinnerTapeWidth.setTag(null);
        this.switchTapeCut.setTag(null);
        // Associates this binding with the root view so that it can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 2);
        mCallback67 = new OnClickListener(this, 10);
        mCallback62 = new OnClickListener(this, 5);
        mCallback63 = new OnClickListener(this, 6);
        mCallback65 = new OnClickListener(this, 8);
        mCallback64 = new OnClickListener(this, 7);
        mCallback60 = new OnClickListener(this, 3);
        mCallback58 = new OnClickListener(this, 1);
        mCallback66 = new OnClickListener(this, 9);
        mCallback61 = new OnClickListener(this, 4);
        // Called last so that the first scheduled bind sees every field of this object assigned.
        invalidateAll();
    }

    /**
     * Plain assignment rather than OR: 0x1000 is bit 12, and every mask tested in executeBindings
     * includes it. That one bit therefore forces every value to be re-read and every listener to
     * be re-attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Only schedules executeBindings; the views are not updated before this method returns.
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set. Because mDirtyFlags starts as all ones, this
     * is true until the first executeBindings clears it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the fragment and id 2 is the view model. Any other id returns false so
        // the caller knows this layout has no such variable, and an object of the wrong type fails
        // at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.SettingsFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.SettingsFragment Fragment) {
        // Only stores the fragment, with no dirty bit or rebind, because executeBindings never
        // reads mFragment.
        this.mFragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.SettingsViewModel ViewModel) {
        // Bit 0x800 marks a new view model. Every per-field mask such as 0x1801 includes it, so
        // all ten LiveData fields are fetched again and their observers moved to the new objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells anyone observing this binding that variable id 2 changed, separately from the view
        // refresh requested next.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and its dirty bit is 1 shifted
     * left by that id. For example, slot 4 is tape length and becomes 0x10, and slot 9 is
     * isLegacySigns and becomes 0x200. An unknown slot returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTapeWidth((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDarkMode((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelRadioMultiPage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelEnableDarkmode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTapeLength((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMultiPageEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelEditStart((jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelMargin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelRadioLengthAuto((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelIsLegacySigns((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, counts. For example, posting a new tape width
     * sets 0x1, and the next executeBindings enters only the 0x1801 branches for tape width.
     */
    private boolean onChangeViewModelTapeWidth(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTapeWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Dark mode position change sets 0x2, which selects the 0x1802 blocks that refresh the
     * dark-mode spinner.
     */
    private boolean onChangeViewModelDarkMode(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDarkMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Multi-page radio change sets 0x4, which selects the 0x1804 blocks that re-check the
     * multi-page radio group.
     */
    private boolean onChangeViewModelRadioMultiPage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRadioMultiPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Enable flag change sets 0x8, which selects the 0x1808 blocks that toggle the dark-mode
     * spinner's enabled state.
     */
    private boolean onChangeViewModelEnableDarkmode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableDarkmode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Tape length text change sets 0x10, which selects the 0x1810 blocks that reset the tape
     * length button's text.
     */
    private boolean onChangeViewModelTapeLength(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTapeLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Multi-page enable change sets 0x20, which selects the 0x1820 blocks for enabled state and
     * alpha.
     */
    private boolean onChangeViewModelMultiPageEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMultiPageEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * editStart change sets 0x40, which selects the 0x1840 blocks that drive the slot 15 button's
     * visibility.
     */
    private boolean onChangeViewModelEditStart(jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent<java.lang.Boolean> ViewModelEditStart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Margin text change sets 0x80, which selects the 0x1880 blocks that reset the margin button's
     * text.
     */
    private boolean onChangeViewModelMargin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Auto-length radio change sets 0x100, which selects the 0x1900 blocks for the length radio
     * group.
     */
    private boolean onChangeViewModelRadioLengthAuto(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRadioLengthAuto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * isLegacySigns change sets 0x200, which selects the 0x1a00 blocks that set the switch's
     * checked state.
     */
    private boolean onChangeViewModelIsLegacySigns(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLegacySigns, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock. A change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, 0 or false. When the view model or a LiveData is null, these
        // defaults are what reaches the views, for example spinner position 0 or an unchecked
        // switch.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTapeWidth = null;
        java.lang.Integer viewModelTapeWidthGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTapeWidthGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDarkMode = null;
        java.lang.Boolean viewModelEnableDarkmodeGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDarkmodeGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioMultiPage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableDarkmode = null;
        java.lang.Integer viewModelDarkModeGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDarkModeGetValue = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMultiPageEnableGetValue = false;
        int viewModelEditStartViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTapeLength = null;
        java.lang.String viewModelMarginGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMargin = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioLengthAuto = null;
        java.lang.Boolean viewModelEditStartGetValue = null;
        jp.co.lorletia.android.tepra2.SettingsViewModel viewModel = mViewModel;
        java.lang.Integer viewModelRadioMultiPageGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRadioMultiPageGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMultiPageEnable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLegacySigns = null;
        java.lang.Integer viewModelRadioLengthAutoGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRadioLengthAutoGetValue = 0;
        float viewModelMultiPageEnableBoolean05f10f = 0;
        jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent<java.lang.Boolean> viewModelEditStart = null;
        java.lang.String viewModelTapeLengthGetValue = null;
        java.lang.Boolean viewModelIsLegacySignsGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLegacySignsGetValue = false;
        java.lang.Boolean viewModelMultiPageEnableGetValue = null;

        // 0x1bff is bits 0 to 9 plus 0x800 and 0x1000, meaning any change that can alter a value.
        // The higher bits 0x2000 to 0x10000 are not included.
        if ((dirtyFlags & 0x1bffL) != 0) {


            // Each field mask combines the field's own bit, the view-model bit 0x800 and the full
            // bit 0x1000. Here the own bit is 0x1, giving 0x1801.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tapeWidth
                        viewModelTapeWidth = viewModel.getTapeWidth();
                    }
                    // Moves observation in slot 0 to the current LiveData, or to none if it is
                    // null. Because this runs whenever the branch runs, swapping the view model
                    // also swaps what is observed.
                    updateLiveDataRegistration(0, viewModelTapeWidth);


                    if (viewModelTapeWidth != null) {
                        // read viewModel.tapeWidth.getValue()
                        viewModelTapeWidthGetValue = viewModelTapeWidth.getValue();
                    }

                    // safeUnbox turns a null Integer into 0, so an unset tape width selects
                    // spinner position 0.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTapeWidthGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTapeWidthGetValue);
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.darkMode
                        viewModelDarkMode = viewModel.getDarkMode();
                    }
                    updateLiveDataRegistration(1, viewModelDarkMode);


                    if (viewModelDarkMode != null) {
                        // read viewModel.darkMode.getValue()
                        viewModelDarkModeGetValue = viewModelDarkMode.getValue();
                    }

                    // The same null-to-0 rule applies, so an unset dark mode selects position 0.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDarkModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDarkModeGetValue);
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.radioMultiPage
                        viewModelRadioMultiPage = viewModel.getRadioMultiPage();
                    }
                    updateLiveDataRegistration(2, viewModelRadioMultiPage);


                    if (viewModelRadioMultiPage != null) {
                        // read viewModel.radioMultiPage.getValue()
                        viewModelRadioMultiPageGetValue = viewModelRadioMultiPage.getValue();
                    }

                    // An unset value becomes 0 and is later passed to setCheckedButton as a radio
                    // button id.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRadioMultiPageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRadioMultiPageGetValue);
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableDarkmode
                        viewModelEnableDarkmode = viewModel.getEnableDarkmode();
                    }
                    updateLiveDataRegistration(3, viewModelEnableDarkmode);


                    if (viewModelEnableDarkmode != null) {
                        // read viewModel.enableDarkmode.getValue()
                        viewModelEnableDarkmodeGetValue = viewModelEnableDarkmode.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableDarkmode.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDarkmodeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableDarkmodeGetValue);
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tapeLength
                        viewModelTapeLength = viewModel.getTapeLength();
                    }
                    // Registering here keeps margin and text edits apart: slot 4 observes only
                    // tape length.
                    updateLiveDataRegistration(4, viewModelTapeLength);


                    // The string is passed on as is, so a null value reaches setText as null.
                    if (viewModelTapeLength != null) {
                        // read viewModel.tapeLength.getValue()
                        viewModelTapeLengthGetValue = viewModelTapeLength.getValue();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.multiPageEnable
                        viewModelMultiPageEnable = viewModel.getMultiPageEnable();
                    }
                    updateLiveDataRegistration(5, viewModelMultiPageEnable);


                    // A null Boolean unboxes to false below, which disables the multi-page
                    // controls.
                    if (viewModelMultiPageEnable != null) {
                        // read viewModel.multiPageEnable.getValue()
                        viewModelMultiPageEnableGetValue = viewModelMultiPageEnable.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.multiPageEnable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMultiPageEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMultiPageEnableGetValue);
                if((dirtyFlags & 0x1820L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelMultiPageEnableGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // Worked case: a true value gives alpha 1.0, while false or null gives 0.5, so
                    // the radio group is dimmed whenever it is disabled.
                    viewModelMultiPageEnableBoolean05f10f = ((androidxDatabindingViewDataBindingSafeUnboxViewModelMultiPageEnableGetValue) ? (1.0f) : (0.5f));
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editStart
                        viewModelEditStart = viewModel.getEditStart();
                    }
                    updateLiveDataRegistration(6, viewModelEditStart);


                    if (viewModelEditStart != null) {
                        // read viewModel.editStart.getValue()
                        viewModelEditStartGetValue = viewModelEditStart.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.editStart.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEditStartGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditStartGetValue);
                if((dirtyFlags & 0x1840L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEditStartGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // Inverted on purpose: true hides the slot 15 button with INVISIBLE, which
                    // keeps its space in the layout. False or null shows it.
                    viewModelEditStartViewINVISIBLEViewVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxViewModelEditStartGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
            }
            // Mask 0x1880 combines the margin bit 0x80 with 0x800 and 0x1000.
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.margin
                        viewModelMargin = viewModel.getMargin();
                    }
                    updateLiveDataRegistration(7, viewModelMargin);


                    if (viewModelMargin != null) {
                        // read viewModel.margin.getValue()
                        viewModelMarginGetValue = viewModelMargin.getValue();
                    }
            }
            // Mask 0x1900 combines the auto-length bit 0x100 with 0x800 and 0x1000.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.radioLengthAuto
                        viewModelRadioLengthAuto = viewModel.getRadioLengthAuto();
                    }
                    updateLiveDataRegistration(8, viewModelRadioLengthAuto);


                    if (viewModelRadioLengthAuto != null) {
                        // read viewModel.radioLengthAuto.getValue()
                        viewModelRadioLengthAutoGetValue = viewModelRadioLengthAuto.getValue();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxViewModelRadioLengthAutoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRadioLengthAutoGetValue);
            }
            // Mask 0x1a00 combines the isLegacySigns bit 0x200 with 0x800 and 0x1000.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLegacySigns
                        viewModelIsLegacySigns = viewModel.isLegacySigns();
                    }
                    updateLiveDataRegistration(9, viewModelIsLegacySigns);


                    if (viewModelIsLegacySigns != null) {
                        // read viewModel.isLegacySigns.getValue()
                        viewModelIsLegacySignsGetValue = viewModelIsLegacySigns.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLegacySigns.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLegacySignsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLegacySignsGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1880L) != 0) {

                // The text adapter leaves the view alone when the text is unchanged. This stops
                // the text watcher from writing the same value back in a loop.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSettingsMargin, viewModelMarginGetValue);
        }
        // Listeners are attached only on a full invalidation, that is after invalidateAll. They
        // need no re-attachment after setViewModel, because each one reads mViewModel when it
        // fires.
        if ((dirtyFlags & 0x1000L) != 0) {

                this.buttonSettingsMargin.setOnClickListener(mCallback65);
                // Only the after-text-changed slot is used. Every text change calls the margin
                // inverse listener, which stores the button's text in the margin LiveData.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.buttonSettingsMargin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, buttonSettingsMarginandroidTextAttrChanged);
                this.buttonSettingsRestore.setOnClickListener(mCallback66);
                this.buttonSettingsRestoreNew.setOnClickListener(mCallback61);
                this.buttonTapeLength.setOnClickListener(mCallback62);
                // Same watcher arrangement for the tape length button, feeding its text back into
                // the tape length LiveData.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.buttonTapeLength, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, buttonTapeLengthandroidTextAttrChanged);
                this.mboundView1.setOnClickListener(mCallback58);
                this.mboundView15.setOnClickListener(mCallback67);
                this.radioLenghtAuto.setOnClickListener(mCallback63);
                this.radioLengthFixed.setOnClickListener(mCallback64);
                this.radioMultiPage.setOnClickListener(mCallback60);
                // Both multi-page radio buttons also carry click callbacks (ids 2 and 3), and both
                // end in onClickMultiPage.
                this.radioSinglePage.setOnClickListener(mCallback59);
                // A checked change in the length group calls the inverse listener, which stores
                // the checked button id in radioLengthAuto.
                androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radiogroupLengthAuto, (android.widget.RadioGroup.OnCheckedChangeListener)null, radiogroupLengthAutoandroidCheckedButtonAttrChanged);
                androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radiogroupMultiPage, (android.widget.RadioGroup.OnCheckedChangeListener)null, radiogroupMultiPageandroidCheckedButtonAttrChanged);
                // Selecting an item stores its position in darkMode. The two unused slots are
                // passed as null.
                androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerDarkMode, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, spinnerDarkModeandroidSelectedItemPositionAttrChanged);
                androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerTapeWidth, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, spinnerTapeWidthandroidSelectedItemPositionAttrChanged);
                // Toggling the switch stores its checked state in isLegacySigns.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchTapeCut, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchTapeCutandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTapeLength, viewModelTapeLengthGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

                this.mboundView15.setVisibility(viewModelEditStartViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

                // The two radio buttons and their group share one flag, so the whole multi-page
                // choice is enabled or disabled together.
                this.radioMultiPage.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelMultiPageEnableGetValue);
                this.radioSinglePage.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelMultiPageEnableGetValue);
                this.radiogroupMultiPage.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelMultiPageEnableGetValue);
            // setAlpha exists only from API level 11, so older devices skip the dimming and keep
            // only the enabled state.
            if (getBuildSdkInt() >= 11) {

                    this.radiogroupMultiPage.setAlpha(viewModelMultiPageEnableBoolean05f10f);
            }
        }
        if ((dirtyFlags & 0x1900L) != 0) {

                // The LiveData holds a radio button view id, the same kind of value the inverse
                // listener reads from getCheckedRadioButtonId.
                androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radiogroupLengthAuto, androidxDatabindingViewDataBindingSafeUnboxViewModelRadioLengthAutoGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

                androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radiogroupMultiPage, androidxDatabindingViewDataBindingSafeUnboxViewModelRadioMultiPageGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

                // The dark-mode spinner can be disabled separately from its selected position,
                // which is driven by darkMode below.
                this.spinnerDarkMode.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDarkmodeGetValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

                // The position written here is the same value the spinner's inverse listener
                // stores back into darkMode.
                androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerDarkMode, androidxDatabindingViewDataBindingSafeUnboxViewModelDarkModeGetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

                androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerTapeWidth, androidxDatabindingViewDataBindingSafeUnboxViewModelTapeWidthGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

                // The checked-state adapter leaves the switch alone when it is already in the
                // requested state, so its own listener is not triggered again.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchTapeCut, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLegacySignsGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.SettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Routes clicks by source id. 1 cancels, 2 and 3 are the two multi-page radios, 4 and 9
        // are the two restore buttons, 5 is tape length, 6 and 7 are the two length radios, 8 is
        // margin and 10 is done. A click arriving while no view model is set is dropped.
        switch(sourceId) {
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
            // Ids 2 and 3 both call onClickMultiPage, so the view model must tell which option was
            // chosen from radioMultiPage rather than from the click.
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickMultiPage();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickMultiPage();
                }
                break;
            }
            // Ids 4 and 9 both call onClickRestore, coming from the two different restore buttons.
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickRestore();
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickTapeLength();
                }
                break;
            }
            // Ids 6 and 7, from the auto and fixed length radios, share onClickAutoLength in the
            // same way.
            case 6: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickAutoLength();
                }
                break;
            }
            case 7: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickAutoLength();
                }
                break;
            }
            case 8: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickMargin();
                }
                break;
            }
            case 9: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickRestore();
                }
                break;
            }
            case 10: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickDone();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener buttonSettingsMarginandroidTextAttrChanged = new InverseBindingListener() {
        // Fires after each text change on the margin button. It writes the text into the margin
        // LiveData, which sets 0x80 through onChangeViewModelMargin and schedules a rebind that
        // finds the text already equal.
        @Override
        public void onChange() {
            // Inverse of viewModel.margin.getValue()
            //         is viewModel.margin.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(buttonSettingsMargin);
            // viewModel
            jp.co.lorletia.android.tepra2.SettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.margin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMargin = null;
            // viewModel.margin != null
            boolean viewModelMarginJavaLangObjectNull = false;



            // With no view model, or with a null margin LiveData, the edit is silently dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMargin = viewModel.getMargin();

                viewModelMarginJavaLangObjectNull = (viewModelMargin) != (null);
                if (viewModelMarginJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread; text watcher callbacks arrive
                    // there.
                    viewModelMargin.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Mirror of the margin listener for the tape length button, writing through slot 4 so that its
     * rebind sets 0x10.
     */
    private InverseBindingListener buttonTapeLengthandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tapeLength.getValue()
            //         is viewModel.tapeLength.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(buttonTapeLength);
            // viewModel
            jp.co.lorletia.android.tepra2.SettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tapeLength
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTapeLength = null;
            // viewModel.tapeLength != null
            boolean viewModelTapeLengthJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTapeLength = viewModel.getTapeLength();

                viewModelTapeLengthJavaLangObjectNull = (viewModelTapeLength) != (null);
                if (viewModelTapeLengthJavaLangObjectNull) {




                    viewModelTapeLength.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Stores the checked radio button id of the length group, which can be -1 when nothing is
     * checked. The value then comes back through setCheckedButton on the next bind.
     */
    private InverseBindingListener radiogroupLengthAutoandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.radioLengthAuto.getValue()
            //         is viewModel.radioLengthAuto.setValue((java.lang.Integer) callbackArg_0)
            int callbackArg0 = radiogroupLengthAuto.getCheckedRadioButtonId();
            // viewModel
            jp.co.lorletia.android.tepra2.SettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.radioLengthAuto
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioLengthAuto = null;
            // viewModel.radioLengthAuto != null
            boolean viewModelRadioLengthAutoJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRadioLengthAuto = viewModel.getRadioLengthAuto();

                viewModelRadioLengthAutoJavaLangObjectNull = (viewModelRadioLengthAuto) != (null);
                if (viewModelRadioLengthAutoJavaLangObjectNull) {




                    // The int is boxed to an Integer before it is stored.
                    viewModelRadioLengthAuto.setValue(((java.lang.Integer) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same scheme for the multi-page group, writing into radioMultiPage and setting 0x4 on the
     * following change callback.
     */
    private InverseBindingListener radiogroupMultiPageandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.radioMultiPage.getValue()
            //         is viewModel.radioMultiPage.setValue((java.lang.Integer) callbackArg_0)
            int callbackArg0 = radiogroupMultiPage.getCheckedRadioButtonId();
            // viewModel
            jp.co.lorletia.android.tepra2.SettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.radioMultiPage
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioMultiPage = null;
            // viewModel.radioMultiPage != null
            boolean viewModelRadioMultiPageJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRadioMultiPage = viewModel.getRadioMultiPage();

                viewModelRadioMultiPageJavaLangObjectNull = (viewModelRadioMultiPage) != (null);
                if (viewModelRadioMultiPageJavaLangObjectNull) {




                    viewModelRadioMultiPage.setValue(((java.lang.Integer) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Stores the spinner's selected position, the same index that setSelectedItemPosition applies
     * from darkMode.
     */
    private InverseBindingListener spinnerDarkModeandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.darkMode.getValue()
            //         is viewModel.darkMode.setValue((java.lang.Integer) callbackArg_0)
            int callbackArg0 = spinnerDarkMode.getSelectedItemPosition();
            // viewModel
            jp.co.lorletia.android.tepra2.SettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.darkMode
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDarkMode = null;
            // viewModel.darkMode != null
            boolean viewModelDarkModeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDarkMode = viewModel.getDarkMode();

                viewModelDarkModeJavaLangObjectNull = (viewModelDarkMode) != (null);
                if (viewModelDarkModeJavaLangObjectNull) {




                    viewModelDarkMode.setValue(((java.lang.Integer) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Stores the tape width spinner's position into tapeWidth, which sets 0x1 and reselects that
     * same position on rebind.
     */
    private InverseBindingListener spinnerTapeWidthandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tapeWidth.getValue()
            //         is viewModel.tapeWidth.setValue((java.lang.Integer) callbackArg_0)
            int callbackArg0 = spinnerTapeWidth.getSelectedItemPosition();
            // viewModel
            jp.co.lorletia.android.tepra2.SettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tapeWidth
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTapeWidth = null;
            // viewModel.tapeWidth != null
            boolean viewModelTapeWidthJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTapeWidth = viewModel.getTapeWidth();

                viewModelTapeWidthJavaLangObjectNull = (viewModelTapeWidth) != (null);
                if (viewModelTapeWidthJavaLangObjectNull) {




                    viewModelTapeWidth.setValue(((java.lang.Integer) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Stores the switch's checked state into isLegacySigns, which sets 0x200 and reaches
     * setChecked unchanged.
     */
    private InverseBindingListener switchTapeCutandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isLegacySigns.getValue()
            //         is viewModel.isLegacySigns.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg0 = switchTapeCut.isChecked();
            // viewModel
            jp.co.lorletia.android.tepra2.SettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isLegacySigns
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLegacySigns = null;
            // viewModel.isLegacySigns != null
            boolean viewModelIsLegacySignsJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIsLegacySigns = viewModel.isLegacySigns();

                viewModelIsLegacySignsJavaLangObjectNull = (viewModelIsLegacySigns) != (null);
                if (viewModelIsLegacySignsJavaLangObjectNull) {




                    // The primitive boolean is boxed to a Boolean before it is stored.
                    viewModelIsLegacySigns.setValue(((boolean) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
