/*
 * Binds a translate screen's views to a TranslateViewModel. Four spinners select language
 * positions, a switch toggles addOriginal, and two image buttons and three LinearLayouts are shown
 * or hidden from boolean LiveData. Clicks and item selections are forwarded to view model methods.
 * Changes flow through bits in mDirtyFlags: setViewModel, invalidateAll and LiveData notifications
 * set bits and request a rebind, then executeBindings takes and clears the bits, re-reads only the
 * affected LiveData and pushes the values to the views. User edits flow back through
 * inverse-binding listeners that write spinner positions and the switch state into the view
 * model's MutableLiveData.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import jp.co.lorletia.android.tepra2.R;

/**
 * Implements both generated callback Listener interfaces. Each OnItemSelected and OnClickListener
 * instance built in the constructor calls back into this object with its own source id.
 */
public class FragmentTranslateBindingImpl extends FragmentTranslateBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected.Listener, jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag, and each is mapped to its slot
        // in the bindings array. Every slot here must stay below the 19 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_translate_base, 14);
        sViewsWithIds.put(R.id.layout_original_language, 15);
        sViewsWithIds.put(R.id.layout_language_1, 16);
        sViewsWithIds.put(R.id.layout_language_2, 17);
        sViewsWithIds.put(R.id.layout_switch, 18);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Views held only by this subclass; their slots in the bindings array are assigned in the
     * private constructor.
     */
    private final android.widget.ImageButton addLang2Button;
    private final android.widget.LinearLayout addLang2Layout;
    private final android.widget.ImageButton addLang3Button;
    private final android.widget.LinearLayout addLang3Layout;
    private final android.widget.Switch addOriginalSwitch;
    // inverse binding listeners
    private androidx.databinding.InverseBindingListener addOriginalSwitchChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the switch's checked state and writes it into viewModel.addOriginal. If either the
        // view model or its LiveData is null, the user's change is dropped without effect.
        @Override
        public void onChange() {
            // Inverse of viewModel.addOriginal
            boolean callbackArg_0 = addOriginalSwitch.isChecked();
            // localize variables for thread safety
            jp.co.lorletia.android.tepra2.TranslateViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAddOriginal = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.addOriginal != null
            boolean viewModelAddOriginalJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAddOriginal = viewModel.getAddOriginal();

                viewModelAddOriginalJavaLangObjectNull = (viewModelAddOriginal) != (null);
                if (viewModelAddOriginalJavaLangObjectNull) {
                    // setValue updates the LiveData at once, so its observer (slot 5) sets dirty
                    // bit 0x20 and schedules a rebind that pushes the same value back to the
                    // switch.
                    viewModelAddOriginal.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores the first language spinner's selected position into viewModel.language1. Example: the
     * user picks the third entry, so getSelectedItemPosition returns 2 and language1 becomes 2.
     * Slot 3's observer then sets bit 0x8, and the next executeBindings calls
     * setSelectedItemPosition(spinnerTranslateLanguage1, 2).
     */
    private androidx.databinding.InverseBindingListener language1PositionChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of (viewModel.language1)
            int callbackArg_0 = spinnerTranslateLanguage1.getSelectedItemPosition();
            // localize variables for thread safety
            jp.co.lorletia.android.tepra2.TranslateViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLanguage1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.language1 != null
            boolean viewModelLanguage1JavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelLanguage1 = viewModel.getLanguage1();

                viewModelLanguage1JavaLangObjectNull = (viewModelLanguage1) != (null);
                if (viewModelLanguage1JavaLangObjectNull) {
                    viewModelLanguage1.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back for the second language spinner into viewModel.language2, which is observed
     * through slot 0 and dirty bit 0x1.
     */
    private androidx.databinding.InverseBindingListener language2PositionChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of (viewModel.language2)
            int callbackArg_0 = spinnerTranslateLanguage2.getSelectedItemPosition();
            // localize variables for thread safety
            jp.co.lorletia.android.tepra2.TranslateViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLanguage2 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.language2 != null
            boolean viewModelLanguage2JavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelLanguage2 = viewModel.getLanguage2();

                viewModelLanguage2JavaLangObjectNull = (viewModelLanguage2) != (null);
                if (viewModelLanguage2JavaLangObjectNull) {
                    viewModelLanguage2.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back for the third language spinner into viewModel.language3, observed through
     * slot 4 and dirty bit 0x10.
     */
    private androidx.databinding.InverseBindingListener language3PositionChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of (viewModel.language3)
            int callbackArg_0 = spinnerTranslateLanguage3.getSelectedItemPosition();
            // localize variables for thread safety
            jp.co.lorletia.android.tepra2.TranslateViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLanguage3 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.language3 != null
            boolean viewModelLanguage3JavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelLanguage3 = viewModel.getLanguage3();

                viewModelLanguage3JavaLangObjectNull = (viewModelLanguage3) != (null);
                if (viewModelLanguage3JavaLangObjectNull) {
                    viewModelLanguage3.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back for the original-language spinner into viewModel.originalLanguage, observed
     * through slot 7 and dirty bit 0x80.
     */
    private androidx.databinding.InverseBindingListener originalPositionChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of (viewModel.originalLanguage)
            int callbackArg_0 = spinnerTranslateOriginal.getSelectedItemPosition();
            // localize variables for thread safety
            jp.co.lorletia.android.tepra2.TranslateViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOriginalLanguage = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.originalLanguage != null
            boolean viewModelOriginalLanguageJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelOriginalLanguage = viewModel.getOriginalLanguage();

                viewModelOriginalLanguageJavaLangObjectNull = (viewModelOriginalLanguage) != (null);
                if (viewModelOriginalLanguageJavaLangObjectNull) {
                    viewModelOriginalLanguage.setValue(callbackArg_0);
                }
            }
        }
    };
    // listener callbacks
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected language3SelectedCallback;
    /**
     * Each callback is final and built once in the constructor, wrapping this binding with a fixed
     * source id. The same instances are reattached only when bit 0x400 is set.
     */
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected originalSelectedCallback;
    private final android.view.View.OnClickListener backgroundClickCallback;
    private final android.view.View.OnClickListener language2CancelCallback;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected language2SelectedCallback;
    private final android.view.View.OnClickListener cancelCallback;
    private final android.view.View.OnClickListener doneCallback;
    private final android.view.View.OnClickListener language3CancelCallback;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected language1SelectedCallback;

    /**
     * mapBindings walks the root view and fills a 19-element array with the views to bind. The
     * private constructor then casts those entries into fields.
     */
    public FragmentTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Order matters here. The superclass first receives the count of 8 observed LiveData slots and
     * its views. Then this class casts its own views, clears their tags, creates the callbacks,
     * and invalidateAll schedules the first full binding pass.
     */
    private FragmentTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base-class views are passed in the base constructor's parameter order. Each bindings
        // index must match the slot mapBindings filled, or the cast fails at runtime.
        super(bindingComponent, root, 8
            , (android.widget.ImageButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Spinner) bindings[4]
            , (android.view.View) bindings[1]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[14]
            );
        // Tags used to locate views during mapBindings are reset to null once the views are
        // captured.
        this.buttonTranslateCancel.setTag(null);
        this.buttonTranslateDone.setTag(null);
        this.layoutLanguage3.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addLang3Button = (android.widget.ImageButton) bindings[10];
        this.addLang3Button.setTag(null);
        this.addLang3Layout = (android.widget.LinearLayout) bindings[12];
        this.addLang3Layout.setTag(null);
        this.addOriginalSwitch = (android.widget.Switch) bindings[13];
        this.addOriginalSwitch.setTag(null);
        this.addLang2Button = (android.widget.ImageButton) bindings[6];
        this.addLang2Button.setTag(null);
        this.addLang2Layout = (android.widget.LinearLayout) bindings[8];
        this.addLang2Layout.setTag(null);
        // Unlike the other views, the four spinners keep a tag, set here to a fixed string for
        // each. The AdapterView later passed to onSelectLanguage is one of these spinners.
        this.spinnerTranslateLanguage1.setTag("2");
        this.spinnerTranslateLanguage2.setTag("3");
        this.spinnerTranslateLanguage3.setTag("4");
        this.spinnerTranslateOriginal.setTag("1");
        this.viewTranslateBackground.setTag(null);
        // setRootTag links the root view back to this binding.
        setRootTag(root);
        // listeners
        language3SelectedCallback = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 9);
        // Source ids are: 1 background click, 2 cancel, 3 done, 4 original spinner, 5 first
        // language, 6 addLang2Button, 7 second language, 8 addLang3Button, 9 third language. The
        // switch statements in both _internalCallback methods must use the same numbers.
        language1SelectedCallback = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 5);
        backgroundClickCallback = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        language2CancelCallback = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 6);
        language2SelectedCallback = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 7);
        doneCallback = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        cancelCallback = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        language3CancelCallback = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 8);
        originalSelectedCallback = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 4);
        // Replaces the all-ones starting value of mDirtyFlags with 0x400 and requests the first
        // rebind.
        invalidateAll();
    }

    /**
     * Setting only 0x400 is enough for a full rebind. Every value mask in executeBindings (0x601
     * through 0x680) includes 0x400, so one bit re-reads all eight LiveData and reattaches every
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is used because finer pending bits are already covered
                // by 0x400. The lock guards mDirtyFlags, which setters, LiveData callbacks and
                // executeBindings all touch.
                mDirtyFlags = 0x400L;
        }
        // requestRebind is called outside the lock; it schedules executeBindings rather than
        // running it here.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. executeBindings zeroes the field at its start, so
     * this reports false once a pass has taken the bits, until a new change arrives.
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
     * Variable id 1 sets the fragment and id 2 the view model. Any other id returns false, telling
     * the caller this layout does not use that variable. A value of the wrong type for id 1 or 2
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.TranslateFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.TranslateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the fragment. Unlike setViewModel it sets no dirty bit and requests no rebind,
     * and executeBindings never reads mFragment.
     */
    @Override
    public void setFragment(jp.co.lorletia.android.tepra2.TranslateFragment Fragment) {
        this.mFragment = Fragment;
    }
    /**
     * Stores the view model, then sets 0x200, which every value mask includes. The next pass
     * therefore re-reads all LiveData from the new object and moves each observation slot to it.
     * Listeners are not reattached, because they read mViewModel when fired.
     */
    @Override
    public void setViewModel(jp.co.lorletia.android.tepra2.TranslateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Property id 2 is the same id setVariable uses for the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration, so the numbers here and in executeBindings must match: 0
     * language2, 1 hideLang3, 2 showAddLang3, 3 language1, 4 language3, 5 addOriginal, 6
     * showAddLang2, 7 originalLanguage. Returning true asks the base class for a rebind; an
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLanguage2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelHideLang3((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowAddLang3((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLanguage1((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelLanguage3((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelAddOriginal((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelShowAddLang2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelOriginalLanguage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper sets one dirty bit, with slot n mapping to bit 1 << n (slot 0 to 0x1 up
     * to slot 7 to 0x80). The bit is set only for fieldId 0, the id a LiveData change reports; any
     * other fieldId is ignored and returns false.
     */
    private boolean onChangeViewModelLanguage2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLanguage2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHideLang3(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHideLang3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAddLang3(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowAddLang3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLanguage1(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLanguage1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLanguage3(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLanguage3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddOriginal(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAddOriginal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAddLang2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowAddLang2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOriginalLanguage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOriginalLanguage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views in two phases. The value phase reads a LiveData only
     * when its own bit, 0x200 or 0x400 is set, registers observation and unboxes the value; the
     * apply phase pushes values to views under the same masks. Locals default to 0 and false, so a
     * missing view model binds as position 0, unchecked, or the false visibility branch.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared together under the lock. A change arriving while this
        // pass runs sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.language2
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLanguage2 = null;
        java.lang.Integer viewModelLanguage2Get = null;
        int viewModelLanguage2Value = 0;
        // viewModel.hideLang3
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHideLang3 = null;
        java.lang.Boolean viewModelHideLang3Get = null;
        boolean viewModelHideLang3Get_1 = false;
        // viewModel.showAddLang3
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowAddLang3 = null;
        java.lang.Boolean viewModelShowAddLang3Get = null;
        boolean viewModelShowAddLang3Get_1 = false;
        // viewModel.language1
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLanguage1 = null;
        java.lang.Integer viewModelLanguage1Get = null;
        int viewModelLanguage1Value = 0;
        // viewModel.language3
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLanguage3 = null;
        java.lang.Integer viewModelLanguage3Get = null;
        int viewModelLanguage3Value = 0;
        // viewModel.addOriginal
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAddOriginal = null;
        java.lang.Boolean viewModelAddOriginalGet = null;
        boolean viewModelAddOriginalGet_1 = false;
        // viewModel.showAddLang2
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowAddLang2 = null;
        java.lang.Boolean viewModelShowAddLang2Get = null;
        boolean viewModelShowAddLang2Get_1 = false;
        // viewModel.originalLanguage
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOriginalLanguage = null;
        java.lang.Integer viewModelOriginalLanguageGet = null;
        int viewModelOriginalLanguageValue = 0;
        // viewModel
        jp.co.lorletia.android.tepra2.TranslateViewModel viewModel = mViewModel;

        // Gate for the whole value phase: 0x6ff covers the full-rebind bit 0x400, the view-model
        // bit 0x200 and the eight field bits 0x1 to 0x80.
        if ((dirtyFlags & 0x6ffL) != 0) {

            // Each block's mask is 0x600 plus that LiveData's own bit. For example, 0x601 fires
            // when language2 changed (0x1), the view model was replaced (0x200) or everything was
            // invalidated (0x400).
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // read viewModel.language2
                    viewModelLanguage2 = viewModel.getLanguage2();
                }
                // Moves slot 0's observation to the current LiveData, or drops it when null, so a
                // replaced view model no longer drives this spinner.
                updateLiveDataRegistration(0, viewModelLanguage2);
                if (viewModelLanguage2 != null) {
                    // read viewModel.language2.getValue()
                    viewModelLanguage2Get = viewModelLanguage2.getValue();
                }
                // safeUnbox turns a null Integer into 0, so an unset language2 selects the first
                // spinner position.
                viewModelLanguage2Value = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLanguage2Get);
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hideLang3
                    viewModelHideLang3 = viewModel.getHideLang3();
                }
                updateLiveDataRegistration(1, viewModelHideLang3);
                if (viewModelHideLang3 != null) {
                    // read viewModel.hideLang3.getValue()
                    viewModelHideLang3Get = viewModelHideLang3.getValue();
                }
                // A null hideLang3 unboxes to false, which leaves layoutLanguage3 visible.
                viewModelHideLang3Get_1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHideLang3Get);
                if ((dirtyFlags & 0x602L) != 0) {
                    if (viewModelHideLang3Get_1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showAddLang3
                    viewModelShowAddLang3 = viewModel.getShowAddLang3();
                }
                updateLiveDataRegistration(2, viewModelShowAddLang3);
                if (viewModelShowAddLang3 != null) {
                    // read viewModel.showAddLang3.getValue()
                    viewModelShowAddLang3Get = viewModelShowAddLang3.getValue();
                }
                // The same null-to-false rule applies to showAddLang3, so the add button stays
                // visible and its layout gone.
                viewModelShowAddLang3Get_1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAddLang3Get);
                if ((dirtyFlags & 0x604L) != 0) {
                    if (viewModelShowAddLang3Get_1) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    // read viewModel.language1
                    viewModelLanguage1 = viewModel.getLanguage1();
                }
                updateLiveDataRegistration(3, viewModelLanguage1);
                if (viewModelLanguage1 != null) {
                    // read viewModel.language1.getValue()
                    viewModelLanguage1Get = viewModelLanguage1.getValue();
                }
                viewModelLanguage1Value = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLanguage1Get);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModel != null) {
                    // read viewModel.language3
                    viewModelLanguage3 = viewModel.getLanguage3();
                }
                updateLiveDataRegistration(4, viewModelLanguage3);
                if (viewModelLanguage3 != null) {
                    // read viewModel.language3.getValue()
                    viewModelLanguage3Get = viewModelLanguage3.getValue();
                }
                viewModelLanguage3Value = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLanguage3Get);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addOriginal
                    viewModelAddOriginal = viewModel.getAddOriginal();
                }
                updateLiveDataRegistration(5, viewModelAddOriginal);
                if (viewModelAddOriginal != null) {
                    // read viewModel.addOriginal.getValue()
                    viewModelAddOriginalGet = viewModelAddOriginal.getValue();
                }
                // A null addOriginal value leaves the switch unchecked.
                viewModelAddOriginalGet_1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAddOriginalGet);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showAddLang2
                    viewModelShowAddLang2 = viewModel.getShowAddLang2();
                }
                updateLiveDataRegistration(6, viewModelShowAddLang2);
                if (viewModelShowAddLang2 != null) {
                    // read viewModel.showAddLang2.getValue()
                    viewModelShowAddLang2Get = viewModelShowAddLang2.getValue();
                }
                viewModelShowAddLang2Get_1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAddLang2Get);
                if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModelShowAddLang2Get_1) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    // read viewModel.originalLanguage
                    viewModelOriginalLanguage = viewModel.getOriginalLanguage();
                }
                updateLiveDataRegistration(7, viewModelOriginalLanguage);
                if (viewModelOriginalLanguage != null) {
                    // read viewModel.originalLanguage.getValue()
                    viewModelOriginalLanguageGet = viewModelOriginalLanguage.getValue();
                }
                viewModelOriginalLanguageValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOriginalLanguageGet);
            }
        }

        // Runs only when 0x400 is set, meaning the first pass after construction or after a later
        // invalidateAll. Listeners are attached here rather than per value change, because they
        // read mViewModel at the moment they fire.
        if ((dirtyFlags & 0x400L) != 0) {
            this.buttonTranslateCancel.setOnClickListener(cancelCallback);
            this.buttonTranslateDone.setOnClickListener(doneCallback);
            this.addLang3Button.setOnClickListener(language3CancelCallback);
            // The switch gets no plain change listener, only the inverse listener that writes back
            // to addOriginal.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.addOriginalSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, addOriginalSwitchChanged);
            this.addLang2Button.setOnClickListener(language2CancelCallback);
            // Each spinner gets its forwarding callback for onSelectLanguage and its inverse
            // listener for the position, with no nothing-selected handler.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerTranslateLanguage1, language1SelectedCallback, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)language1PositionChanged);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerTranslateLanguage2, language2SelectedCallback, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)language2PositionChanged);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerTranslateLanguage3, language3SelectedCallback, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)language3PositionChanged);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerTranslateOriginal, originalSelectedCallback, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)originalPositionChanged);
            this.viewTranslateBackground.setOnClickListener(backgroundClickCallback);
        }
        // Visibility values are the View constants 0 VISIBLE, 4 INVISIBLE and 8 GONE. INVISIBLE
        // keeps layoutLanguage3's space in the layout while it is hidden.
        if ((dirtyFlags & 0x602L) != 0) {
            this.layoutLanguage3.setVisibility(((viewModelHideLang3Get_1) ? (4) : (0)));
        }
        // The add button and its layout swap. When showAddLang3 is true the button is INVISIBLE
        // (4) and the layout VISIBLE (0). When false the button is VISIBLE and the layout GONE
        // (8), so the layout takes no space.
        if ((dirtyFlags & 0x604L) != 0) {
            this.addLang3Button.setVisibility(((viewModelShowAddLang3Get_1) ? (4) : (0)));
            this.addLang3Layout.setVisibility(((viewModelShowAddLang3Get_1) ? (0) : (8)));
        }
        if ((dirtyFlags & 0x620L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.addOriginalSwitch, viewModelAddOriginalGet_1);
        }
        // The same swap applies to the second language's add button and layout under showAddLang2.
        if ((dirtyFlags & 0x640L) != 0) {
            this.addLang2Button.setVisibility(((viewModelShowAddLang2Get_1) ? (4) : (0)));
            this.addLang2Layout.setVisibility(((viewModelShowAddLang2Get_1) ? (0) : (8)));
        }
        // Spinner positions are pushed last, after listeners and visibility. Each spinner uses its
        // own mask, so changing one language leaves the others' selections untouched.
        if ((dirtyFlags & 0x608L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerTranslateLanguage1, viewModelLanguage1Value);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerTranslateLanguage2, viewModelLanguage2Value);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerTranslateLanguage3, viewModelLanguage3Value);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerTranslateOriginal, viewModelOriginalLanguageValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        jp.co.lorletia.android.tepra2.TranslateViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // All four spinners call the same onSelectLanguage with the AdapterView, row view,
        // position and row id. Only the AdapterView argument tells the view model which spinner
        // changed. Ids 4, 5, 7 and 9 are the original, first, second and third spinners.
        // Selections are ignored while no view model is bound.
        switch(sourceId) {
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectLanguage(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectLanguage(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
                }
                break;
            }
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectLanguage(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectLanguage(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.lorletia.android.tepra2.TranslateViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Done is id 3. The background view (id 1) and the cancel button (id 2) both call
        // onClickCancel, so a click on the background has the same effect as cancel. Ids without a
        // case do nothing, and so does any click while mViewModel is null.
        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickDone();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
            // Clicks on addLang3Button (id 8) go to onClickLanguage3Cancel.
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickLanguage3Cancel();
                }
                break;
            }
            // Clicks on addLang2Button (id 6) go to onClickLanguage2Cancel.
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickLanguage2Cancel();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
