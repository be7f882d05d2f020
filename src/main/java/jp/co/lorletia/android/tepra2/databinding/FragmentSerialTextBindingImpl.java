/*
 * Binds a screen's views to the LiveData fields of a SerialTextViewModel in both directions, and
 * routes the screen's clicks and spinner selection to that view model. Three text buttons, a
 * digits spinner and a switch show the model's values and write user edits back into the same
 * LiveData. A boolean field sets a layout's visibility. Change callbacks and setViewModel record
 * what changed as bits in mDirtyFlags under a lock. executeBindings later takes those bits,
 * re-reads only what they cover, and pushes the results to the views. The constructor must finish
 * with invalidateAll so the first pass fills every view and attaches every listener.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;

import jp.co.lorletia.android.tepra2.R;

/**
 * Implements both callback Listener interfaces so each callback object only has to carry an int id
 * and call back into _internalCallbackOnClick or _internalCallbackOnItemSelected, where the id
 * picks the action.
 */
public class FragmentSerialTextBindingImpl extends FragmentSerialTextBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener, jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected.Listener {

    /**
     * Stays null because this layout pulls in no included layouts, so mapBindings has no nested
     * bindings to build.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that have ids but no binding expressions to their slot in the
     * bindings array, so mapBindings can find them by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 to 14 are filled here; slots 0 to 9 hold the root and the views that carry
        // binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_translate_base, 10);
        sViewsWithIds.put(R.id.layout_serial_initial, 11);
        sViewsWithIds.put(R.id.layout_serial_repeat, 12);
        sViewsWithIds.put(R.id.layout_original_language, 13);
        sViewsWithIds.put(R.id.layout_serial_incremental, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag bits
    private long mDirtyFlags = -1L;
    // listeners
    private InverseBindingListener buttonSerialIncrementalandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after the user changes the incremental button's text: it reads the current text and
        // writes it into the view model's incremental LiveData, which is the reverse direction of
        // the setText call in executeBindings.
        @Override
        public void onChange() {
            // Inverse of mViewModel.incremental
            //         is mViewModel.incremental.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(buttonSerialIncremental);
            // localize variables for thread safety
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;
            // mViewModel.incremental
            androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelIncremental = null;
            // mViewModel
            jp.co.lorletia.android.tepra2.SerialTextViewModel mViewModel = FragmentSerialTextBindingImpl.this.mViewModel;
            // mViewModel.incremental != null
            boolean mViewModelIncrementalJavaLangObjectNull = false;



            // If the view model or its incremental LiveData is null, the edit is dropped without
            // error and the view keeps the text the user typed.
            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {


                mViewModelIncremental = mViewModel.getIncremental();

                mViewModelIncrementalJavaLangObjectNull = (mViewModelIncremental) != (null);
                if (mViewModelIncrementalJavaLangObjectNull) {




                    // setValue notifies the binding's observer, which sets bit 0x20 and schedules
                    // a pass that calls setText with the same string; the library's setText
                    // adapter leaves the view alone when the text is unchanged, so the round trip
                    // stops there.
                    mViewModelIncremental.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener buttonSerialInitialandroidTextAttrChanged = new InverseBindingListener() {
        // Same flow as the incremental listener, but it reads buttonSerialInitial and writes into
        // the initial LiveData, which leads to bit 0x2 on the way back.
        @Override
        public void onChange() {
            // Inverse of mViewModel.initial
            //         is mViewModel.initial.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(buttonSerialInitial);
            // localize variables for thread safety
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;
            // mViewModel.initial
            androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelInitial = null;
            // mViewModel
            jp.co.lorletia.android.tepra2.SerialTextViewModel mViewModel = FragmentSerialTextBindingImpl.this.mViewModel;
            // mViewModel.initial != null
            boolean mViewModelInitialJavaLangObjectNull = false;



            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {


                mViewModelInitial = mViewModel.getInitial();

                mViewModelInitialJavaLangObjectNull = (mViewModelInitial) != (null);
                if (mViewModelInitialJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread; this is reached from
                    // the view's text watcher, which runs there.
                    mViewModelInitial.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener buttonSerialRepeatandroidTextAttrChanged = new InverseBindingListener() {
        // Same flow for buttonSerialRepeat, writing into the repeat LiveData and coming back as
        // bit 0x4.
        @Override
        public void onChange() {
            // Inverse of mViewModel.repeat
            //         is mViewModel.repeat.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(buttonSerialRepeat);
            // localize variables for thread safety
            // mViewModel
            jp.co.lorletia.android.tepra2.SerialTextViewModel mViewModel = FragmentSerialTextBindingImpl.this.mViewModel;
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;
            // mViewModel.repeat != null
            boolean mViewModelRepeatJavaLangObjectNull = false;
            // mViewModel.repeat
            androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelRepeat = null;



            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {


                mViewModelRepeat = mViewModel.getRepeat();

                mViewModelRepeatJavaLangObjectNull = (mViewModelRepeat) != (null);
                if (mViewModelRepeatJavaLangObjectNull) {




                    mViewModelRepeat.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener spinnerSerialDigitsandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        // Runs when the spinner selection changes and stores the raw position in the digits
        // LiveData, with no mapping: picking the third entry stores 2.
        @Override
        public void onChange() {
            // Inverse of mViewModel.digits
            //         is mViewModel.digits.setValue((int) callbackArg_0)
            int callbackArg_0 = spinnerSerialDigits.getSelectedItemPosition();
            // localize variables for thread safety
            // mViewModel.digits != null
            boolean mViewModelDigitsJavaLangObjectNull = false;
            // mViewModel.digits
            androidx.lifecycle.MutableLiveData<java.lang.Integer> mViewModelDigits = null;
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;
            // mViewModel
            jp.co.lorletia.android.tepra2.SerialTextViewModel mViewModel = FragmentSerialTextBindingImpl.this.mViewModel;



            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {


                mViewModelDigits = mViewModel.getDigits();

                mViewModelDigitsJavaLangObjectNull = (mViewModelDigits) != (null);
                if (mViewModelDigitsJavaLangObjectNull) {




                    // The int is autoboxed into the Integer LiveData. On the way back,
                    // executeBindings unboxes it and passes it to setSelectedItemPosition, which
                    // finds the spinner already at that position.
                    mViewModelDigits.setValue(((int) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener switchSerialZenkakuandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the switch is toggled and stores its checked state in the isZenkaku LiveData,
        // which returns as bit 0x8 on the next pass.
        @Override
        public void onChange() {
            // Inverse of mViewModel.isZenkaku
            //         is mViewModel.isZenkaku.setValue((boolean) callbackArg_0)
            boolean callbackArg_0 = switchSerialZenkaku.isChecked();
            // localize variables for thread safety
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;
            // mViewModel
            jp.co.lorletia.android.tepra2.SerialTextViewModel mViewModel = FragmentSerialTextBindingImpl.this.mViewModel;
            // mViewModel.isZenkaku != null
            boolean mViewModelIsZenkakuJavaLangObjectNull = false;
            // mViewModel.isZenkaku
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> mViewModelIsZenkaku = null;



            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {


                mViewModelIsZenkaku = mViewModel.isZenkaku();

                mViewModelIsZenkakuJavaLangObjectNull = (mViewModelIsZenkaku) != (null);
                if (mViewModelIsZenkakuJavaLangObjectNull) {




                    // A null isZenkaku LiveData drops the toggle, and the switch keeps its new
                    // state until the next full rebind resets it.
                    mViewModelIsZenkaku.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };
    // Listeners
    private final android.view.View.OnClickListener backgroundClickListener;
    /**
     * These click and selection listeners are final and are created once in the constructor, each
     * with a fixed id. executeBindings attaches them to views only on a full invalidation.
     */
    private final android.view.View.OnClickListener cancelClickListener;
    private final android.view.View.OnClickListener incrementalClickListener;
    private final android.view.View.OnClickListener doneClickListener;
    /**
     * This is the only OnItemSelected callback, with id 6, so _internalCallbackOnItemSelected does
     * not need to branch on its id.
     */
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected digitsItemSelectedListener;
    private final android.view.View.OnClickListener initialClickListener;
    private final android.view.View.OnClickListener repeatClickListener;
    // property field ids
    private static final int FIELD_DIGITS = 0;
    /**
     * Local field ids are the registration slots passed to updateLiveDataRegistration and handed
     * back to onFieldChange. The six of them, 0 to 5, match the count 6 given to the superclass
     * constructor.
     */
    private static final int FIELD_INITIAL = 1;
    private static final int FIELD_REPEAT = 2;
    private static final int FIELD_ISZENKAKU = 3;
    private static final int FIELD_SHOWTEXTKIND = 4;
    private static final int FIELD_INCREMENTAL = 5;

