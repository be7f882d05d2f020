/*
 * Binds the document-editing screen's views to a DocumentViewModel. It finds the views and six
 * included sub-bindings in the inflated hierarchy, pushes LiveData values into them, and sends
 * clicks and text edits back to the model. A LiveData change or a new view model sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * only the groups whose own bit, the view-model bit or the full-refresh bit is set, writes the
 * results to the views, and finally runs the included bindings. Until a view model is set, clicks
 * and text edits are dropped and every bound value falls back to its false, null or GONE default.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

/**
 * Implements OnClickListener.Listener so that this one object receives every button click. Each
 * click is told apart by the source id its listener was built with.
 */
public class FragmentDocumentViewBindingImpl extends FragmentDocumentViewBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    /**
     * Describes the six layouts included under the root (bindings slot 0). Each name is paired
     * with the slot it gets in the 46-entry bindings array (27 to 32) and with its layout
     * resource, so mapBindings can build a typed binding for each included view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings slots for views that the constructor reads by id, such as the
     * document view at slot 39 and the status text at 45. The ad label at slot 26 is an include
     * listed here rather than in sIncludes, so the constructor binds it on its own.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 46 is the size of the bindings array, slots 0 to 45. It must equal the count the public
        // constructor passes to mapBindings, or the higher slots would not exist.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(0, 
            new String[] {"view_font_settings", "view_table_menu", "view_global_menu", "view_text_input", "view_print_progress", "view_table_input"},
            new int[] {27, 28, 29, 30, 31, 32},
            new int[] {jp.co.lorletia.android.tepra2.R.layout.view_font_settings, jp.co.lorletia.android.tepra2.R.layout.view_table_menu, jp.co.lorletia.android.tepra2.R.layout.view_global_menu, jp.co.lorletia.android.tepra2.R.layout.view_text_input, jp.co.lorletia.android.tepra2.R.layout.view_print_progress, jp.co.lorletia.android.tepra2.R.layout.view_table_input});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.textview_ad_label, 26);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.view_document_base, 33);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.view_top_bar, 34);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_page_panel, 35);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.textview_nagashikomi, 36);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.textview_number_of_pages, 37);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_menu_panel, 38);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.view_document, 39);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.view_transition_cover, 40);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_titles, 41);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.view_nagashi_label, 42);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.text_nagashi_label, 43);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.imageview_mode_icon, 44);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.textview_status, 45);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    /**
     * Views that this class keeps in its own fields (slot 0 and slots 6, 7, 11 to 18, 20, 22 and
     * 24) rather than handing them to the superclass. executeBindings gives them click listeners,
     * enabled state, alpha, text or visibility.
     */
    @NonNull
    private final android.widget.ImageButton buttonPageBack;
    @NonNull
    private final android.widget.ImageButton buttonPageNext;
    @NonNull
    private final com.google.android.material.button.MaterialButton buttonText;
    @NonNull
    private final com.google.android.material.button.MaterialButton buttonAddObject;
    @NonNull
    private final com.google.android.material.button.MaterialButton buttonCatalog;
    @NonNull
    private final android.widget.TextView textFileName;
    @NonNull
    private final android.widget.TextView textTapeWidthName;
    @NonNull
    private final android.widget.ImageButton buttonSettings;
    @NonNull
    private final android.widget.ImageButton buttonRealSize;
    @NonNull
    private final android.widget.ImageButton buttonIsaacCatalog;
    /**
     * Its visibility follows enableDone, and so does viewDone's clickable flag.
     */
    @NonNull
    private final jp.co.lorletia.android.tepra2.view.CustomLayout layoutDone;
    @NonNull
    private final android.view.View viewDone;
    @NonNull
    private final android.widget.ImageButton buttonPageList;
    /**
     * Binding for the print-progress include at slot 31. Its root is shown or hidden from
     * showProgress, and it is invalidated, given the lifecycle owner and given the view model
     * together with the other includes. It is not among the local field ids that onFieldChange
     * handles, so its own changes set no bit here.
     */
    @Nullable
    private final jp.co.lorletia.android.tepra2.databinding.ViewPrintProgressBinding mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallbackShowTable;
    /**
     * Each listener is built in the constructor with a source id from 1 to 21, and those ids are
     * the cases of _internalCallbackOnClick. The id, not the field name, decides which view-model
     * method a click reaches; for example, mCallbackCsv carries id 18 and is attached to
     * buttonChangeMode.
     */
    private final android.view.View.OnClickListener mCallbackDone;
    private final android.view.View.OnClickListener mCallbackBackPage;
    private final android.view.View.OnClickListener mCallbackSave;
    private final android.view.View.OnClickListener mCallbackAddPage;
    private final android.view.View.OnClickListener mCallbackIsaacCatalog;
    private final android.view.View.OnClickListener mCallbackPrint;
    private final android.view.View.OnClickListener mCallbackOverlay;
    private final android.view.View.OnClickListener mCallbackDuplicatePage;
    private final android.view.View.OnClickListener mCallbackAddObject;
    private final android.view.View.OnClickListener mCallbackUndo;
    private final android.view.View.OnClickListener mCallbackGlobalMenu;
    private final android.view.View.OnClickListener mCallbackRealSize;
    private final android.view.View.OnClickListener mCallbackRedo;
    private final android.view.View.OnClickListener mCallbackCatalog;
    private final android.view.View.OnClickListener mCallbackCsv;
    private final android.view.View.OnClickListener mCallbackPageList;
    private final android.view.View.OnClickListener mCallbackNextPage;
    private final android.view.View.OnClickListener mCallbackSettings;
    private final android.view.View.OnClickListener mCallbackText;
    private final android.view.View.OnClickListener mCallbackVertical;
    /**
     * Called by the text watcher that executeBindings attaches to textFileName when its text
     * changes. It reads the current text and stores it in viewModel.fileName. If the view model or
     * its fileName LiveData is null, the edit is dropped and nothing queues it again. The write
     * makes the LiveData report to onChangeViewModelFileName, which sets bit 0x40 and leads back
     * to setText with the same text, so the round trip stops there.
     */
    private InverseBindingListener textFileNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.fileName.getValue()
            String fileNameGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textFileName);
            // viewModel
            jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.fileName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFileName = null;
            boolean viewModelJavaLangObjectNull1 = false;
            // viewModel != null
            viewModelJavaLangObjectNull1 = (viewModel) != (null);
            // mViewModel is copied once into viewModel, so both null checks and the write use the
            // same instance even if setViewModel runs in between.
            if (viewModelJavaLangObjectNull1) {

                viewModelFileName = viewModel.getFileName();
                // viewModel.fileName != null
                viewModelJavaLangObjectNull = (viewModelFileName) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelFileName.setValue(((java.lang.String) (fileNameGetValue)));
                }
            }
        }
    };
    /**
     * Same write-back as for fileName, but from textTapeWidthName into viewModel.tapeWidthName.
     * Bit 0x10 then carries the value back to the view, and a null model or LiveData drops the
     * edit.
     */
    private InverseBindingListener textTapeWidthNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tapeWidthName.getValue()
            String tapeWidthNameGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textTapeWidthName);
            // viewModel
            jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tapeWidthName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTapeWidthName = null;
            boolean viewModelJavaLangObjectNull1 = false;
            // viewModel != null
            viewModelJavaLangObjectNull1 = (viewModel) != (null);
            if (viewModelJavaLangObjectNull1) {

                viewModelTapeWidthName = viewModel.getTapeWidthName();
                // viewModel.tapeWidthName != null
                viewModelJavaLangObjectNull = (viewModelTapeWidthName) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelTapeWidthName.setValue(((java.lang.String) (tapeWidthNameGetValue)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills the 46-slot array. It puts the included bindings at 27 to
     * 32 from sIncludes, the id-only views from sViewsWithIds, and the other bound views at the
     * remaining slots. The private constructor casts each slot to its expected type, so a slot
     * number there must match the position mapBindings used or the cast fails.
     */
    public FragmentDocumentViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 18 as the number of local field ids (0 to 17, the cases of onFieldChange). The
     * superclass receives the views and includes in its parameter order; the rest go into this
     * class's own fields. Slot 26, the ad label, may be absent: when present it is bound with
     * ViewAdLabelBinding.bind, and it is never passed to setContainedBinding, invalidated or
     * rebound from this class.
     */
    private FragmentDocumentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (android.widget.ImageButton) bindings[10]
            , (jp.co.lorletia.android.tepra2.databinding.ViewTableMenuBinding) bindings[28]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (bindings[26] != null) ? jp.co.lorletia.android.tepra2.databinding.ViewAdLabelBinding.bind((android.view.View) bindings[26]) : null
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[45]
            , (jp.co.lorletia.android.tepra2.view.DocumentView) bindings[39]
            , (android.view.View) bindings[33]
            , (jp.co.lorletia.android.tepra2.databinding.ViewFontSettingsBinding) bindings[27]
            , (jp.co.lorletia.android.tepra2.databinding.ViewGlobalMenuBinding) bindings[29]
            , (android.widget.LinearLayout) bindings[42]
            , (android.view.View) bindings[23]
            , (jp.co.lorletia.android.tepra2.databinding.ViewTableInputBinding) bindings[32]
            , (jp.co.lorletia.android.tepra2.databinding.ViewTextInputBinding) bindings[30]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[40]
            );
        // setTag(null) clears the marker that mapBindings used to find each bound view, so the
        // view's tag is null again.
        this.buttonAddPage.setTag(null);
        this.buttonChangeMode.setTag(null);
        this.buttonDuplicatePage.setTag(null);
        this.buttonGlobalMenu.setTag(null);
        this.buttonPrint.setTag(null);
        this.buttonRedo.setTag(null);
        this.buttonSave.setTag(null);
        this.buttonSettingsDone.setTag(null);
        this.buttonShowTable.setTag(null);
        // Makes the include send its rebind requests through this binding. Its pending work then
        // runs in the executeBindingsOn calls at the end of executeBindings rather than on its own
        // schedule. The other five includes below are registered the same way.
        setContainedBinding(this.buttonTableSettings);
        this.buttonUndo.setTag(null);
        this.buttonVertical.setTag(null);
        // Slot 0 is the root ConstraintLayout, the same view that sIncludes names as the parent of
        // the six includes.
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.mboundView0 = (jp.co.lorletia.android.tepra2.databinding.ViewPrintProgressBinding) bindings[31];
        setContainedBinding(this.mboundView0);
        this.buttonPageBack = (android.widget.ImageButton) bindings[11];
        this.buttonPageBack.setTag(null);
        this.buttonPageNext = (android.widget.ImageButton) bindings[12];
        this.buttonPageNext.setTag(null);
        this.buttonText = (com.google.android.material.button.MaterialButton) bindings[13];
        this.buttonText.setTag(null);
        this.buttonAddObject = (com.google.android.material.button.MaterialButton) bindings[14];
        this.buttonAddObject.setTag(null);
        this.buttonCatalog = (com.google.android.material.button.MaterialButton) bindings[15];
        this.buttonCatalog.setTag(null);
        this.textFileName = (android.widget.TextView) bindings[16];
        this.textFileName.setTag(null);
        this.textTapeWidthName = (android.widget.TextView) bindings[17];
        this.textTapeWidthName.setTag(null);
        this.buttonSettings = (android.widget.ImageButton) bindings[18];
        this.buttonSettings.setTag(null);
        this.buttonRealSize = (android.widget.ImageButton) bindings[20];
        this.buttonRealSize.setTag(null);
        this.buttonIsaacCatalog = (android.widget.ImageButton) bindings[22];
        this.buttonIsaacCatalog.setTag(null);
        this.layoutDone = (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[24];
        this.layoutDone.setTag(null);
        this.viewDone = (android.view.View) bindings[6];
        this.viewDone.setTag(null);
        this.buttonPageList = (android.widget.ImageButton) bindings[7];
        this.buttonPageList.setTag(null);
        setContainedBinding(this.viewFontSettings);
        setContainedBinding(this.viewGlobalMenu);
        this.viewOverlay.setTag(null);
        setContainedBinding(this.viewTableInput);
        setContainedBinding(this.viewTextInput);
        // Stores this binding in the root view's tag, so the binding can be found again from the
        // root.
        setRootTag(root);
        // listeners
        mCallbackShowTable = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 9);
        mCallbackDone = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 21);
        mCallbackBackPage = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 10);
        mCallbackSave = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        mCallbackAddPage = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 7);
        mCallbackIsaacCatalog = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 19);
        mCallbackPrint = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 4);
        mCallbackOverlay = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 20);
        mCallbackDuplicatePage = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 8);
        mCallbackAddObject = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 13);
        mCallbackUndo = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallbackGlobalMenu = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 5);
        mCallbackRealSize = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 17);
        mCallbackRedo = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        mCallbackCatalog = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 14);
        mCallbackCsv = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 18);
        mCallbackPageList = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 6);
        mCallbackNextPage = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 11);
        mCallbackSettings = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 15);
        mCallbackText = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 12);
        mCallbackVertical = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 16);
        // Must come after the listeners are created, because the rebind it requests attaches them
        // on the first pass. It also replaces the all-ones starting value of mDirtyFlags with just
        // the full-refresh bit 0x100000.
        invalidateAll();
    }

    /**
     * Overwrites mDirtyFlags with only 0x100000, dropping any pending bits. That one bit forces a
     * full re-read, because every group mask in executeBindings contains it, and it alone gates
     * the listener and text-watcher setup. Each of the six includes is also invalidated, and then
     * one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        viewFontSettings.invalidateAll();
        buttonTableSettings.invalidateAll();
        viewGlobalMenu.invalidateAll();
        viewTextInput.invalidateAll();
        mboundView0.invalidateAll();
        viewTableInput.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding has any dirty bit or any of the six includes has pending
     * work. Its own flags are checked under the same lock the setters use, then the includes in a
     * fixed order, stopping at the first that reports work. The ad label binding is not consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewFontSettings.hasPendingBindings()) {
            return true;
        }
        if (buttonTableSettings.hasPendingBindings()) {
            return true;
        }
        if (viewGlobalMenu.hasPendingBindings()) {
            return true;
        }
        if (viewTextInput.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (viewTableInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by numeric variable id: 1 goes to setFragment and 2 to setViewModel. Any other id
     * returns false, telling the caller that the variable does not belong to this binding. A value
     * of the wrong type throws ClassCastException at the cast, while null passes through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.DocumentViewFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.DocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the fragment; unlike setViewModel, it sets no dirty bit and requests no rebind.
     */
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.DocumentViewFragment Fragment) {
        this.mFragment = Fragment;
    }
    /**
     * Stores the model and sets bit 0x80000, which every group mask in executeBindings contains.
     * The next pass therefore re-reads each LiveData from the new model, moves each observer
     * registration over to it and passes the model to the six includes. notifyPropertyChanged(2)
     * tells observers of this binding that variable 2 changed. A null model is accepted: the next
     * pass unregisters the LiveData and values fall back to false, null or GONE.
     */
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.DocumentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passes the owner to the superclass and then to each include. LiveData-backed bindings
     * observe changes only while they have a lifecycle owner, so without this call the views keep
     * the values from the last pass.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewFontSettings.setLifecycleOwner(lifecycleOwner);
        buttonTableSettings.setLifecycleOwner(lifecycleOwner);
        viewGlobalMenu.setLifecycleOwner(lifecycleOwner);
        viewTextInput.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        viewTableInput.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Receives the local field id of a registered object that changed. Ids 1 to 6, 8, 10 and 12 to
     * 16 are the view-model LiveData registered by updateLiveDataRegistration in executeBindings;
     * 0, 7, 9, 11 and 17 are includes. Each handler turns id n into bit 1<<n (enablePageNext at id
     * 16 gives 0x10000) and returns true to ask for a rebind, while an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewFontSettings((jp.co.lorletia.android.tepra2.databinding.ViewFontSettingsBinding) object, fieldId);
            case 1 :
                return onChangeViewModelShowInput((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEnableRedo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTapeWidthName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelEnableAddObject((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelFileName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewTableInput((jp.co.lorletia.android.tepra2.databinding.ViewTableInputBinding) object, fieldId);
            case 8 :
                return onChangeViewModelEnableUndo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewGlobalMenu((jp.co.lorletia.android.tepra2.databinding.ViewGlobalMenuBinding) object, fieldId);
            case 10 :
                return onChangeViewModelEnableAddLabel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeButtonTableSettings((jp.co.lorletia.android.tepra2.databinding.ViewTableMenuBinding) object, fieldId);
            case 12 :
                return onChangeViewModelEnableDone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelShowTableMenu((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelEnablePageBack((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelEnablePrintButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelEnablePageNext((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewTextInput((jp.co.lorletia.android.tepra2.databinding.ViewTextInputBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that LiveData and included bindings report; any other
     * fieldId leaves the flags alone and returns false. Bit 0x1 lies outside the 0x19f57e compute
     * mask, so a change in the font settings include only leads to the final
     * executeBindingsOn(viewFontSettings).
     */
    private boolean onChangeViewFontSettings(jp.co.lorletia.android.tepra2.databinding.ViewFontSettingsBinding ViewFontSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 (showInput) drives the visibility of the table-input include's root.
     */
    private boolean onChangeViewModelShowInput(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 (enableRedo) drives buttonRedo's alpha and clickable state.
     */
    private boolean onChangeViewModelEnableRedo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableRedo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 (showProgress) drives the visibility of the print-progress include's root.
     */
    private boolean onChangeViewModelShowProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 (tapeWidthName) drives textTapeWidthName's text; it is also set when the inverse
     * listener writes user input back.
     */
    private boolean onChangeViewModelTapeWidthName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTapeWidthName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 (enableAddObject) drives enabled state and alpha for both buttonText and
     * buttonAddObject.
     */
    private boolean onChangeViewModelEnableAddObject(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableAddObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 (fileName) drives textFileName's text; it is also set when the inverse listener
     * writes user input back.
     */
    private boolean onChangeViewModelFileName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFileName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 triggers no recomputation here, like the other include bits 0x1, 0x200, 0x800 and
     * 0x20000. It only causes a pass whose final executeBindingsOn calls let viewTableInput apply
     * its own pending changes.
     */
    private boolean onChangeViewTableInput(jp.co.lorletia.android.tepra2.databinding.ViewTableInputBinding ViewTableInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 (enableUndo) drives buttonUndo's alpha and clickable state.
     */
    private boolean onChangeViewModelEnableUndo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableUndo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewGlobalMenu(jp.co.lorletia.android.tepra2.databinding.ViewGlobalMenuBinding ViewGlobalMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 (enableAddLabel) drives enabled state and alpha for both buttonAddPage and
     * buttonDuplicatePage.
     */
    private boolean onChangeViewModelEnableAddLabel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableAddLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonTableSettings(jp.co.lorletia.android.tepra2.databinding.ViewTableMenuBinding ButtonTableSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 (enableDone) drives layoutDone's visibility and viewDone's clickable flag.
     */
    private boolean onChangeViewModelEnableDone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableDone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 (showTableMenu) drives the visibility of the table-menu include's root.
     */
    private boolean onChangeViewModelShowTableMenu(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowTableMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 (enablePageBack) drives buttonPageBack's alpha and clickable state.
     */
    private boolean onChangeViewModelEnablePageBack(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnablePageBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 (enablePrintButton) drives buttonPrint's alpha and clickable state.
     */
    private boolean onChangeViewModelEnablePrintButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnablePrintButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 (enablePageNext) drives buttonPageNext's alpha and clickable state.
     */
    private boolean onChangeViewModelEnablePageNext(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnablePageNext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTextInput(jp.co.lorletia.android.tepra2.databinding.ViewTextInputBinding ViewTextInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a change that arrives during this pass sets
     * fresh bits and schedules another pass instead of being lost. The locals below start at null,
     * false or 0 and get real values only inside the group whose mask matches. Each apply block
     * further down uses exactly the same mask as its compute block, so no view is written with a
     * default left by a skipped group.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowInput = null;
        java.lang.Boolean viewModelShowInputGetValue = null;
        boolean safeUnboxViewModelShowInputGetValue = false;
        int viewModelShowInputViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableRedo = null;
        java.lang.Boolean viewModelEnableRedoGetValue = null;
        boolean safeUnboxViewModelEnableRedoGetValue = false;
        float viewModelEnableRedoGetValueViewAlpha10f05f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowProgress = null;
        java.lang.Boolean viewModelShowProgressGetValue = null;
        boolean safeUnboxViewModelShowProgressGetValue = false;
        int viewModelShowProgressViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTapeWidthName = null;
        java.lang.String viewModelTapeWidthNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableAddObject = null;
        java.lang.Boolean viewModelEnableAddObjectGetValue = null;
        boolean safeUnboxViewModelEnableAddObjectGetValue = false;
        float viewModelEnableAddObjectGetValueViewAlpha10f05f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFileName = null;
        java.lang.String viewModelFileNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableUndo = null;
        java.lang.Boolean viewModelEnableUndoGetValue = null;
        boolean safeUnboxViewModelEnableUndoGetValue = false;
        float viewModelEnableUndoGetValueViewAlpha10f05f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableAddLabel = null;
        java.lang.Boolean viewModelEnableAddLabelGetValue = null;
        boolean safeUnboxViewModelEnableAddLabelGetValue = false;
        float viewModelEnableAddLabelGetValueViewAlpha10f06f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableDone = null;
        java.lang.Boolean viewModelEnableDoneGetValue = null;
        boolean safeUnboxViewModelEnableDoneGetValue = false;
        int viewModelEnableDoneGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowTableMenu = null;
        java.lang.Boolean viewModelShowTableMenuGetValue = null;
        boolean safeUnboxViewModelShowTableMenuGetValue = false;
        int viewModelShowTableMenuGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnablePageBack = null;
        java.lang.Boolean viewModelEnablePageBackGetValue = null;
        boolean safeUnboxViewModelEnablePageBackGetValue = false;
        float viewModelEnablePageBackGetValueViewAlpha10f06f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnablePrintButton = null;
        java.lang.Boolean viewModelEnablePrintButtonGetValue = null;
        boolean safeUnboxViewModelEnablePrintButtonGetValue = false;
        float viewModelEnablePrintButtonGetValueViewAlpha10f03f = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnablePageNext = null;
        java.lang.Boolean viewModelEnablePageNextGetValue = null;
        boolean safeUnboxViewModelEnablePageNextGetValue = false;
        float viewModelEnablePageNextGetValueViewAlpha10f06f = 0;

        // 0x19f57e is the union of the thirteen LiveData bits with 0x80000 (new view model) and
        // 0x100000 (full refresh). The include-only bits 0x1, 0x80, 0x200, 0x800 and 0x20000 fall
        // outside it and skip the whole compute step.
        if ((dirtyFlags & 0x19f57eL) != 0) {


            // Runs when showInput changed (0x2), the model was replaced (0x80000) or everything
            // was invalidated (0x100000). For example, after invalidateAll the flags are 0x100000,
            // and 0x100000 & 0x180002 is nonzero, so the value is read.
            if ((dirtyFlags & 0x180002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showInput
                        viewModelShowInput = viewModel.getShowInput();
                    }
                    // Points local field 1 at the current LiveData. This drops the observer on any
                    // previous one after a model swap and registers nothing when the LiveData is
                    // null. A later setValue on it comes back through onFieldChange case 1.
                    updateLiveDataRegistration(1, viewModelShowInput);


                    // A null LiveData or a value never set leaves the Boolean null, which
                    // safeUnbox turns into false; the include is then hidden with View.GONE.
                    if (viewModelShowInput != null) {
                        // read viewModel.showInput.getValue()
                        viewModelShowInputGetValue = viewModelShowInput.getValue();
                    }

                    // read safeUnbox(viewModel.showInput.getValue())
                    safeUnboxViewModelShowInputGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowInputGetValue);
                if((dirtyFlags & 0x180002L) != 0) {
                    if(safeUnboxViewModelShowInputGetValue) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }


                    // read safeUnbox(viewModel.showInput.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowInputViewVISIBLEViewGONE = ((safeUnboxViewModelShowInputGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Alpha is 1.0 when enableRedo is true and 0.5 otherwise, including when the value is
            // null; the same value also sets the button's clickable flag.
            if ((dirtyFlags & 0x180004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableRedo
                        viewModelEnableRedo = viewModel.getEnableRedo();
                    }
                    updateLiveDataRegistration(2, viewModelEnableRedo);


                    if (viewModelEnableRedo != null) {
                        // read viewModel.enableRedo.getValue()
                        viewModelEnableRedoGetValue = viewModelEnableRedo.getValue();
                    }

                    // read safeUnbox(viewModel.enableRedo.getValue())
                    safeUnboxViewModelEnableRedoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableRedoGetValue);
                if((dirtyFlags & 0x180004L) != 0) {
                    if(safeUnboxViewModelEnableRedoGetValue) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                    // read safeUnbox(viewModel.enableRedo.getValue()) ? 1.0f : 0.5f
                    viewModelEnableRedoGetValueViewAlpha10f05f = ((safeUnboxViewModelEnableRedoGetValue) ? (1.0f) : (0.5f));
            }
            // The progress include is VISIBLE only when showProgress is true; a false or null
            // value gives GONE.
            if ((dirtyFlags & 0x180008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showProgress
                        viewModelShowProgress = viewModel.getShowProgress();
                    }
                    updateLiveDataRegistration(3, viewModelShowProgress);


                    if (viewModelShowProgress != null) {
                        // read viewModel.showProgress.getValue()
                        viewModelShowProgressGetValue = viewModelShowProgress.getValue();
                    }

                    // read safeUnbox(viewModel.showProgress.getValue())
                    safeUnboxViewModelShowProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowProgressGetValue);
                if((dirtyFlags & 0x180008L) != 0) {
                    if(safeUnboxViewModelShowProgressGetValue) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read safeUnbox(viewModel.showProgress.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowProgressViewVISIBLEViewGONE = ((safeUnboxViewModelShowProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The String is not unboxed or defaulted, so a null tapeWidthName reaches setText as
            // null.
            if ((dirtyFlags & 0x180010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tapeWidthName
                        viewModelTapeWidthName = viewModel.getTapeWidthName();
                    }
                    updateLiveDataRegistration(4, viewModelTapeWidthName);


                    if (viewModelTapeWidthName != null) {
                        // read viewModel.tapeWidthName.getValue()
                        viewModelTapeWidthNameGetValue = viewModelTapeWidthName.getValue();
                    }
            }
            // One Boolean serves two buttons: enabled state and an alpha of 1.0 or 0.5 for both
            // buttonText and buttonAddObject.
            if ((dirtyFlags & 0x180020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableAddObject
                        viewModelEnableAddObject = viewModel.getEnableAddObject();
                    }
                    updateLiveDataRegistration(5, viewModelEnableAddObject);


                    if (viewModelEnableAddObject != null) {
                        // read viewModel.enableAddObject.getValue()
                        viewModelEnableAddObjectGetValue = viewModelEnableAddObject.getValue();
                    }

                    // read safeUnbox(viewModel.enableAddObject.getValue())
                    safeUnboxViewModelEnableAddObjectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableAddObjectGetValue);
                if((dirtyFlags & 0x180020L) != 0) {
                    if(safeUnboxViewModelEnableAddObjectGetValue) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }


                    // read safeUnbox(viewModel.enableAddObject.getValue()) ? 1.0f : 0.5f
                    viewModelEnableAddObjectGetValueViewAlpha10f05f = ((safeUnboxViewModelEnableAddObjectGetValue) ? (1.0f) : (0.5f));
            }
            // As with tapeWidthName, a null fileName is passed to setText as is.
            if ((dirtyFlags & 0x180040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fileName
                        viewModelFileName = viewModel.getFileName();
                    }
                    updateLiveDataRegistration(6, viewModelFileName);


                    if (viewModelFileName != null) {
                        // read viewModel.fileName.getValue()
                        viewModelFileNameGetValue = viewModelFileName.getValue();
                    }
            }
            // Undo dims to 0.5 like redo; when false or null, the button is also made
            // non-clickable.
            if ((dirtyFlags & 0x180100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableUndo
                        viewModelEnableUndo = viewModel.getEnableUndo();
                    }
                    updateLiveDataRegistration(8, viewModelEnableUndo);


                    if (viewModelEnableUndo != null) {
                        // read viewModel.enableUndo.getValue()
                        viewModelEnableUndoGetValue = viewModelEnableUndo.getValue();
                    }

                    // read safeUnbox(viewModel.enableUndo.getValue())
                    safeUnboxViewModelEnableUndoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableUndoGetValue);
                if((dirtyFlags & 0x180100L) != 0) {
                    if(safeUnboxViewModelEnableUndoGetValue) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read safeUnbox(viewModel.enableUndo.getValue()) ? 1.0f : 0.5f
                    viewModelEnableUndoGetValueViewAlpha10f05f = ((safeUnboxViewModelEnableUndoGetValue) ? (1.0f) : (0.5f));
            }
            // The add-page and duplicate-page buttons dim to 0.6, not the 0.5 used for undo, redo
            // and add-object.
            if ((dirtyFlags & 0x180400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableAddLabel
                        viewModelEnableAddLabel = viewModel.getEnableAddLabel();
                    }
                    updateLiveDataRegistration(10, viewModelEnableAddLabel);


                    if (viewModelEnableAddLabel != null) {
                        // read viewModel.enableAddLabel.getValue()
                        viewModelEnableAddLabelGetValue = viewModelEnableAddLabel.getValue();
                    }

                    // read safeUnbox(viewModel.enableAddLabel.getValue())
                    safeUnboxViewModelEnableAddLabelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableAddLabelGetValue);
                if((dirtyFlags & 0x180400L) != 0) {
                    if(safeUnboxViewModelEnableAddLabelGetValue) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }


                    // read safeUnbox(viewModel.enableAddLabel.getValue()) ? 1.0f : 0.6f
                    viewModelEnableAddLabelGetValueViewAlpha10f06f = ((safeUnboxViewModelEnableAddLabelGetValue) ? (1.0f) : (0.6f));
            }
            // A true enableDone makes layoutDone VISIBLE and viewDone clickable; false or null
            // gives GONE and not clickable.
            if ((dirtyFlags & 0x181000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableDone
                        viewModelEnableDone = viewModel.getEnableDone();
                    }
                    updateLiveDataRegistration(12, viewModelEnableDone);


                    if (viewModelEnableDone != null) {
                        // read viewModel.enableDone.getValue()
                        viewModelEnableDoneGetValue = viewModelEnableDone.getValue();
                    }

                    // read safeUnbox(viewModel.enableDone.getValue())
                    safeUnboxViewModelEnableDoneGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableDoneGetValue);
                if((dirtyFlags & 0x181000L) != 0) {
                    if(safeUnboxViewModelEnableDoneGetValue) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read safeUnbox(viewModel.enableDone.getValue()) ? View.VISIBLE : View.GONE
                    viewModelEnableDoneGetValueViewVISIBLEViewGONE = ((safeUnboxViewModelEnableDoneGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The table menu include's root is VISIBLE only for a true showTableMenu.
            if ((dirtyFlags & 0x182000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showTableMenu
                        viewModelShowTableMenu = viewModel.getShowTableMenu();
                    }
                    updateLiveDataRegistration(13, viewModelShowTableMenu);


                    if (viewModelShowTableMenu != null) {
                        // read viewModel.showTableMenu.getValue()
                        viewModelShowTableMenuGetValue = viewModelShowTableMenu.getValue();
                    }

                    // read safeUnbox(viewModel.showTableMenu.getValue())
                    safeUnboxViewModelShowTableMenuGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowTableMenuGetValue);
                if((dirtyFlags & 0x182000L) != 0) {
                    if(safeUnboxViewModelShowTableMenuGetValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read safeUnbox(viewModel.showTableMenu.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowTableMenuGetValueViewVISIBLEViewGONE = ((safeUnboxViewModelShowTableMenuGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Page back dims to 0.6 when enablePageBack is false or null.
            if ((dirtyFlags & 0x184000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enablePageBack
                        viewModelEnablePageBack = viewModel.getEnablePageBack();
                    }
                    updateLiveDataRegistration(14, viewModelEnablePageBack);


                    if (viewModelEnablePageBack != null) {
                        // read viewModel.enablePageBack.getValue()
                        viewModelEnablePageBackGetValue = viewModelEnablePageBack.getValue();
                    }

                    // read safeUnbox(viewModel.enablePageBack.getValue())
                    safeUnboxViewModelEnablePageBackGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnablePageBackGetValue);
                if((dirtyFlags & 0x184000L) != 0) {
                    if(safeUnboxViewModelEnablePageBackGetValue) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }


                    // read safeUnbox(viewModel.enablePageBack.getValue()) ? 1.0f : 0.6f
                    viewModelEnablePageBackGetValueViewAlpha10f06f = ((safeUnboxViewModelEnablePageBackGetValue) ? (1.0f) : (0.6f));
            }
            // The print button dims furthest, to 0.3 rather than 0.5 or 0.6, when
            // enablePrintButton is false or null.
            if ((dirtyFlags & 0x188000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enablePrintButton
                        viewModelEnablePrintButton = viewModel.getEnablePrintButton();
                    }
                    updateLiveDataRegistration(15, viewModelEnablePrintButton);


                    if (viewModelEnablePrintButton != null) {
                        // read viewModel.enablePrintButton.getValue()
                        viewModelEnablePrintButtonGetValue = viewModelEnablePrintButton.getValue();
                    }

                    // read safeUnbox(viewModel.enablePrintButton.getValue())
                    safeUnboxViewModelEnablePrintButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnablePrintButtonGetValue);
                if((dirtyFlags & 0x188000L) != 0) {
                    if(safeUnboxViewModelEnablePrintButtonGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read safeUnbox(viewModel.enablePrintButton.getValue()) ? 1.0f : 0.3f
                    viewModelEnablePrintButtonGetValueViewAlpha10f03f = ((safeUnboxViewModelEnablePrintButtonGetValue) ? (1.0f) : (0.3f));
            }
            // Page next dims to 0.6 when enablePageNext is false or null, matching page back.
            if ((dirtyFlags & 0x190000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enablePageNext
                        viewModelEnablePageNext = viewModel.getEnablePageNext();
                    }
                    updateLiveDataRegistration(16, viewModelEnablePageNext);


                    if (viewModelEnablePageNext != null) {
                        // read viewModel.enablePageNext.getValue()
                        viewModelEnablePageNextGetValue = viewModelEnablePageNext.getValue();
                    }

                    // read safeUnbox(viewModel.enablePageNext.getValue())
                    safeUnboxViewModelEnablePageNextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnablePageNextGetValue);
                if((dirtyFlags & 0x190000L) != 0) {
                    if(safeUnboxViewModelEnablePageNextGetValue) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read safeUnbox(viewModel.enablePageNext.getValue()) ? 1.0f : 0.6f
                    viewModelEnablePageNextGetValueViewAlpha10f06f = ((safeUnboxViewModelEnablePageNextGetValue) ? (1.0f) : (0.6f));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x180400L) != 0) {

                // Add-page and duplicate-page share enableAddLabel: both get the same setEnabled
                // value and, on API 11 or later, the same alpha.
                this.buttonAddPage.setEnabled(safeUnboxViewModelEnableAddLabelGetValue);
                this.buttonDuplicatePage.setEnabled(safeUnboxViewModelEnableAddLabelGetValue);
            // View.setAlpha exists from API level 11, so older platforms skip the alpha while the
            // enabled state still applies.
            if(getBuildSdkInt() >= 11) {

                this.buttonAddPage.setAlpha(viewModelEnableAddLabelGetValueViewAlpha10f06f);
                this.buttonDuplicatePage.setAlpha(viewModelEnableAddLabelGetValueViewAlpha10f06f);
            }
        }
        // Only the full-refresh bit attaches listeners and text watchers, so this runs on the
        // first pass and after invalidateAll, not on a model swap. The click listeners read
        // mViewModel when tapped, so a new model needs no re-attaching.
        if ((dirtyFlags & 0x100000L) != 0) {

                this.buttonAddPage.setOnClickListener(mCallbackAddPage);
                // buttonChangeMode gets the listener with source id 18, whose case calls
                // onClickCSV.
                this.buttonChangeMode.setOnClickListener(mCallbackCsv);
                this.buttonDuplicatePage.setOnClickListener(mCallbackDuplicatePage);
                this.buttonGlobalMenu.setOnClickListener(mCallbackGlobalMenu);
                this.buttonSave.setOnClickListener(mCallbackSave);
                this.buttonSettingsDone.setOnClickListener(mCallbackDone);
                this.buttonShowTable.setOnClickListener(mCallbackShowTable);
                this.buttonVertical.setOnClickListener(mCallbackVertical);
                this.buttonText.setOnClickListener(mCallbackText);
                this.buttonAddObject.setOnClickListener(mCallbackAddObject);
                this.buttonCatalog.setOnClickListener(mCallbackCatalog);
            // Hooks textFileNameAttrChanged into the text-changed callback so user edits flow back
            // into viewModel.fileName; the before, on and after hooks are left null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textFileName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textFileNameAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textTapeWidthName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textTapeWidthNameAttrChanged);
                // buttonSettings is wired to id 15, buttonRealSize to 17, buttonIsaacCatalog to
                // 19, buttonPageList to 6 and viewOverlay to 20.
                this.buttonSettings.setOnClickListener(mCallbackSettings);
                this.buttonRealSize.setOnClickListener(mCallbackRealSize);
                this.buttonIsaacCatalog.setOnClickListener(mCallbackIsaacCatalog);
                this.buttonPageList.setOnClickListener(mCallbackPageList);
                this.viewOverlay.setOnClickListener(mCallbackOverlay);
        }
        if ((dirtyFlags & 0x188000L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.buttonPrint.setAlpha(viewModelEnablePrintButtonGetValueViewAlpha10f03f);
            }
            // setOnClick attaches the listener and then sets clickable from enablePrintButton.
            // With false the button ignores taps but is not disabled, which is why it is also
            // dimmed. Print, redo, undo, page back and page next use this path instead of
            // setEnabled.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonPrint, mCallbackPrint, safeUnboxViewModelEnablePrintButtonGetValue);
        }
        if ((dirtyFlags & 0x180004L) != 0) {

            if(getBuildSdkInt() >= 11) {

                // Redo follows the same pattern as print, with 0.5 as its dimmed alpha.
                this.buttonRedo.setAlpha(viewModelEnableRedoGetValueViewAlpha10f05f);
            }
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonRedo, mCallbackRedo, safeUnboxViewModelEnableRedoGetValue);
        }
        if ((dirtyFlags & 0x182000L) != 0) {

            // Shows or hides the whole table menu include through its root view, while its inner
            // bindings still run at the end of the pass.
            this.buttonTableSettings.getRoot().setVisibility(viewModelShowTableMenuGetValueViewVISIBLEViewGONE);
        }
        // Runs on a new model or a full refresh, and before the final executeBindingsOn calls, so
        // the includes bind against the same model in this pass. mboundView0 is the print-progress
        // include.
        if ((dirtyFlags & 0x180000L) != 0) {

            this.buttonTableSettings.setViewModel(viewModel);
            this.mboundView0.setViewModel(viewModel);
            this.viewFontSettings.setViewModel(viewModel);
            this.viewGlobalMenu.setViewModel(viewModel);
            this.viewTableInput.setViewModel(viewModel);
            this.viewTextInput.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x180100L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.buttonUndo.setAlpha(viewModelEnableUndoGetValueViewAlpha10f05f);
            }
            // Undo uses the same listener-plus-clickable pattern as redo, with alpha 0.5 when
            // disabled.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonUndo, mCallbackUndo, safeUnboxViewModelEnableUndoGetValue);
        }
        if ((dirtyFlags & 0x180008L) != 0) {

            // Progress visibility is applied to the include's root, so the include keeps its own
            // bindings while hidden.
            this.mboundView0.getRoot().setVisibility(viewModelShowProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184000L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.buttonPageBack.setAlpha(viewModelEnablePageBackGetValueViewAlpha10f06f);
            }
            // Page back and page next below are made clickable from separate Booleans, so one can
            // be active while the other is dimmed to 0.6.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonPageBack, mCallbackBackPage, safeUnboxViewModelEnablePageBackGetValue);
        }
        if ((dirtyFlags & 0x190000L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.buttonPageNext.setAlpha(viewModelEnablePageNextGetValueViewAlpha10f06f);
            }
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonPageNext, mCallbackNextPage, safeUnboxViewModelEnablePageNextGetValue);
        }
        if ((dirtyFlags & 0x180020L) != 0) {

                // Both buttons get real setEnabled calls here, unlike the setOnClick buttons, so
                // they are disabled, not just unclickable.
                this.buttonText.setEnabled(safeUnboxViewModelEnableAddObjectGetValue);
                this.buttonAddObject.setEnabled(safeUnboxViewModelEnableAddObjectGetValue);
            if(getBuildSdkInt() >= 11) {

                this.buttonText.setAlpha(viewModelEnableAddObjectGetValueViewAlpha10f05f);
                this.buttonAddObject.setAlpha(viewModelEnableAddObjectGetValueViewAlpha10f05f);
            }
        }
        if ((dirtyFlags & 0x180040L) != 0) {

            // After a user edit, the value written back by textFileNameAttrChanged arrives here
            // equal to the view's text. TextViewBindingAdapter.setText then leaves the view
            // untouched, so the watcher does not fire again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFileName, viewModelFileNameGetValue);
        }
        if ((dirtyFlags & 0x180010L) != 0) {

            // Same write-and-echo handling as textFileName, driven by bit 0x10.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTapeWidthName, viewModelTapeWidthNameGetValue);
        }
        if ((dirtyFlags & 0x181000L) != 0) {

            // layoutDone is VISIBLE or GONE, and viewDone's clickable flag follows the same
            // Boolean, so a null value hides the layout and leaves viewDone not clickable.
            this.layoutDone.setVisibility(viewModelEnableDoneGetValueViewVISIBLEViewGONE);
                this.viewDone.setClickable(safeUnboxViewModelEnableDoneGetValue);
        }
        if ((dirtyFlags & 0x180002L) != 0) {

            // showInput sets the visibility of viewTableInput's root, the table-input include;
            // viewTextInput gets no visibility from this class.
            this.viewTableInput.getRoot().setVisibility(viewModelShowInputViewVISIBLEViewGONE);
        }
        // Runs the includes' pending bindings after this binding has passed them the view model,
        // so each include reads from the current model in this same pass. The ad label binding is
        // not run here.
        executeBindingsOn(viewFontSettings);
        executeBindingsOn(buttonTableSettings);
        executeBindingsOn(viewGlobalMenu);
        executeBindingsOn(viewTextInput);
        executeBindingsOn(mboundView0);
        executeBindingsOn(viewTableInput);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from buttonUndo; taps arrive only while enableUndo is true, because
            // setOnClick makes the button non-clickable otherwise.
            case 1: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickUndo();
                }
                break;
            }
            // Id 2 comes from buttonRedo and, like undo, is reachable by tap only while enableRedo
            // is true.
            case 2: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickRedo();
                }
                break;
            }
            // Id 3 comes from buttonSave, which gets a plain listener with no enable binding.
            case 3: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickSave();
                }
                break;
            }
            // Id 4 comes from buttonPrint; taps arrive only while enablePrintButton is true.
            case 4: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickPrint();
                }
                break;
            }
            // Id 5 comes from buttonGlobalMenu.
            case 5: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickGlobalMenu();
                }
                break;
            }
            // Id 6 comes from buttonPageList.
            case 6: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickPageList();
                }
                break;
            }
            // Id 7 comes from buttonAddPage, which is disabled through setEnabled when
            // enableAddLabel is false or null.
            case 7: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickAddPage();
                }
                break;
            }
            // Id 8 comes from buttonDuplicatePage, gated by the same enableAddLabel value as add
            // page.
            case 8: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDuplicatePage();
                }
                break;
            }
            // Id 9 comes from buttonShowTable.
            case 9: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickShowTable();
                }
                break;
            }
            // Id 10 comes from buttonPageBack; taps arrive only while enablePageBack is true.
            case 10: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickBackPage();
                }
                break;
            }
            // Id 11 comes from buttonPageNext; taps arrive only while enablePageNext is true.
            case 11: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickNextPage();
                }
                break;
            }
            // Id 12 comes from buttonText, disabled together with buttonAddObject by
            // enableAddObject.
            case 12: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickText();
                }
                break;
            }
            // Id 13 comes from buttonAddObject.
            case 13: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickAddObject();
                }
                break;
            }
            // Id 14 comes from buttonCatalog.
            case 14: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickCatalog();
                }
                break;
            }
            // Id 15 comes from buttonSettings and calls the model's onclickSettings method.
            case 15: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onclickSettings();
                }
                break;
            }
            // Id 16 comes from buttonVertical.
            case 16: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickVertical();
                }
                break;
            }
            // Id 17 comes from buttonRealSize.
            case 17: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickRealSize();
                }
                break;
            }
            // Id 18 comes from buttonChangeMode, whose listener field is mCallbackCsv.
            case 18: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickCSV();
                }
                break;
            }
            // Id 19 comes from buttonIsaacCatalog.
            case 19: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickIsaacCatalog();
                }
                break;
            }
            // Id 20 comes from viewOverlay, the plain view passed to the superclass at slot 23.
            case 20: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickOverlay();
                }
                break;
            }
            // Id 21 comes from buttonSettingsDone, whose listener field is mCallbackDone.
            case 21: {
                // localize variables for thread safety
                // viewModel
                jp.co.lorletia.android.tepra2.DocumentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDone();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
