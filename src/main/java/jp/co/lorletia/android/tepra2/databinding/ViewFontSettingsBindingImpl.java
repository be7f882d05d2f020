/*
 * Binds a font-settings panel to a DocumentViewModel. It collects the panel's views once and wires
 * their clicks and the font-size spinner to view-model methods. It mirrors the model's LiveData
 * flags, two ObservableInts and a font-size string onto enabled state, clickability, alpha,
 * visibility, icons and text. Change callbacks and setters OR bits into the shared long
 * mDirtyFlags under the object lock, and executeBindings takes and clears that mask, then
 * refreshes only the views whose bits were set. Clicks return through numbered callback objects
 * and are forwarded only while a model is set. A nested table-data binding is owned as a child: it
 * is invalidated, given the model and lifecycle owner, and executed along with this binding.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements both callback listener interfaces so that each numbered OnClickListener or
 * OnItemSelected built in the constructor calls back into this instance with its own source id,
 * which the two _internalCallback methods then switch on to pick a view-model method.
 */
public class ViewFontSettingsBindingImpl extends ViewFontSettingsBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener, jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected.Listener {

    /**
     * Describes the single included layout: slot 0, the root, contains view_table_data, and its
     * binding is placed in slot 26 of the bindings array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots 27 through 37, so mapBindings
     * can still return them to the base class constructor even though nothing here writes to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 38 must equal the array size passed to mapBindings in the public constructor; every
        // slot index read in the private constructor, from 0 up to 37, has to stay below it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, 
            new String[] {"view_table_data"},
            new int[] {26},
            new int[] {jp.co.lorletia.android.tepra2.R.layout.view_table_data});
        // These slot numbers must agree with the indices cast in the private constructor, for
        // example bindings[27] is read as the ScrollView and bindings[31] as a Space, so changing
        // one side without the other breaks the casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.scrollview_font_settings, 27);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.space_top, 28);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_text_delete, 29);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_font, 30);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.spinner_font, 31);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_bold, 32);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_order_label, 33);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_order_buttons, 34);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_text_box, 35);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_text_align_horizontal, 36);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.radiogroup_text_align_vertical, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views are held privately, assigned once in the private constructor from their slots,
     * and after that are driven only from executeBindings; mboundView8 is also read back by the
     * inverse text listener.
     */
    @Nullable
    private final android.widget.ImageButton mboundView1;
    @Nullable
    private final com.google.android.material.button.MaterialButton mboundView11;
    @Nullable
    private final android.widget.ImageButton mboundView12;
    @Nullable
    private final android.widget.Button mboundView13;
    @Nullable
    private final android.widget.Button mboundView14;
    @Nullable
    private final android.widget.Button mboundView15;
    @Nullable
    private final android.widget.Button mboundView16;
    @Nullable
    private final android.widget.ImageButton mboundView2;
    @Nullable
    private final android.widget.ImageButton mboundView3;
    @Nullable
    private final android.widget.ImageButton mboundView4;
    @Nullable
    private final android.widget.ImageButton mboundView6;
    /**
     * Shows the font-size text; it is written from viewModel.fontSize and read back by
     * mboundView8androidTextAttrChanged, so both directions of the font-size binding go through
     * this one TextView.
     */
    @Nullable
    private final android.widget.TextView mboundView8;
    // listeners
    private OnCheckedChangeListenerImpl mFixedStatusListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the TextView's text changes, through the watcher attached on the
        // full-refresh pass of executeBindings, and pushes the new text into viewModel.fontSize.
        // It does nothing while no model is set or while the model's fontSize LiveData is null.
        // When that LiveData is observed, the write marks bit 0x10000 and the next pass writes the
        // same text back; the binding adapter's setText skips text whose contents have not
        // changed, which keeps the two directions from looping.
        @Override
        public void onChange() {
            // Inverse of viewModel.fontSize
            //         is viewModel.fontSize.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel
            jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
            // viewModel.fontSize
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFontSize = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelFontSize = viewModel.getFontSize();

                boolean viewModelFontSizeJavaLangObjectNull = false;
                viewModelFontSizeJavaLangObjectNull = (viewModelFontSize) != (null);
                if (viewModelFontSizeJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which holds here because text
                    // watchers fire on the UI thread.
                    viewModelFontSize.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    // Callback Listeners
    private final android.view.View.OnClickListener mCallback112;
    /**
     * Each callback is created once in the constructor with its own source id and attached to one
     * view in executeBindings; mCallback108, for example, carries id 6, is attached to
     * mboundView6, and a click there reaches case 6 and onClickFont.
     */
    private final android.view.View.OnClickListener mCallback108;
    private final android.view.View.OnClickListener mCallback113;
    /**
     * The one item-selection callback, id 7, attached to spinnerFontSize; it arrives in
     * _internalCallbackOnItemSelected, which serves only this source and therefore does not switch
     * on the id.
     */
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback109;
    private final android.view.View.OnClickListener mCallback106;
    private final android.view.View.OnClickListener mCallback118;
    private final android.view.View.OnClickListener mCallback122;
    private final android.view.View.OnClickListener mCallback110;
    private final android.view.View.OnClickListener mCallback107;
    private final android.view.View.OnClickListener mCallback111;
    private final android.view.View.OnClickListener mCallback123;
    private final android.view.View.OnClickListener mCallback119;
    private final android.view.View.OnClickListener mCallback104;
    private final android.view.View.OnClickListener mCallback116;
    private final android.view.View.OnClickListener mCallback120;
    private final android.view.View.OnClickListener mCallback117;
    private final android.view.View.OnClickListener mCallback105;
    private final android.view.View.OnClickListener mCallback121;
    private final android.view.View.OnClickListener mCallback114;
    private final android.view.View.OnClickListener mCallback115;
    private final android.view.View.OnClickListener mCallback103;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Has mapBindings walk the inflated root once and collect 38 views by slot, using the include
     * table and the id table above, then passes the filled array to the private constructor.
     */
    public ViewFontSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Assigns views from fixed slots, clears their tags, registers the child binding and tags the
     * root, then builds every callback before invalidateAll, so the first binding pass finds all
     * listeners ready to attach.
     */
    private ViewFontSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 18 is the number of observable local fields this binding tracks, ids 0 to 17,
        // matching the cases in onFieldChange; each cast reads a fixed slot and throws
        // ClassCastException if the layout's view type at that slot changes.
        super(bindingComponent, root, 18
            , (android.widget.ToggleButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ToggleButton) bindings[10]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.RadioGroup) bindings[37]
            , (android.widget.ScrollView) bindings[27]
            , (android.widget.Space) bindings[28]
            , (android.widget.Space) bindings[31]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Switch) bindings[17]
            , (jp.co.lorletia.android.tepra2.databinding.ViewTableDataBinding) bindings[26]
            );
        // Tags are cleared only after mapBindings has finished reading them to locate the slots,
        // so this order must stay after the super call.
        this.buttonBold.setTag(null);
        this.buttonFont.setTag(null);
        this.buttonItalic.setTag(null);
        this.layoutTextAlignVertical.setTag(null);
        // Slot 0 is the root ConstraintLayout, the same view the include table attaches
        // view_table_data to.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.google.android.material.button.MaterialButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.Button) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.Button) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.Button) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.radioAlignCenter.setTag(null);
        this.radioAlignLeft.setTag(null);
        this.radioAlignRight.setTag(null);
        this.radioAlignVerticalBottom.setTag(null);
        this.radioAlignVerticalCenter.setTag(null);
        this.radioAlignVerticalTop.setTag(null);
        this.radiogroupTextAlign.setTag(null);
        this.spinnerFontSize.setTag(null);
        this.switchFixed.setTag(null);
        // Makes viewTableData a child of this binding, so its rebind requests are routed through
        // this binding and run from the end of executeBindings.
        setContainedBinding(this.viewTableData);
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback112 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 10);
        mCallback108 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 6);
        mCallback113 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 11);
        mCallback109 = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 7);
        mCallback106 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 4);
        mCallback118 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 16);
        mCallback122 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 20);
        mCallback110 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 8);
        mCallback107 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 5);
        mCallback111 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 9);
        mCallback123 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 21);
        mCallback119 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 17);
        mCallback104 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        mCallback116 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 14);
        mCallback120 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 18);
        mCallback117 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 15);
        mCallback105 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        mCallback121 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 19);
        mCallback114 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 12);
        mCallback115 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 13);
        mCallback103 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        // Called last so that every field and callback exists before the first binding pass is
        // requested; the pass then attaches all listeners and reads every value.
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x80000, the full-refresh bit that every mask in executeBindings
     * contains, so the next pass recomputes all values and also runs the listener setup gated on
     * 0x80000 alone. Plain assignment suffices because that bit already selects every block. The
     * child is invalidated as well before a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        viewTableData.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any dirty bit is set here or the child has its own pending work;
     * the lock covers only the read of mDirtyFlags, not the query on the child.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTableData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 2, the view model, and returns false for any other id without
     * touching state; a value of another type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setViewModel((jp.co.lorletia.android.tepra2.DocumentViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the model before marking bit 0x40000, which every per-property mask includes, so the
     * next pass re-reads each property from the new model and moves every observer registration to
     * it. notifyPropertyChanged(2) uses the same id that setVariable accepts. A null model is
     * allowed: every read then stays null, each flag unboxes to false, and the font-size text is
     * set to null.
     */
    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.DocumentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Hands the same owner to the child so LiveData in both bindings is observed against one
     * lifecycle; without an owner the LiveData registrations made in executeBindings do not
     * deliver changes.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTableData.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each observed field has a local id from 0 to 17, fixed when executeBindings registers it,
     * and a change sets bit 1 << id in mDirtyFlags; for example fontSize has id 16 and sets
     * 0x10000. The two bits above, 0x40000 and 0x80000, belong to setViewModel and invalidateAll.
     * A true return makes the base class request a rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableTextVertical((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEnableGroup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEnableTextAlign((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEnableBack((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelEnableBold((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowTranslate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelGroupButton((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewTableData((jp.co.lorletia.android.tepra2.databinding.ViewTableDataBinding) object, fieldId);
            case 8 :
                return onChangeViewModelTextVerticalButton((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelEnableFontSize((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelEnableTraslate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelEnableItalic((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelEnableFont((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelEnableFront((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelEnableForward((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelEnableTextFixed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelFontSize((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelEnableBackword((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that LiveData and ObservableInt report, marks bit
     * 0x1; any other field id returns false so no rebind follows. The same shape repeats in each
     * handler below with its own bit. Bit 0x1 drives the alpha and clickability of mboundView3.
     */
    private boolean onChangeViewModelEnableTextVertical(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableTextVertical, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass re-read enableGroup, which sets the alpha and clickability of
     * mboundView4.
     */
    private boolean onChangeViewModelEnableGroup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives all six alignment radio buttons together with layoutTextAlignVertical and
     * radiogroupTextAlign, from the single enableTextAlign flag.
     */
    private boolean onChangeViewModelEnableTextAlign(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableTextAlign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes the next pass update the alpha and clickability of mboundView16, whose click
     * calls onClickBack.
     */
    private boolean onChangeViewModelEnableBack(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 makes the next pass update the alpha and clickability of buttonBold.
     */
    private boolean onChangeViewModelEnableBold(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableBold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 makes the next pass update the visibility of mboundView11 and mboundView12
     * together.
     */
    private boolean onChangeViewModelShowTranslate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowTranslate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 makes the next pass set the icon of mboundView4 from the group button resource id.
     */
    private boolean onChangeViewModelGroupButton(androidx.databinding.ObservableInt ViewModelGroupButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is the one bit left out of the 0xfff7f guard in executeBindings and out of every
     * apply mask, so a change reported by the child recomputes nothing here; the child's own pass
     * still runs at the end of executeBindings.
     */
    private boolean onChangeViewTableData(jp.co.lorletia.android.tepra2.databinding.ViewTableDataBinding ViewTableData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 makes the next pass set the icon of mboundView3, independently of the 0x1 bit that
     * dims it.
     */
    private boolean onChangeViewModelTextVerticalButton(androidx.databinding.ObservableInt ViewModelTextVerticalButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 makes the next pass set only the enabled state of spinnerFontSize.
     */
    private boolean onChangeViewModelEnableFontSize(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableFontSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 makes the next pass update mboundView11's alpha and clickability and
     * mboundView12's enabled state and clickability.
     */
    private boolean onChangeViewModelEnableTraslate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableTraslate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 makes the next pass update the alpha and clickability of buttonItalic.
     */
    private boolean onChangeViewModelEnableItalic(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableItalic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 makes the next pass update buttonFont and mboundView6, both of which call
     * onClickFont, and the clickability of spinnerFontSize.
     */
    private boolean onChangeViewModelEnableFont(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableFont, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 makes the next pass update the alpha and clickability of mboundView13.
     */
    private boolean onChangeViewModelEnableFront(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableFront, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 makes the next pass update the alpha and clickability of mboundView14.
     */
    private boolean onChangeViewModelEnableForward(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableForward, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 makes the next pass set both the enabled state and the clickability of
     * switchFixed.
     */
    private boolean onChangeViewModelEnableTextFixed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableTextFixed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 makes the next pass rewrite mboundView8's text; the inverse listener's own write
     * to fontSize also lands here.
     */
    private boolean onChangeViewModelFontSize(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFontSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 makes the next pass update the alpha and clickability of mboundView15.
     */
    private boolean onChangeViewModelEnableBackword(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableBackword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two halves sharing one local mask: first it reads view-model values for each dirty
     * group and re-registers that group's observer, then it applies the results to views under the
     * same masks. Each mask is a field's own bit plus 0x40000 and 0x80000, for example 0xc0010 for
     * enableBold. Worked case: enableBold becomes false, onFieldChange sets 0x10, only the 0xc0010
     * blocks run, buttonBold's alpha becomes 0.8 and it is made unclickable.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a change arriving during this pass
        // sets fresh bits for a later pass instead of being lost or applied twice.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableTextVertical = null;
        java.lang.Boolean viewModelEnableTextVerticalGetValue = null;
        boolean safeUnboxViewModelEnableTextVerticalGetValue = false;
        float viewModelEnableTextVerticalFloat1fFloat03f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableGroup = null;
        java.lang.Boolean viewModelEnableGroupGetValue = null;
        boolean safeUnboxViewModelEnableGroupGetValue = false;
        float viewModelEnableGroupFloat1fFloat05f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableTextAlign = null;
        java.lang.Boolean viewModelEnableTextAlignGetValue = null;
        boolean safeUnboxViewModelEnableTextAlignGetValue = false;
        float viewModelEnableTextAlignFloat1fFloat05f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableBack = null;
        java.lang.Boolean viewModelEnableBackGetValue = null;
        boolean safeUnboxViewModelEnableBackGetValue = false;
        float viewModelEnableBackFloat1fFloat03f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableBold = null;
        java.lang.Boolean viewModelEnableBoldGetValue = null;
        boolean safeUnboxViewModelEnableBoldGetValue = false;
        float viewModelEnableBoldFloat1fFloat08f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowTranslate = null;
        java.lang.Boolean viewModelShowTranslateGetValue = null;
        int viewModelShowTranslateViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableInt viewModelGroupButton = null;
        int viewModelGroupButtonGet = 0;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelFixedStatusListener = null;
        androidx.databinding.ObservableInt viewModelTextVerticalButton = null;
        int viewModelTextVerticalButtonGet = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableFontSize = null;
        java.lang.Boolean viewModelEnableFontSizeGetValue = null;
        boolean safeUnboxViewModelEnableFontSizeGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableTraslate = null;
        java.lang.Boolean viewModelEnableTraslateGetValue = null;
        boolean safeUnboxViewModelEnableTraslateGetValue = false;
        float viewModelEnableTraslateFloat1fFloat05f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableItalic = null;
        java.lang.Boolean viewModelEnableItalicGetValue = null;
        boolean safeUnboxViewModelEnableItalicGetValue = false;
        float viewModelEnableItalicFloat1fFloat08f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableFont = null;
        java.lang.Boolean viewModelEnableFontGetValue = null;
        boolean safeUnboxViewModelEnableFontGetValue = false;
        float viewModelEnableFontFloat1fFloat08f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableFront = null;
        java.lang.Boolean viewModelEnableFrontGetValue = null;
        boolean safeUnboxViewModelEnableFrontGetValue = false;
        float viewModelEnableFrontFloat1fFloat03f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableForward = null;
        java.lang.Boolean viewModelEnableForwardGetValue = null;
        boolean safeUnboxViewModelEnableForwardGetValue = false;
        float viewModelEnableForwardFloat1fFloat03f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableTextFixed = null;
        java.lang.Boolean viewModelEnableTextFixedGetValue = null;
        boolean safeUnboxViewModelEnableTextFixedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFontSize = null;
        java.lang.String viewModelFontSizeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableBackword = null;
        java.lang.Boolean viewModelEnableBackwordGetValue = null;
        boolean safeUnboxViewModelEnableBackwordGetValue = false;
        float viewModelEnableBackwordFloat1fFloat03f = 0;
        // Read once so the whole pass works from one model even if setViewModel runs meanwhile.
        jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;

        // 0xfff7f covers every bit from 0x1 to 0x80000 except 0x80, so a pass caused only by the
        // child binding skips all view-model reads.
        if ((dirtyFlags & 0xfff7fL) != 0) {


            if ((dirtyFlags & 0xc0001L) != 0) {

                    // With a null model the LiveData stays null, and registering null at id 0
                    // drops any earlier observer instead of keeping one on the previous model.
                    if (viewModel != null) {
                        // read viewModel.enableTextVertical
                        viewModelEnableTextVertical = viewModel.getEnableTextVertical();
                    }
                    // The 0 passed here is the local field id that comes back through
                    // onFieldChange case 0 when this LiveData changes.
                    updateLiveDataRegistration(0, viewModelEnableTextVertical);


                    if (viewModelEnableTextVertical != null) {
                        // read viewModel.enableTextVertical.getValue()
                        viewModelEnableTextVerticalGetValue = viewModelEnableTextVertical.getValue();
                    }


                    // safeUnbox turns a null Boolean, whether from a null model, a null LiveData
                    // or a null value, into false.
                    safeUnboxViewModelEnableTextVerticalGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableTextVerticalGetValue);
                if((dirtyFlags & 0xc0001L) != 0) {
                    if(safeUnboxViewModelEnableTextVerticalGetValue) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // An enabled flag draws at full opacity and a disabled one at 0.3, so a null
                    // or false value dims mboundView3 to 30 percent.
                    viewModelEnableTextVerticalFloat1fFloat03f = ((safeUnboxViewModelEnableTextVerticalGetValue) ? (1.0f) : (0.3f));
            }
            if ((dirtyFlags & 0xc0002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableGroup
                        viewModelEnableGroup = viewModel.getEnableGroup();
                    }
                    updateLiveDataRegistration(1, viewModelEnableGroup);


                    if (viewModelEnableGroup != null) {
                        // read viewModel.enableGroup.getValue()
                        viewModelEnableGroupGetValue = viewModelEnableGroup.getValue();
                    }


                    safeUnboxViewModelEnableGroupGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableGroupGetValue);
                if((dirtyFlags & 0xc0002L) != 0) {
                    if(safeUnboxViewModelEnableGroupGetValue) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // The group control dims to 0.5 rather than 0.3 when disabled.
                    viewModelEnableGroupFloat1fFloat05f = ((safeUnboxViewModelEnableGroupGetValue) ? (1.0f) : (0.5f));
            }
            if ((dirtyFlags & 0xc0004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableTextAlign
                        viewModelEnableTextAlign = viewModel.getEnableTextAlign();
                    }
                    updateLiveDataRegistration(2, viewModelEnableTextAlign);


                    if (viewModelEnableTextAlign != null) {
                        // read viewModel.enableTextAlign.getValue()
                        viewModelEnableTextAlignGetValue = viewModelEnableTextAlign.getValue();
                    }


                    safeUnboxViewModelEnableTextAlignGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableTextAlignGetValue);
                if((dirtyFlags & 0xc0004L) != 0) {
                    if(safeUnboxViewModelEnableTextAlignGetValue) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // Alignment controls dim to 0.5 when disabled; the value is applied to
                    // layoutTextAlignVertical and radiogroupTextAlign, not to each radio.
                    viewModelEnableTextAlignFloat1fFloat05f = ((safeUnboxViewModelEnableTextAlignGetValue) ? (1.0f) : (0.5f));
            }
            if ((dirtyFlags & 0xc0008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableBack
                        viewModelEnableBack = viewModel.getEnableBack();
                    }
                    updateLiveDataRegistration(3, viewModelEnableBack);


                    if (viewModelEnableBack != null) {
                        // read viewModel.enableBack.getValue()
                        viewModelEnableBackGetValue = viewModelEnableBack.getValue();
                    }


                    safeUnboxViewModelEnableBackGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableBackGetValue);
                if((dirtyFlags & 0xc0008L) != 0) {
                    if(safeUnboxViewModelEnableBackGetValue) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // mboundView16 dims to 0.3 when enableBack is false or null.
                    viewModelEnableBackFloat1fFloat03f = ((safeUnboxViewModelEnableBackGetValue) ? (1.0f) : (0.3f));
            }
            if ((dirtyFlags & 0xc0010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableBold
                        viewModelEnableBold = viewModel.getEnableBold();
                    }
                    updateLiveDataRegistration(4, viewModelEnableBold);


                    if (viewModelEnableBold != null) {
                        // read viewModel.enableBold.getValue()
                        viewModelEnableBoldGetValue = viewModelEnableBold.getValue();
                    }


                    safeUnboxViewModelEnableBoldGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableBoldGetValue);
                if((dirtyFlags & 0xc0010L) != 0) {
                    if(safeUnboxViewModelEnableBoldGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // Bold uses the lighter disabled alpha of 0.8.
                    viewModelEnableBoldFloat1fFloat08f = ((safeUnboxViewModelEnableBoldGetValue) ? (1.0f) : (0.8f));
            }
            if ((dirtyFlags & 0xc0020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showTranslate
                        viewModelShowTranslate = viewModel.getShowTranslate();
                    }
                    updateLiveDataRegistration(5, viewModelShowTranslate);


                    if (viewModelShowTranslate != null) {
                        // read viewModel.showTranslate.getValue()
                        viewModelShowTranslateGetValue = viewModelShowTranslate.getValue();
                    }


                    // Unlike the other flags this one drives visibility rather than alpha;
                    // INVISIBLE keeps the two translate views' space in the layout.
                    boolean safeUnboxViewModelShowTranslateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowTranslateGetValue);
                if((dirtyFlags & 0xc0020L) != 0) {
                    if(safeUnboxViewModelShowTranslateGetValue) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }


                    // View.VISIBLE or View.INVISIBLE
                    viewModelShowTranslateViewVISIBLEViewINVISIBLE = ((safeUnboxViewModelShowTranslateGetValue) ? (0) : (4));
            }
            if ((dirtyFlags & 0xc0040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupButton
                        viewModelGroupButton = viewModel.getGroupButton();
                    }
                    // An ObservableInt is registered with updateRegistration rather than the
                    // LiveData variant, so its changes reach onFieldChange case 6 without needing
                    // a lifecycle owner.
                    updateRegistration(6, viewModelGroupButton);


                    // A null model or field leaves the resource id at 0, and that 0 is what the
                    // apply step passes to setImageResource.
                    if (viewModelGroupButton != null) {
                        // read viewModel.groupButton.get()
                        viewModelGroupButtonGet = viewModelGroupButton.get();
                    }
            }
            // Mask 0xc0000 means this runs only when the model itself changes or on a full
            // refresh; one listener object is created lazily and re-pointed at each new model
            // instead of being allocated per pass.
            if ((dirtyFlags & 0xc0000L) != 0) {

                    // With a null model the listener passed on stays null, which clears the
                    // switch's checked-change listener when it is applied later in this pass.
                    if (viewModel != null) {
                        // read viewModel::executeOnFixedStatusChanged
                        viewModelFixedStatusListener = (((mFixedStatusListener == null) ? (mFixedStatusListener = new OnCheckedChangeListenerImpl()) : mFixedStatusListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textVerticalButton
                        viewModelTextVerticalButton = viewModel.getTextVerticalButton();
                    }
                    updateRegistration(8, viewModelTextVerticalButton);


                    if (viewModelTextVerticalButton != null) {
                        // read viewModel.textVerticalButton.get()
                        viewModelTextVerticalButtonGet = viewModelTextVerticalButton.get();
                    }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableFontSize
                        viewModelEnableFontSize = viewModel.getEnableFontSize();
                    }
                    updateLiveDataRegistration(9, viewModelEnableFontSize);


                    if (viewModelEnableFontSize != null) {
                        // read viewModel.enableFontSize.getValue()
                        viewModelEnableFontSizeGetValue = viewModelEnableFontSize.getValue();
                    }


                    // enableFontSize yields only a boolean and no alpha, so spinnerFontSize is
                    // enabled or disabled without being dimmed.
                    safeUnboxViewModelEnableFontSizeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableFontSizeGetValue);
            }
            if ((dirtyFlags & 0xc0400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableTraslate
                        viewModelEnableTraslate = viewModel.getEnableTraslate();
                    }
                    updateLiveDataRegistration(10, viewModelEnableTraslate);


                    if (viewModelEnableTraslate != null) {
                        // read viewModel.enableTraslate.getValue()
                        viewModelEnableTraslateGetValue = viewModelEnableTraslate.getValue();
                    }


                    safeUnboxViewModelEnableTraslateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableTraslateGetValue);
                if((dirtyFlags & 0xc0400L) != 0) {
                    if(safeUnboxViewModelEnableTraslateGetValue) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }


                    // The translate controls dim to 0.5 when enableTraslate is false or null.
                    viewModelEnableTraslateFloat1fFloat05f = ((safeUnboxViewModelEnableTraslateGetValue) ? (1.0f) : (0.5f));
            }
            if ((dirtyFlags & 0xc0800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableItalic
                        viewModelEnableItalic = viewModel.getEnableItalic();
                    }
                    updateLiveDataRegistration(11, viewModelEnableItalic);


                    if (viewModelEnableItalic != null) {
                        // read viewModel.enableItalic.getValue()
                        viewModelEnableItalicGetValue = viewModelEnableItalic.getValue();
                    }


                    safeUnboxViewModelEnableItalicGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableItalicGetValue);
                if((dirtyFlags & 0xc0800L) != 0) {
                    if(safeUnboxViewModelEnableItalicGetValue) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // Italic uses the lighter disabled alpha of 0.8, like bold.
                    viewModelEnableItalicFloat1fFloat08f = ((safeUnboxViewModelEnableItalicGetValue) ? (1.0f) : (0.8f));
            }
            if ((dirtyFlags & 0xc1000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableFont
                        viewModelEnableFont = viewModel.getEnableFont();
                    }
                    updateLiveDataRegistration(12, viewModelEnableFont);


                    if (viewModelEnableFont != null) {
                        // read viewModel.enableFont.getValue()
                        viewModelEnableFontGetValue = viewModelEnableFont.getValue();
                    }


                    safeUnboxViewModelEnableFontGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableFontGetValue);
                if((dirtyFlags & 0xc1000L) != 0) {
                    if(safeUnboxViewModelEnableFontGetValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // Font controls use the lighter disabled alpha of 0.8.
                    viewModelEnableFontFloat1fFloat08f = ((safeUnboxViewModelEnableFontGetValue) ? (1.0f) : (0.8f));
            }
            if ((dirtyFlags & 0xc2000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableFront
                        viewModelEnableFront = viewModel.getEnableFront();
                    }
                    updateLiveDataRegistration(13, viewModelEnableFront);


                    if (viewModelEnableFront != null) {
                        // read viewModel.enableFront.getValue()
                        viewModelEnableFrontGetValue = viewModelEnableFront.getValue();
                    }


                    safeUnboxViewModelEnableFrontGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableFrontGetValue);
                if((dirtyFlags & 0xc2000L) != 0) {
                    if(safeUnboxViewModelEnableFrontGetValue) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                    // mboundView13 dims to 0.3 when enableFront is false or null.
                    viewModelEnableFrontFloat1fFloat03f = ((safeUnboxViewModelEnableFrontGetValue) ? (1.0f) : (0.3f));
            }
            if ((dirtyFlags & 0xc4000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableForward
                        viewModelEnableForward = viewModel.getEnableForward();
                    }
                    updateLiveDataRegistration(14, viewModelEnableForward);


                    if (viewModelEnableForward != null) {
                        // read viewModel.enableForward.getValue()
                        viewModelEnableForwardGetValue = viewModelEnableForward.getValue();
                    }


                    safeUnboxViewModelEnableForwardGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableForwardGetValue);
                if((dirtyFlags & 0xc4000L) != 0) {
                    if(safeUnboxViewModelEnableForwardGetValue) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }


                    // mboundView14 dims to 0.3 when enableForward is false or null.
                    viewModelEnableForwardFloat1fFloat03f = ((safeUnboxViewModelEnableForwardGetValue) ? (1.0f) : (0.3f));
            }
            if ((dirtyFlags & 0xc8000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableTextFixed
                        viewModelEnableTextFixed = viewModel.getEnableTextFixed();
                    }
                    updateLiveDataRegistration(15, viewModelEnableTextFixed);


                    if (viewModelEnableTextFixed != null) {
                        // read viewModel.enableTextFixed.getValue()
                        viewModelEnableTextFixedGetValue = viewModelEnableTextFixed.getValue();
                    }


                    // enableTextFixed yields only a boolean, applied to switchFixed as both
                    // enabled state and clickability.
                    safeUnboxViewModelEnableTextFixedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableTextFixedGetValue);
            }
            // 0xd0000 is fontSize's own bit 0x10000 plus the two shared bits.
            if ((dirtyFlags & 0xd0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fontSize
                        viewModelFontSize = viewModel.getFontSize();
                    }
                    updateLiveDataRegistration(16, viewModelFontSize);


                    // A null value is passed on to setText, where it shows as empty text.
                    if (viewModelFontSize != null) {
                        // read viewModel.fontSize.getValue()
                        viewModelFontSizeGetValue = viewModelFontSize.getValue();
                    }
            }
            // 0xe0000 is enableBackword's own bit 0x20000 plus the two shared bits.
            if ((dirtyFlags & 0xe0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableBackword
                        viewModelEnableBackword = viewModel.getEnableBackword();
                    }
                    updateLiveDataRegistration(17, viewModelEnableBackword);


                    if (viewModelEnableBackword != null) {
                        // read viewModel.enableBackword.getValue()
                        viewModelEnableBackwordGetValue = viewModelEnableBackword.getValue();
                    }


                    safeUnboxViewModelEnableBackwordGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableBackwordGetValue);
                if((dirtyFlags & 0xe0000L) != 0) {
                    if(safeUnboxViewModelEnableBackwordGetValue) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }


                    // mboundView15 dims to 0.3 when enableBackword is false or null.
                    viewModelEnableBackwordFloat1fFloat03f = ((safeUnboxViewModelEnableBackwordGetValue) ? (1.0f) : (0.3f));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0010L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                // Reached only on API 11 or later, where View.setAlpha exists; on older builds
                // only clickability follows the flag.
                this.buttonBold.setAlpha(viewModelEnableBoldFloat1fFloat08f);
            }
            // setOnClick attaches mCallback110 and sets clickability from the flag in one call, so
            // a disabled bold button keeps its listener but stops taking clicks.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonBold, mCallback110, safeUnboxViewModelEnableBoldGetValue);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.buttonFont.setAlpha(viewModelEnableFontFloat1fFloat08f);
            }
            // enableFont gates buttonFont, mboundView6 and the spinner's clickability at once,
            // while the spinner's enabled state follows the separate enableFontSize flag.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonFont, mCallback107, safeUnboxViewModelEnableFontGetValue);
            // mboundView6 is both disabled and made unclickable, while buttonFont is only made
            // unclickable and dimmed.
            this.mboundView6.setEnabled(safeUnboxViewModelEnableFontGetValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView6, mCallback108, safeUnboxViewModelEnableFontGetValue);
            this.spinnerFontSize.setClickable(safeUnboxViewModelEnableFontGetValue);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.buttonItalic.setAlpha(viewModelEnableItalicFloat1fFloat08f);
            }
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonItalic, mCallback111, safeUnboxViewModelEnableItalicGetValue);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            // The two containers only get clickability while each radio gets setEnabled, so the
            // radios themselves are what stop responding when alignment is off.
            this.layoutTextAlignVertical.setClickable(safeUnboxViewModelEnableTextAlignGetValue);
            this.radioAlignCenter.setEnabled(safeUnboxViewModelEnableTextAlignGetValue);
            this.radioAlignLeft.setEnabled(safeUnboxViewModelEnableTextAlignGetValue);
            this.radioAlignRight.setEnabled(safeUnboxViewModelEnableTextAlignGetValue);
            this.radioAlignVerticalBottom.setEnabled(safeUnboxViewModelEnableTextAlignGetValue);
            this.radioAlignVerticalCenter.setEnabled(safeUnboxViewModelEnableTextAlignGetValue);
            this.radioAlignVerticalTop.setEnabled(safeUnboxViewModelEnableTextAlignGetValue);
            this.radiogroupTextAlign.setClickable(safeUnboxViewModelEnableTextAlignGetValue);
            // api target 11
            if (getBuildSdkInt() >= 11) {

                // Only the containers are dimmed, so the radios' look follows their own disabled
                // state inside a half-transparent group.
                this.layoutTextAlignVertical.setAlpha(viewModelEnableTextAlignFloat1fFloat05f);
                this.radiogroupTextAlign.setAlpha(viewModelEnableTextAlignFloat1fFloat05f);
            }
        }
        // Only invalidateAll sets 0x80000 on its own, so these listeners are attached on the first
        // pass after construction and after each invalidateAll, never on ordinary property
        // changes.
        if ((dirtyFlags & 0x80000L) != 0) {
                // api target 1

                this.mboundView1.setOnClickListener(mCallback103);
                this.mboundView2.setOnClickListener(mCallback104);
                // Installs the text watcher that feeds mboundView8androidTextAttrChanged; the
                // before, on and after hooks are null, so only the inverse listener runs on each
                // edit.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
                // Radio buttons get a plain click listener with no clickability flag; whether they
                // respond is governed by setEnabled from enableTextAlign.
                this.radioAlignCenter.setOnClickListener(mCallback119);
                this.radioAlignLeft.setOnClickListener(mCallback118);
                this.radioAlignRight.setOnClickListener(mCallback120);
                this.radioAlignVerticalBottom.setOnClickListener(mCallback123);
                this.radioAlignVerticalCenter.setOnClickListener(mCallback122);
                this.radioAlignVerticalTop.setOnClickListener(mCallback121);
                // Only the selection hook is wired; the nothing-selected hook and the inverse
                // listener are null, so clearing the selection reaches no view-model method.
                androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerFontSize, mCallback109, null, null);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {

            // Both translate views share one visibility value, so they always appear or disappear
            // together.
            this.mboundView11.setVisibility(viewModelShowTranslateViewVISIBLEViewINVISIBLE);
            this.mboundView12.setVisibility(viewModelShowTranslateViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.mboundView11.setAlpha(viewModelEnableTraslateFloat1fFloat05f);
            }
            // Callbacks 10 and 11, on mboundView11 and mboundView12, both lead to
            // onClickTranslate, and both views follow the same enableTraslate flag.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView11, mCallback112, safeUnboxViewModelEnableTraslateGetValue);
            this.mboundView12.setEnabled(safeUnboxViewModelEnableTraslateGetValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView12, mCallback113, safeUnboxViewModelEnableTraslateGetValue);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.mboundView13.setAlpha(viewModelEnableFrontFloat1fFloat03f);
            }
            // mCallback114 carries id 12, which reaches onClickFront.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView13, mCallback114, safeUnboxViewModelEnableFrontGetValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.mboundView14.setAlpha(viewModelEnableForwardFloat1fFloat03f);
            }
            // mCallback115 carries id 13, which reaches onClickForward.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView14, mCallback115, safeUnboxViewModelEnableForwardGetValue);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.mboundView15.setAlpha(viewModelEnableBackwordFloat1fFloat03f);
            }
            // mCallback116 carries id 14, which reaches onClickBackword.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView15, mCallback116, safeUnboxViewModelEnableBackwordGetValue);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.mboundView16.setAlpha(viewModelEnableBackFloat1fFloat03f);
            }
            // mCallback117 carries id 15, which reaches onClickBack.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView16, mCallback117, safeUnboxViewModelEnableBackGetValue);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {

            // The icon follows textVerticalButton's bit 0x100, separate from enableTextVertical's
            // 0x1, so icon and dimming update independently.
            this.mboundView3.setImageResource(viewModelTextVerticalButtonGet);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.mboundView3.setAlpha(viewModelEnableTextVerticalFloat1fFloat03f);
            }
            // mCallback105 carries id 3, which reaches onClickTextVertical.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView3, mCallback105, safeUnboxViewModelEnableTextVerticalGetValue);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            // The icon follows groupButton's bit 0x40, separate from enableGroup's 0x2, so icon
            // and dimming update independently.
            this.mboundView4.setImageResource(viewModelGroupButtonGet);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.mboundView4.setAlpha(viewModelEnableGroupFloat1fFloat05f);
            }
            // mCallback106 carries id 4, which reaches onClickGroup.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView4, mCallback106, safeUnboxViewModelEnableGroupGetValue);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {

            // Writes the model's font-size string; user edits to this same TextView flow back
            // through the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelFontSizeGetValue);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {

            // Only the enabled state is set here; the spinner's clickability is set from
            // enableFont in the 0xc1000 block.
            this.spinnerFontSize.setEnabled(safeUnboxViewModelEnableFontSizeGetValue);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {

            // Enabled state and clickability come from the same flag, so the switch cannot be
            // toggled by touch while enableTextFixed is false or null.
            this.switchFixed.setEnabled(safeUnboxViewModelEnableTextFixedGetValue);
            this.switchFixed.setClickable(safeUnboxViewModelEnableTextFixedGetValue);
        }
        if ((dirtyFlags & 0xc0000L) != 0) {
                // api target 1

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchFixed, viewModelFixedStatusListener, (androidx.databinding.InverseBindingListener)null);
                // The child receives the model only on a model change or a full refresh; its own
                // binding pass reads from that model.
                this.viewTableData.setViewModel(viewModel);
        }
        // Runs after this binding's views are updated, on every pass whatever bits were dirty; the
        // child returns at once when it has nothing pending.
        androidx.databinding.ViewDataBinding.executeBindingsOn(viewTableData);
    }
    // callback impls


    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelNotNull;
        // Dispatches on the source id given to each OnClickListener in the constructor, ignoring
        // the clicked view. Each case re-reads mViewModel and does nothing while it is null, so
        // clicks before setViewModel are dropped. Ids 5 and 6 both call onClickFont and ids 10 and
        // 11 both call onClickTranslate; id 7 never arrives here because it belongs to the
        // item-selection callback, and an id with no case does nothing.
        switch(sourceId) {
            // Id 10 comes from mboundView11 through mCallback112.
            case 10: {
                // viewModelOnClickTranslate
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickTranslate();
                }
                break;
            }
            // Id 6 comes from mboundView6 through mCallback108.
            case 6: {
                // viewModelOnClickFont
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickFont();
                }
                break;
            }
            // Id 11 comes from mboundView12 through mCallback113.
            case 11: {
                // viewModelOnClickTranslate
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickTranslate();
                }
                break;
            }
            // Id 16 comes from radioAlignLeft through mCallback118.
            case 16: {
                // viewModelOnClickAlignLeft
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickAlignLeft();
                }
                break;
            }
            // Id 20 comes from radioAlignVerticalCenter through mCallback122.
            case 20: {
                // viewModelOnClickAlignVerticalCenter
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickAlignVerticalCenter();
                }
                break;
            }
            // Id 8 comes from buttonBold through mCallback110.
            case 8: {
                // viewModelOnClickBold
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickBold();
                }
                break;
            }
            // Id 5 comes from buttonFont through mCallback107.
            case 5: {
                // viewModelOnClickFont
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickFont();
                }
                break;
            }
            // Id 9 comes from buttonItalic through mCallback111.
            case 9: {
                // viewModelOnClickItalic
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickItalic();
                }
                break;
            }
            // Id 21 comes from radioAlignVerticalBottom through mCallback123.
            case 21: {
                // viewModelOnClickAlignBottom
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickAlignBottom();
                }
                break;
            }
            // Id 17 comes from radioAlignCenter through mCallback119.
            case 17: {
                // viewModelOnClickAlignCenter
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickAlignCenter();
                }
                break;
            }
            // Id 14 comes from mboundView15 through mCallback116.
            case 14: {
                // viewModelOnClickBackword
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickBackword();
                }
                break;
            }
            // Id 12 comes from mboundView13 through mCallback114.
            case 12: {
                // viewModelOnClickFront
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickFront();
                }
                break;
            }
            // Id 19 comes from radioAlignVerticalTop through mCallback121.
            case 19: {
                // viewModelOnClickAlignTop
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickAlignTop();
                }
                break;
            }
            // Id 18 comes from radioAlignRight through mCallback120.
            case 18: {
                // viewModelOnClickAlignRight
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickAlignRight();
                }
                break;
            }
            // Id 15 comes from mboundView16 through mCallback117.
            case 15: {
                // viewModelOnClickBack
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickBack();
                }
                break;
            }
            // Id 1 comes from mboundView1 through mCallback103, attached with a plain click
            // listener and no enable flag from this binding.
            case 1: {
                // viewModelOnClickDelete
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickDelete();
                }
                break;
            }
            // Id 2 comes from mboundView2 through mCallback104, likewise attached without any
            // enable flag.
            case 2: {
                // viewModelOnClickRotate
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickRotate();
                }
                break;
            }
            // Id 4 comes from mboundView4 through mCallback106.
            case 4: {
                // viewModelOnClickGroup
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickGroup();
                }
                break;
            }
            // Id 3 comes from mboundView3 through mCallback105.
            case 3: {
                // viewModelOnClickTextVertical
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickTextVertical();
                }
                break;
            }
            // Id 13 comes from mboundView14 through mCallback115.
            case 13: {
                // viewModelOnClickForward
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickForward();
                }
                break;
            }
        }
    }
    /**
     * Serves only the spinnerFontSize callback, so sourceId is not checked; the adapter view, item
     * view, position and row id go unchanged to onSelectItem, and a selection made while no model
     * is set is dropped.
     */
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2,
        long callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSelectItem(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }

    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The model the switch listener forwards to; executeBindings sets it through setValue
         * whenever the model changes or on a full refresh.
         */
        private jp.co.lorletia.android.tepra2.DocumentViewModel value;
        /**
         * Returns this only for a non-null model so the caller can hand the result straight to the
         * switch; for null it stores null and returns null.
         */
        public OnCheckedChangeListenerImpl setValue(jp.co.lorletia.android.tepra2.DocumentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the switch and its new checked state to executeOnFixedStatusChanged; this object
         * is attached to the switch only after setValue returned it for a non-null model.
         */
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.executeOnFixedStatusChanged(arg0, arg1); 
        }
    }
}