    /**
     * mapBindings walks the view tree under root and returns an array of 15 slots, one for each
     * slot index used in this class.
     */
    public FragmentSerialTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSerialTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves that many LiveData observation slots. The casts pass the mapped views in
        // the order the superclass constructor declares its view fields, so slot numbers and
        // parameter order must stay in step.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Switch) bindings[9]
            , (android.view.View) bindings[1]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[10]
            );
        // Once the views are mapped, their layout tags have done their job, so they are cleared
        // here and the views start out with no tag.
        this.buttonSerialIncremental.setTag(null);
        this.buttonSerialInitial.setTag(null);
        this.buttonSerialRepeat.setTag(null);
        this.buttonTranslateCancel.setTag(null);
        this.buttonTranslateDone.setTag(null);
        this.layoutSerialZenkaku.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spinnerSerialDigits.setTag("1");
        this.switchSerialZenkaku.setTag(null);
        this.viewSerialTextBackground.setTag(null);
        // Links the root view to this binding object so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.initialClickListener = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 4);
        this.backgroundClickListener = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        this.repeatClickListener = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 5);
        this.cancelClickListener = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        this.digitsItemSelectedListener = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 6);
        this.doneClickListener = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        this.incrementalClickListener = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 7);
        // This must come after the listeners exist, because the first pass attaches them to the
        // views when bit 0x100 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which change callbacks write and executeBindings reads and
        // clears.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending. The field starts at -1L, so this reports true
            // even before the constructor's invalidateAll replaces it with 0x100.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.SerialTextFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.SerialTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(jp.co.lorletia.android.tepra2.SerialTextFragment Fragment) {
        // No expression in executeBindings or the callbacks reads mFragment, so storing it sets no
        // dirty bit and requests no rebind.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(jp.co.lorletia.android.tepra2.SerialTextViewModel ViewModel) {
        // Bit 0x80 is in every per-field mask, so the next pass fetches all six LiveData objects
        // from the new model and moves each observation slot over to them. A null model drops all
        // six observations.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells outside property observers that variable id 2, the view model, changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case FIELD_DIGITS :
                return onChangeViewModelDigits((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case FIELD_INITIAL :
                return onChangeViewModelInitial((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case FIELD_REPEAT :
                return onChangeViewModelRepeat((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case FIELD_ISZENKAKU :
                return onChangeViewModelIsZenkaku((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case FIELD_SHOWTEXTKIND :
                return onChangeViewModelShowTextKind((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case FIELD_INCREMENTAL :
                return onChangeViewModelIncremental((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id the LiveData observer uses for a whole-value change. Setting the bit and
     * returning true makes the base class schedule a rebind; any other fieldId returns false and
     * is ignored.
     */
    private boolean onChangeViewModelDigits(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDigits, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 belongs to digits, and only the spinner position uses it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInitial(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInitial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 belongs to initial, which drives buttonSerialInitial's text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRepeat(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRepeat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 belongs to repeat, which drives buttonSerialRepeat's text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsZenkaku(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsZenkaku, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 belongs to isZenkaku, which drives the switch's checked state.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTextKind(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowTextKind, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x10 belongs to showTextKind, which drives layoutSerialZenkaku's visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIncremental(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIncremental, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x20 belongs to incremental, which drives buttonSerialIncremental's text.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock before any work starts, so a change
            // that arrives during this pass sets a new bit and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.digits.getValue()
        java.lang.Integer viewModelDigitsGetValue = null;
        // viewModel.incremental.getValue()
        java.lang.String viewModelIncrementalGetValue = null;
        // viewModel
        jp.co.lorletia.android.tepra2.SerialTextViewModel viewModel = mViewModel;
        // viewModel.digits
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDigits = null;
        // viewModel.digits != null
        boolean viewModelDigitsJavaLangObjectNull = false;
        // viewModel.incremental
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIncremental = null;
        // safeUnbox(viewModel.digits.getValue())
        int viewModelDigitsGetValueJavaLangObjectNullSafeUnbox = 0;
        // viewModel.initial
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInitial = null;
        // viewModel.initial.getValue()
        java.lang.String viewModelInitialGetValue = null;
        // viewModel.incremental != null
        boolean viewModelIncrementalJavaLangObjectNull = false;
        // viewModel.isZenkaku
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsZenkaku = null;
        // viewModel.showTextKind
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowTextKind = null;
        // viewModel.showTextKind.getValue()
        java.lang.Boolean viewModelShowTextKindGetValue = null;
        // safeUnbox(viewModel.showTextKind.getValue())
        boolean viewModelShowTextKindGetValueJavaLangObjectNullSafeUnbox = false;
        // viewModel.isZenkaku.getValue()
        java.lang.Boolean viewModelIsZenkakuGetValue = null;
        // viewModel.repeat != null
        boolean viewModelRepeatJavaLangObjectNull = false;
        // viewModel.initial != null
        boolean viewModelInitialJavaLangObjectNull = false;
        // safeUnbox(viewModel.isZenkaku.getValue())
        boolean viewModelIsZenkakuGetValueJavaLangObjectNullSafeUnbox = false;
        // viewModel.repeat
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRepeat = null;
        // viewModel.showTextKind.getValue() ? View.VISIBLE : View.INVISIBLE
        int viewModelShowTextKindGetValueViewVISIBLEViewINVISIBLE = 0;
        // viewModel.repeat.getValue()
        java.lang.String viewModelRepeatGetValue = null;

        // Bits 0x1 to 0x20 are the six fields, 0x80 is a new view model and 0x100 is a full
        // invalidation, and 0x1bf is all of them together. For example, flags 0x20 pass this test,
        // and 0x20 & 0x1a0 then limits the work to the incremental button.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // A field is re-fetched when its own bit, 0x80 or 0x100 is set. After setViewModel the
            // flags are 0x80, so all six blocks run.
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.digits
                    viewModelDigits = viewModel.getDigits();
                }
                // Moves observation slot 0 from the LiveData it watched before to this one, or
                // stops watching if it is null. LiveData only delivers changes while the binding
                // has a lifecycle owner.
                updateLiveDataRegistration(FIELD_DIGITS, viewModelDigits);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.initial
                    viewModelInitial = viewModel.getInitial();
                }
                updateLiveDataRegistration(FIELD_INITIAL, viewModelInitial);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.repeat
                    viewModelRepeat = viewModel.getRepeat();
                }
                updateLiveDataRegistration(FIELD_REPEAT, viewModelRepeat);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isZenkaku
                    viewModelIsZenkaku = viewModel.isZenkaku();
                }
                updateLiveDataRegistration(FIELD_ISZENKAKU, viewModelIsZenkaku);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showTextKind
                    viewModelShowTextKind = viewModel.getShowTextKind();
                }
                updateLiveDataRegistration(FIELD_SHOWTEXTKIND, viewModelShowTextKind);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.incremental
                    viewModelIncremental = viewModel.getIncremental();
                }
                updateLiveDataRegistration(FIELD_INCREMENTAL, viewModelIncremental);
            }


            // A missing LiveData or a null value leaves viewModelDigitsGetValue null, and
            // safeUnbox turns it into 0, so the spinner falls back to position 0.
            if ((dirtyFlags & 0x181L) != 0) {

                    // read viewModel.digits != null
                    viewModelDigitsJavaLangObjectNull = (viewModelDigits) != (null);
                if (viewModelDigitsJavaLangObjectNull) {

                        // read viewModel.digits.getValue()
                        viewModelDigitsGetValue = viewModelDigits.getValue();
                }

                    // read safeUnbox(viewModel.digits.getValue())
                    viewModelDigitsGetValueJavaLangObjectNullSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDigitsGetValue);
            }
            // A null initial LiveData or value leaves the string null, which the setText adapter
            // shows as empty text.
            if ((dirtyFlags & 0x182L) != 0) {

                    // read viewModel.initial != null
                    viewModelInitialJavaLangObjectNull = (viewModelInitial) != (null);
                if (viewModelInitialJavaLangObjectNull) {


                        // read viewModel.initial.getValue()
                        viewModelInitialGetValue = viewModelInitial.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    // read viewModel.repeat != null
                    viewModelRepeatJavaLangObjectNull = (viewModelRepeat) != (null);
                if (viewModelRepeatJavaLangObjectNull) {


                        // read viewModel.repeat.getValue()
                        viewModelRepeatGetValue = viewModelRepeat.getValue();
                }
            }
            // safeUnbox maps a null isZenkaku value to false, so the switch shows unchecked.
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModelIsZenkaku != null) {
                        // read viewModel.isZenkaku.getValue()
                        viewModelIsZenkakuGetValue = viewModelIsZenkaku.getValue();
                }

                    // read safeUnbox(viewModel.isZenkaku.getValue())
                    viewModelIsZenkakuGetValueJavaLangObjectNullSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsZenkakuGetValue);
            }
            // A null showTextKind becomes false and picks INVISIBLE, which hides the layout but
            // keeps its space in the parent.
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModelShowTextKind != null) {
                        // read viewModel.showTextKind.getValue()
                        viewModelShowTextKindGetValue = viewModelShowTextKind.getValue();
                }

                    // read safeUnbox(viewModel.showTextKind.getValue())
                    viewModelShowTextKindGetValueJavaLangObjectNullSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowTextKindGetValue);
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelShowTextKindGetValueJavaLangObjectNullSafeUnbox) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.showTextKind.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelShowTextKindGetValueViewVISIBLEViewINVISIBLE = ((viewModelShowTextKindGetValueJavaLangObjectNullSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    // read viewModel.incremental != null
                    viewModelIncrementalJavaLangObjectNull = (viewModelIncremental) != (null);
                if (viewModelIncrementalJavaLangObjectNull) {


                        // read viewModel.incremental.getValue()
                        viewModelIncrementalGetValue = viewModelIncremental.getValue();
                }
            }
        }
        // The view updates use the same masks as the reads above, so a view is only written when
        // the values it depends on were read in this pass.
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSerialIncremental, viewModelIncrementalGetValue);
        }
        // Listener wiring is tied to 0x100 alone. A new view model does not re-attach listeners,
        // because the inverse listeners and callbacks read mViewModel each time they fire.
        if ((dirtyFlags & 0x100L) != 0) {

            this.buttonSerialIncremental.setOnClickListener(this.incrementalClickListener);
            // Installs a text watcher whose only active part is the inverse listener, so each text
            // change on the button calls it after the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.buttonSerialIncremental, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, buttonSerialIncrementalandroidTextAttrChanged);
            this.buttonSerialInitial.setOnClickListener(this.initialClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.buttonSerialInitial, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, buttonSerialInitialandroidTextAttrChanged);
            this.buttonSerialRepeat.setOnClickListener(this.repeatClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.buttonSerialRepeat, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, buttonSerialRepeatandroidTextAttrChanged);
            this.buttonTranslateCancel.setOnClickListener(this.cancelClickListener);
            this.buttonTranslateDone.setOnClickListener(this.doneClickListener);
            // The selected callback and the inverse listener go into one adapter listener, so a
            // selection both calls onSelectDigits and updates the digits LiveData.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerSerialDigits, this.digitsItemSelectedListener, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, spinnerSerialDigitsandroidSelectedItemPositionAttrChanged);
            // Only the inverse listener is wired, so a checked change feeds the isZenkaku LiveData
            // and nothing else.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchSerialZenkaku, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchSerialZenkakuandroidCheckedAttrChanged);
            this.viewSerialTextBackground.setOnClickListener(this.backgroundClickListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSerialInitial, viewModelInitialGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSerialRepeat, viewModelRepeatGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // VISIBLE or INVISIBLE comes from the unboxed showTextKind value worked out above.
            this.layoutSerialZenkaku.setVisibility(viewModelShowTextKindGetValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The position is the unboxed digits value, or 0 when the value is missing.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerSerialDigits, viewModelDigitsGetValueJavaLangObjectNullSafeUnbox);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The library's setChecked adapter leaves the switch alone when it already has that
            // state, which stops the inverse listener from starting a loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSerialZenkaku, viewModelIsZenkakuGetValueJavaLangObjectNullSafeUnbox);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the callback object in the constructor. Ids 1 (background)
        // and 2 (cancel button) both call onClickCancel, and id 6 never reaches here because it
        // belongs to the item-selected callback.
        switch(sourceId) {
            case 1: {
                // Method : onClickCancel
                // localize variables for thread safety
                // mViewModel
                jp.co.lorletia.android.tepra2.SerialTextViewModel mViewModel = this.mViewModel;
                // mViewModel != null
                boolean mViewModelJavaLangObjectNull = false;



                // mViewModel is read once into a local, and a null model makes the click do
                // nothing.
                mViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (mViewModelJavaLangObjectNull) {


                    mViewModel.onClickCancel();
                }
                break;
            }
            case 2: {
                // Method : onClickCancel
                // localize variables for thread safety
                // mViewModel
                jp.co.lorletia.android.tepra2.SerialTextViewModel mViewModel = this.mViewModel;
                // mViewModel != null
                boolean mViewModelJavaLangObjectNull = false;



                mViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (mViewModelJavaLangObjectNull) {


                    mViewModel.onClickCancel();
                }
                break;
            }
            case 3: {
                // Method : onClickDone
                // localize variables for thread safety
                // mViewModel
                jp.co.lorletia.android.tepra2.SerialTextViewModel mViewModel = this.mViewModel;
                // mViewModel != null
                boolean mViewModelJavaLangObjectNull = false;



                mViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (mViewModelJavaLangObjectNull) {


                    // The done button is the only callback that calls onClickDone.
                    mViewModel.onClickDone();
                }
                break;
            }
            case 4: {
                // Method : onClickInitial
                // localize variables for thread safety
                // mViewModel != null
                boolean mViewModelJavaLangObjectNull = false;
                // mViewModel
                jp.co.lorletia.android.tepra2.SerialTextViewModel mViewModel = this.mViewModel;



                mViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (mViewModelJavaLangObjectNull) {


                    // Clicks on the initial button call onClickInitial on the view model.
                    mViewModel.onClickInitial();
                }
                break;
            }
            case 5: {
                // Method : onClickRepeat
                // localize variables for thread safety
                // mViewModel != null
                boolean mViewModelJavaLangObjectNull = false;
                // mViewModel
                jp.co.lorletia.android.tepra2.SerialTextViewModel mViewModel = this.mViewModel;



                mViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (mViewModelJavaLangObjectNull) {


                    // Clicks on the repeat button call onClickRepeat on the view model.
                    mViewModel.onClickRepeat();
                }
                break;
            }
            case 7: {
                // Method : onClickIncremental
                // localize variables for thread safety
                // mViewModel
                jp.co.lorletia.android.tepra2.SerialTextViewModel mViewModel = this.mViewModel;
                // mViewModel != null
                boolean mViewModelJavaLangObjectNull = false;



                mViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (mViewModelJavaLangObjectNull) {


                    // Clicks on the incremental button call onClickIncremental on the view model.
                    mViewModel.onClickIncremental();
                }
                break;
            }
        }
    }
    /**
     * Only the digits spinner is wired to this path, so sourceId is not checked. The adapter view,
     * item view, position and row id are passed on unchanged.
     */
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // Method : onSelectDigits
        // localize variables for thread safety
        // mViewModel != null
        boolean mViewModelJavaLangObjectNull = false;
        // mViewModel
        jp.co.lorletia.android.tepra2.SerialTextViewModel mViewModel = this.mViewModel;



        // A null view model ignores the selection, but the inverse listener installed with the
        // same adapter listener still tries to write the position.
        mViewModelJavaLangObjectNull = (mViewModel) != (null);
        if (mViewModelJavaLangObjectNull) {


            mViewModel.onSelectDigits(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
}
