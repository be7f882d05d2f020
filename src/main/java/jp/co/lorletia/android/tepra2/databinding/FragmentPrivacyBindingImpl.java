/*
 * Keeps the views of a layout in step with a PrivacyViewModel and sends user input back to it.
 * Changes arrive as bits ORed into mDirtyFlags: setViewModel sets one bit, each of the view
 * model's six observed LiveData fields (showAgreement, firstTime, agreement, sendLog, privacyText,
 * japanese) sets its own bit through onFieldChange, and invalidateAll sets the first-bind bit.
 * executeBindings later takes and clears those bits under the object lock, re-reads only the
 * LiveData whose bit or the view model bit is set, and pushes the values into switches, text,
 * enabled state and visibility. In the other direction, inverse listeners write switch and text
 * edits into the same LiveData, and five click wrappers send clicks by source id to
 * _internalCallbackOnClick, which calls the view model.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.copyright.PrivacyViewModel;

/**
 * Implements the binding declared by FragmentPrivacyBinding. As the Listener of the click wrappers
 * built in the constructor, it receives every click as a source id plus the clicked view.
 */
public class FragmentPrivacyBindingImpl extends FragmentPrivacyBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so this stays null and mapBindings looks for none.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array for views that have an id but no bound
     * expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 17, 18 and 19 are handed to the superclass constructor as the top bar, the body
        // layout and the bottom space. The array is sized 20, so slots 0 to 19 all exist.
        sViewsWithIds.put(R.id.view_privacy_top_bar, 17);
        sViewsWithIds.put(R.id.layout_body, 18);
        sViewsWithIds.put(R.id.space_bottom, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each mboundViewN field holds slot N of the bindings array, so renumbering the layout's bound
     * views changes which view each field gets.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView10;
    /**
     * mboundView12 is the switch that is two-way bound to viewModel.agreement.
     */
    @NonNull
    private final android.widget.Switch mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * mboundView4 shows privacyText and writes text changes back into it.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * mboundView6 is the switch that is two-way bound to viewModel.sendLog.
     */
    @NonNull
    private final android.widget.Switch mboundView6;
    @NonNull
    private final android.widget.Button mboundView9;
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * Field names and source ids differ. mCallback4 carries id 3, mCallback1 id 4, mCallback3 id
     * 1, mCallback2 id 2 and mCallback5 id 5. The id, not the field name, selects the case in
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback2;
    /**
     * Runs when the user changes mboundView12's checked state. It copies isChecked() into
     * viewModel.agreement and does nothing if the view model or that LiveData is null. Setting the
     * value notifies the observer registered in slot 2, which marks bit 0x4 and schedules a rebind
     * that also updates the done button's enabled state.
     */
    private androidx.databinding.InverseBindingListener mboundView12androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.agreement.getValue()
            //         is viewModel.agreement.setValue((java.lang.Boolean) value)
            boolean callbackArg_0 = mboundView12.isChecked();
            // viewModel
            PrivacyViewModel viewModel = mViewModel;
            // viewModel.agreement
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgreement = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.agreement != null
            boolean viewModelAgreementJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAgreement = viewModel.getAgreement();

                viewModelAgreementJavaLangObjectNull = (viewModelAgreement) != (null);
                if (viewModelAgreementJavaLangObjectNull) {

                    viewModelAgreement.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView4's current text into viewModel.privacyText after each text change. The
     * text is read before the null checks, so it is fetched even when no view model is bound. The
     * resulting LiveData notification marks bit 0x10 and pushes the same text back on the next
     * rebind.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.privacyText.getValue()
            //         is viewModel.privacyText.setValue((java.lang.String) value)
            // viewModel.privacyText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrivacyText = null;
            // viewModel.privacyText != null
            boolean viewModelPrivacyTextJavaLangObjectNull1 = false;
            // text currently shown in mboundView4
            java.lang.String viewModelPrivacyTextJavaLangStringViewBindingAdapterGetTextStringMBoundView4 = null;
            // viewModel
            PrivacyViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelPrivacyTextJavaLangStringViewBindingAdapterGetTextStringMBoundView4 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPrivacyText = viewModel.getPrivacyText();

                viewModelPrivacyTextJavaLangObjectNull1 = (viewModelPrivacyText) != (null);
                if (viewModelPrivacyTextJavaLangObjectNull1) {

                    viewModelPrivacyText.setValue(viewModelPrivacyTextJavaLangStringViewBindingAdapterGetTextStringMBoundView4);
                }
            }
        }
    };
    /**
     * Works like the agreement listener, but for mboundView6 and viewModel.sendLog; the LiveData
     * notification marks bit 0x8.
     */
    private androidx.databinding.InverseBindingListener mboundView6androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sendLog.getValue()
            //         is viewModel.sendLog.setValue((java.lang.Boolean) value)
            // viewModel.sendLog != null
            boolean viewModelSendLogJavaLangObjectNull1 = false;
            // viewModel.sendLog
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSendLog = null;
            // viewModel
            PrivacyViewModel viewModel = mViewModel;
            boolean callbackArg_0 = mboundView6.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSendLog = viewModel.getSendLog();

                viewModelSendLogJavaLangObjectNull1 = (viewModelSendLog) != (null);
                if (viewModelSendLogJavaLangObjectNull1) {

                    viewModelSendLog.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    // state field attributes
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks root and fills a 20-slot array with the bound views
     * and the ids listed in sViewsWithIds, then passes that array to the private constructor.
     */
    public FragmentPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots. It matches localFieldId 0 to 5 in onFieldChange
        // and the slots passed to updateLiveDataRegistration. The remaining arguments are the
        // views the superclass exposes as fields, cast from their array slots.
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Space) bindings[19]
            , (android.widget.Space) bindings[15]
            , (android.widget.Space) bindings[16]
            , (android.widget.Space) bindings[7]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[17]
            );
        // Clears the tags that mapBindings used to locate these views, for the inherited fields
        // first and then for each mboundView field.
        this.buttonDirCancel.setTag(null);
        this.buttonSettingsDone.setTag(null);
        this.layoutAgreement.setTag(null);
        this.layoutFooter.setTag(null);
        this.layoutSendLog.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.Switch) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.Switch) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.spaceBottom2.setTag(null);
        this.spaceBottom3.setTag(null);
        this.spaceScrollBottom1.setTag(null);
        this.viewDoneButton.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback4 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        // Each wrapper keeps this object and its source id. The wrappers are attached to views
        // only in executeBindings, on a pass with bit 0x100.
        mCallback1 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 4);
        mCallback3 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallback5 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 5);
        mCallback2 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x100 and requests a bind. Every mask tested in executeBindings includes 0x100,
        // so the first pass wires all listeners and reads all six LiveData.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so all pending bits, including the initial -1L, are replaced by
     * 0x100 alone. That is still enough to refresh every view, because each mask in
     * executeBindings contains 0x100.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any change bit waits for executeBindings. Because the field starts at
     * -1L, it is true even before invalidateAll runs.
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
     * variableId 1 routes to setFragment and 2 to setViewModel. Any other id returns false,
     * telling the caller this binding holds no such variable. A wrongly typed object fails on the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.copyright.PrivacyFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.copyright.PrivacyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the fragment: it sets no dirty bit and requests no rebind. No expression in
     * executeBindings or the click handler reads mFragment, so swapping it changes no view.
     */
    @Override
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.copyright.PrivacyFragment Fragment) {
        this.mFragment = Fragment;
    }
    /**
     * Bit 0x80 is part of every LiveData mask. The next executeBindings therefore fetches all six
     * LiveData from the new view model and moves each slot's observer to them.
     * notifyPropertyChanged(2) uses the same id that setVariable maps to the view model.
     */
    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.copyright.PrivacyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration: 0 showAgreement, 1 firstTime, 2 agreement, 3 sendLog, 4
     * privacyText, 5 japanese. Returning true makes the superclass request a rebind; any other
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowAgreement((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstTime((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAgreement((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSendLog((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPrivacyText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelJapanese((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for fieldId 0, the id a LiveData value change arrives with. The five
     * handlers below follow the same pattern with bits 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    private boolean onChangeViewModelShowAgreement(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowAgreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstTime(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFirstTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgreement(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendLog(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSendLog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrivacyText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrivacyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJapanese(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelJapanese, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and resets mDirtyFlags under the lock. A change that arrives
        // while this pass runs sets fresh bits and gets its own pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.showAgreement.getValue()
        boolean viewModelShowAgreementGet = false;
        // viewModel.firstTime.getValue()
        boolean viewModelFirstTimeGet = false;
        // viewModel.privacyText.getValue()
        java.lang.String viewModelPrivacyTextGet = null;
        // viewModel.japanese
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelJapanese = null;
        // viewModel.agreement.getValue()
        boolean viewModelAgreementGet = false;
        // viewModel.privacyText
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrivacyText = null;
        // 0 and 8 are View.VISIBLE and View.GONE, as the expression comments above each later
        // assignment say.
        int viewModelFirstTimeViewVISIBLEViewGONE = 0;
        // viewModel.japanese.getValue()
        boolean viewModelJapaneseGet = false;
        // viewModel.agreement
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgreement = null;
        // viewModel.firstTime
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFirstTime = null;
        int viewModelShowAgreementViewVISIBLEViewGONE = 0;
        int viewModelFirstTimeViewGONEViewVISIBLE = 0;
        // viewModel.sendLog
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSendLog = null;
        int viewModelJapaneseViewVISIBLEViewGONE = 0;
        // viewModel.firstTime.getValue()
        java.lang.Boolean viewModelFirstTimeGetViewModelGet = null;
        // viewModel.showAgreement
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowAgreement = null;
        // viewModel.showAgreement.getValue()
        java.lang.Boolean viewModelShowAgreementGetViewModelGet = null;
        // viewModel.agreement.getValue()
        java.lang.Boolean viewModelAgreementGetViewModelGet = null;
        // viewModel.sendLog.getValue()
        boolean viewModelSendLogGet = false;
        // viewModel.sendLog.getValue()
        java.lang.Boolean viewModelSendLogGetViewModelGet = null;
        // viewModel.japanese.getValue()
        java.lang.Boolean viewModelJapaneseGetViewModelGet = null;

        // All reads in this pass use this one snapshot of the view model, even if setViewModel
        // runs meanwhile.
        PrivacyViewModel viewModelModel = mViewModel;

        // 0x1bf covers bits 0x1 to 0x20 plus 0x80 and 0x100; when none of them is set, no LiveData
        // is read. Each inner mask is one field's bit plus 0x80 and 0x100. For example, if only
        // agreement changed, dirtyFlags is 0x4, so 0x184 matches while 0x181, 0x182, 0x188, 0x190
        // and 0x1a0 do not. In that case only the done button and mboundView12 are updated below.
        if ((dirtyFlags & 0x1bfL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {

                // With no view model, viewModelShowAgreement stays null and safeUnbox turns the
                // missing value into false, so layoutAgreement becomes GONE.
                if (viewModelModel != null) {
                    viewModelShowAgreement = viewModelModel.getShowAgreement();
                }
                // Re-registers slot 0 on every pass that reads it, so the LiveData of a new view
                // model replaces the old one as the observed object. The other five fields do the
                // same with slots 1 to 5.
                updateLiveDataRegistration(0, viewModelShowAgreement);
                if (viewModelShowAgreement != null) {
                    // read viewModel.showAgreement.getValue()
                    viewModelShowAgreementGetViewModelGet = viewModelShowAgreement.getValue();
                }
                // read viewModel.showAgreement.getValue()
                viewModelShowAgreementGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAgreementGetViewModelGet);
            if((dirtyFlags & 0x181L) != 0) {
                if(viewModelShowAgreementGet) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read viewModel.showAgreement.getValue() ? VISIBLE : GONE
                viewModelShowAgreementViewVISIBLEViewGONE = ((viewModelShowAgreementGet) ? (0) : (8));
            }
            // firstTime drives two opposite visibilities. True makes mboundView2,
            // spaceScrollBottom1 and viewDoneButton VISIBLE and makes layoutFooter, layoutSendLog,
            // mboundView1 and spaceBottom3 GONE. False, including a null value, gives the reverse.
            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModelModel != null) {
                    viewModelFirstTime = viewModelModel.getFirstTime();
                }
                updateLiveDataRegistration(1, viewModelFirstTime);
                if (viewModelFirstTime != null) {
                    // read viewModel.firstTime.getValue()
                    viewModelFirstTimeGetViewModelGet = viewModelFirstTime.getValue();
                }
                // read viewModel.firstTime.getValue()
                viewModelFirstTimeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstTimeGetViewModelGet);
            if((dirtyFlags & 0x182L) != 0) {
                if(viewModelFirstTimeGet) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
                // read viewModel.firstTime.getValue() ? VISIBLE : GONE
                viewModelFirstTimeViewVISIBLEViewGONE = ((viewModelFirstTimeGet) ? (0) : (8));
                // read viewModel.firstTime.getValue() ? GONE : VISIBLE
                viewModelFirstTimeViewGONEViewVISIBLE = ((viewModelFirstTimeGet) ? (8) : (0));
            }
            // agreement needs no visibility mapping. Its unboxed value feeds both the switch and
            // the done button's enabled state.
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModelModel != null) {
                    viewModelAgreement = viewModelModel.getAgreement();
                }
                updateLiveDataRegistration(2, viewModelAgreement);
                if (viewModelAgreement != null) {
                    // read viewModel.agreement.getValue()
                    viewModelAgreementGetViewModelGet = viewModelAgreement.getValue();
                }
                // read viewModel.agreement.getValue()
                viewModelAgreementGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreementGetViewModelGet);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModelModel != null) {
                    viewModelSendLog = viewModelModel.getSendLog();
                }
                updateLiveDataRegistration(3, viewModelSendLog);
                if (viewModelSendLog != null) {
                    // read viewModel.sendLog.getValue()
                    viewModelSendLogGetViewModelGet = viewModelSendLog.getValue();
                }
                // read viewModel.sendLog.getValue()
                viewModelSendLogGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSendLogGetViewModelGet);
            }
            // privacyText is a String and is passed through without unboxing, so a null value
            // reaches setText as null.
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModelModel != null) {
                    viewModelPrivacyText = viewModelModel.getPrivacyText();
                }
                updateLiveDataRegistration(4, viewModelPrivacyText);
                if (viewModelPrivacyText != null) {
                    // read viewModel.privacyText.getValue()
                    viewModelPrivacyTextGet = viewModelPrivacyText.getValue();
                }
            }
            // japanese only controls spaceBottom2: true gives VISIBLE, and false or null gives
            // GONE.
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModelModel != null) {
                    viewModelJapanese = viewModelModel.getJapanese();
                }
                updateLiveDataRegistration(5, viewModelJapanese);
                if (viewModelJapanese != null) {
                    // read viewModel.japanese.getValue()
                    viewModelJapaneseGetViewModelGet = viewModelJapanese.getValue();
                }
                // read viewModel.japanese.getValue()
                viewModelJapaneseGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelJapaneseGetViewModelGet);
            if((dirtyFlags & 0x1a0L) != 0) {
                if(viewModelJapaneseGet) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read viewModel.japanese.getValue() ? VISIBLE : GONE
                viewModelJapaneseViewVISIBLEViewGONE = ((viewModelJapaneseGet) ? (0) : (8));
            }
        }
        // Listeners are attached only on a pass that has bit 0x100, which invalidateAll sets. The
        // wrappers look up mViewModel at click time, so they need not be reattached when the view
        // model changes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.buttonDirCancel.setOnClickListener(mCallback2);
            this.buttonSettingsDone.setOnClickListener(mCallback5);
            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView10.setOnClickListener(mCallback1);
            // Passes no checked-change callback of its own, only the inverse listener, so toggling
            // the switch runs mboundView12androidCheckedAttrChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView12, null, mboundView12androidCheckedAttrChanged);
            // Only the inverse listener is set; the before, on and after text callbacks are all
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView6, null, mboundView6androidCheckedAttrChanged);
            this.mboundView9.setOnClickListener(mCallback4);
        }
        // The done button is enabled only while agreement is true; a null view model or value
        // counts as false.
        if ((dirtyFlags & 0x184L) != 0) {

            this.buttonSettingsDone.setEnabled(viewModelAgreementGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView12, viewModelAgreementGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.layoutAgreement.setVisibility(viewModelShowAgreementViewVISIBLEViewGONE);
        }
        // Both values come from the same firstTime read and one is always 0 while the other is 8,
        // so these two groups of views are never visible at the same time.
        if ((dirtyFlags & 0x182L) != 0) {

            this.layoutFooter.setVisibility(viewModelFirstTimeViewGONEViewVISIBLE);
            this.layoutSendLog.setVisibility(viewModelFirstTimeViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(viewModelFirstTimeViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelFirstTimeViewVISIBLEViewGONE);
            this.spaceBottom3.setVisibility(viewModelFirstTimeViewGONEViewVISIBLE);
            this.spaceScrollBottom1.setVisibility(viewModelFirstTimeViewVISIBLEViewGONE);
            this.viewDoneButton.setVisibility(viewModelFirstTimeViewVISIBLEViewGONE);
        }
        // Only runs when privacyText's bit, the view model bit or the first-bind bit is set. An
        // edit made in the view therefore comes back here through the LiveData with the same
        // string.
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPrivacyTextGet);
        }
        // Mirrors sendLog into mboundView6. A toggle made in the view returns here through bit 0x8
        // with the value the view already shows.
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelSendLogGet);
        }
        // spaceBottom2 is the only view that depends on japanese.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.spaceBottom2.setVisibility(viewModelJapaneseViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each wrapper in the constructor. Ids 1 (mboundView1) and 2
        // (buttonDirCancel) both call onClickBack, 3 (mboundView9) calls onClickPrivacy1, 4
        // (mboundView10) calls onClickPrivacy2 and 5 (buttonSettingsDone) calls onClickDone. With
        // no view model bound a click does nothing, and other ids match no case.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PrivacyViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PrivacyViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickBack();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PrivacyViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickPrivacy1();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PrivacyViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickPrivacy2();
                }
                break;
            }
            // buttonSettingsDone is disabled while agreement is not true, and a disabled button
            // does not deliver clicks, so this case runs only after agreement.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PrivacyViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickDone();
                }
                break;
            }
        }
    }
}
