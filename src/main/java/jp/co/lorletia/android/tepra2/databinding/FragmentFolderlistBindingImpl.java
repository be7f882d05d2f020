/*
 * Connects the folder list screen layout to a FolderListViewModel. The constructor collects the 13
 * mapped views, clears their binding tags and builds seven click listeners, each with a source id;
 * invalidateAll then schedules a full first pass. Seven view model properties, in local slots 0 to
 * 6, each set one bit of mDirtyFlags through onFieldChange, and setViewModel sets 0x100.
 * executeBindings takes a snapshot of the flags and clears them under the lock, re-reads only the
 * dirty properties and re-registers their observers, then pushes text, drawable, visibility, alpha
 * and enabled state to the views. A click is routed through _internalCallbackOnClick to one view
 * model method, chosen by source id.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.R;

public class FragmentFolderlistBindingImpl extends FragmentFolderlistBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are placed at fixed slots of the
        // bindings array: the top bar at 10, the list background at 11 and the recycler at 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_dir_top_bar, 10);
        sViewsWithIds.put(R.id.view_folder_list_background, 11);
        sViewsWithIds.put(R.id.recycler_folders, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each mCallbackNN wraps this binding with a source id: 29 takes 1, 30 takes 2, up to 35
     * taking 7. The id, not the field name, picks the view model method in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    /**
     * 13 is the size of the bindings array: slots 0 to 9 hold tagged views and 10 to 12 come from
     * sViewsWithIds.
     */
    public FragmentFolderlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFolderlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots and matches cases 0 to 6 in onFieldChange. The array
        // slots are passed in the order the superclass constructor expects, so slot 1 is the
        // cancel ImageButton and slot 12 is the RecyclerView.
        super(bindingComponent, root, 7
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[6]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[11]
            );
        // The tags that mapBindings used to find these views are cleared once each view has been
        // captured.
        this.buttonDirCancel.setTag(null);
        this.buttonFolderDelete.setTag(null);
        this.buttonFolderExport.setTag(null);
        this.buttonFolderListSelect.setTag(null);
        this.buttonFolderListSelectAll.setTag(null);
        this.buttonFolderNew.setTag(null);
        this.buttonFolderRename.setTag(null);
        this.layoutFolderDelete.setTag(null);
        this.layoutFolderNew.setTag(null);
        // Slot 0 is the root ConstraintLayout; it has no public field, so this class keeps it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback35 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 7);
        mCallback30 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        mCallback32 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 4);
        mCallback31 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        mCallback33 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 5);
        mCallback29 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallback34 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 6);
        // This must run after every listener is built, because the first executeBindings sees bit
        // 0x200 and attaches these listeners to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed; bit 0x200 alone is enough because
                // every block mask in executeBindings (0x301 to 0x340) contains 0x200. A full
                // invalidate therefore re-reads all seven properties and re-attaches the
                // listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still pending, whether it came from invalidateAll,
            // setViewModel or a property change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 sets the fragment and id 2 sets the view model. Any other id returns false, which tells
     * the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.FolderListFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.FolderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The fragment is only stored. No expression in executeBindings reads it, so no dirty bit is
     * set and no rebind is requested.
     */
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.FolderListFragment Fragment) {
        this.mFragment = Fragment;
    }

    /**
     * Bit 0x100 is part of every property mask, so the next pass re-reads all seven properties
     * from the new model and moves each observer slot onto its fields. Bit 0x200 is not set, so
     * the listeners stay as they are; they read mViewModel at click time anyway. A null model
     * makes every view fall back to the defaults in executeBindings.
     */
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.FolderListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that property id 2, the view model, has changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
     * executeBindings. Slot n sets bit 1<<n, so slot 3 sets 0x8. A true result makes the base
     * class schedule a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectButtonTitle((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelShowSelect((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSelecting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHasSelectObject((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelEnableRenameButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelSelectButtonImage((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelSelectAllButtonTitle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectButtonTitle(androidx.databinding.ObservableInt ViewModelSelectButtonTitle, int fieldId) {
        // Only fieldId 0 marks the value dirty. Any other field id returns false and causes no
        // rebind. The same rule applies to each of the seven handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSelect(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelecting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelecting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasSelectObject(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasSelectObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableRenameButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableRenameButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectButtonImage(androidx.databinding.ObservableInt ViewModelSelectButtonImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectAllButtonTitle(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectAllButtonTitle, int fieldId) {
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
        // The flags are copied and cleared inside one lock. A change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (0, null, false) are what reach the views when the view model or one of
        // its fields is null. For example, a null showSelect value unboxes to false and hides the
        // select-all button.
        int viewModelSelectButtonImageGet = 0;
        int viewModelHasSelectObjectViewVISIBLEViewINVISIBLE = 0;
        int viewModelSelectButtonTitleGet = 0;
        float viewModelEnableRenameButtonFloat1fFloat05f = 0;
        java.lang.Boolean viewModelSelectingGetValue = null;
        androidx.databinding.ObservableInt viewModelSelectButtonTitle = null;
        java.lang.Integer viewModelSelectAllButtonTitleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableRenameButtonGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowSelect = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSelecting = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSelectAllButtonTitleGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasSelectObject = null;
        java.lang.Boolean viewModelShowSelectGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableRenameButton = null;
        androidx.databinding.ObservableInt viewModelSelectButtonImage = null;
        int viewModelSelectingViewINVISIBLEViewVISIBLE = 0;
        java.lang.Boolean viewModelHasSelectObjectGetValue = null;
        java.lang.Boolean viewModelEnableRenameButtonGetValue = null;
        int viewModelShowSelectViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelectingGetValue = false;
        jp.co.lorletia.android.tepra2.FolderListViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowSelectGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectAllButtonTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasSelectObjectGetValue = false;

        // 0x37f covers bits 0 to 6 plus 0x100 and 0x200. For example, if only hasSelectObject
        // changed, dirtyFlags is 0x8; that passes this test, but only the 0x308 block below runs.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Each block mask is the property's own bit combined with 0x100 (new view model) and
            // 0x200 (full invalidate).
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectButtonTitle
                        viewModelSelectButtonTitle = viewModel.getSelectButtonTitle();
                    }
                    // Registering on every pass, even with null, drops the observer on a replaced
                    // or vanished ObservableInt and attaches it to the current one in slot 0.
                    updateRegistration(0, viewModelSelectButtonTitle);


                    if (viewModelSelectButtonTitle != null) {
                        // read viewModel.selectButtonTitle.get()
                        viewModelSelectButtonTitleGet = viewModelSelectButtonTitle.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSelect
                        viewModelShowSelect = viewModel.getShowSelect();
                    }
                    // LiveData slots are observed through the binding's lifecycle owner, so
                    // changes reach onFieldChange only while one is set.
                    updateLiveDataRegistration(1, viewModelShowSelect);


                    if (viewModelShowSelect != null) {
                        // read viewModel.showSelect.getValue()
                        viewModelShowSelectGetValue = viewModelShowSelect.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSelect.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowSelectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSelectGetValue);
                if((dirtyFlags & 0x302L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowSelectGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSelect.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelShowSelectViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowSelectGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // The mapping is inverted here: while selecting is true, layoutFolderNew becomes
            // INVISIBLE, and it is VISIBLE otherwise.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selecting
                        viewModelSelecting = viewModel.getSelecting();
                    }
                    updateLiveDataRegistration(2, viewModelSelecting);


                    if (viewModelSelecting != null) {
                        // read viewModel.selecting.getValue()
                        viewModelSelectingGetValue = viewModelSelecting.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selecting.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSelectingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectingGetValue);
                if((dirtyFlags & 0x304L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelSelectingGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selecting.getValue()) ? View.INVISIBLE : View.VISIBLE
                    viewModelSelectingViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSelectingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // The delete layout is VISIBLE only while hasSelectObject is true; a null value counts
            // as false.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasSelectObject
                        viewModelHasSelectObject = viewModel.getHasSelectObject();
                    }
                    updateLiveDataRegistration(3, viewModelHasSelectObject);


                    if (viewModelHasSelectObject != null) {
                        // read viewModel.hasSelectObject.getValue()
                        viewModelHasSelectObjectGetValue = viewModelHasSelectObject.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasSelectObject.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasSelectObjectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasSelectObjectGetValue);
                if((dirtyFlags & 0x308L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasSelectObjectGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasSelectObject.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelHasSelectObjectViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasSelectObjectGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // A single flag drives both results: true gives alpha 1 with the button enabled, and
            // false or null gives alpha 0.5 with the button disabled.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableRenameButton
                        viewModelEnableRenameButton = viewModel.getEnableRenameButton();
                    }
                    updateLiveDataRegistration(4, viewModelEnableRenameButton);


                    if (viewModelEnableRenameButton != null) {
                        // read viewModel.enableRenameButton.getValue()
                        viewModelEnableRenameButtonGetValue = viewModelEnableRenameButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableRenameButton.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnableRenameButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableRenameButtonGetValue);
                if((dirtyFlags & 0x310L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableRenameButtonGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableRenameButton.getValue()) ? 1f : .5f
                    viewModelEnableRenameButtonFloat1fFloat05f = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEnableRenameButtonGetValue) ? (1f) : (.5f));
            }
            // An ObservableInt registered in slot 5; a null field leaves the value at 0.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectButtonImage
                        viewModelSelectButtonImage = viewModel.getSelectButtonImage();
                    }
                    updateRegistration(5, viewModelSelectButtonImage);


                    if (viewModelSelectButtonImage != null) {
                        // read viewModel.selectButtonImage.get()
                        viewModelSelectButtonImageGet = viewModelSelectButtonImage.get();
                    }
            }
            // The Integer is unboxed to int, with null becoming 0. It is later passed to
            // setText(int), which treats it as a string resource id.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectAllButtonTitle
                        viewModelSelectAllButtonTitle = viewModel.getSelectAllButtonTitle();
                    }
                    updateLiveDataRegistration(6, viewModelSelectAllButtonTitle);


                    if (viewModelSelectAllButtonTitle != null) {
                        // read viewModel.selectAllButtonTitle.getValue()
                        viewModelSelectAllButtonTitleGetValue = viewModelSelectAllButtonTitle.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectAllButtonTitle.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSelectAllButtonTitleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectAllButtonTitleGetValue);
            }
        }
        // Listeners are attached only on a full invalidate. They do not depend on which view model
        // is set, because each click reads mViewModel when it happens.
        if ((dirtyFlags & 0x200L) != 0) {

                this.buttonDirCancel.setOnClickListener(mCallback29);
                this.buttonFolderDelete.setOnClickListener(mCallback35);
                this.buttonFolderExport.setOnClickListener(mCallback34);
                this.buttonFolderListSelect.setOnClickListener(mCallback31);
                this.buttonFolderListSelectAll.setOnClickListener(mCallback30);
                this.buttonFolderNew.setOnClickListener(mCallback32);
                this.buttonFolderRename.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The select button's drawable resource id is handed to
            // BindingAdapters.setDrawableLeftResouce.
            jp.co.lorletia.android.tepra2.common.BindingAdapters.setDrawableLeftResouce(this.buttonFolderListSelect, viewModelSelectButtonImageGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // setText(int) treats the value as a string resource id taken from selectButtonTitle.
            this.buttonFolderListSelect.setText(viewModelSelectButtonTitleGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.buttonFolderListSelectAll.setVisibility(viewModelShowSelectViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.buttonFolderListSelectAll.setText(androidxDatabindingViewDataBindingSafeUnboxViewModelSelectAllButtonTitleGetValue);
        }
        // Alpha and enabled state are applied together so the rename button's look matches whether
        // it can be clicked.
        if ((dirtyFlags & 0x310L) != 0) {

            // The alpha is set only when the build SDK int is 11 or higher.
            if (getBuildSdkInt() >= 11) {
                this.buttonFolderRename.setAlpha(viewModelEnableRenameButtonFloat1fFloat05f);
            }
            this.buttonFolderRename.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableRenameButtonGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.layoutFolderDelete.setVisibility(viewModelHasSelectObjectViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.layoutFolderNew.setVisibility(viewModelSelectingViewINVISIBLEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // The source id comes from the listener that fired: 1 is cancel, 2 select all, 3 select, 4
        // new, 5 rename, 6 export and 7 delete. The clicked view is not used.
        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FolderListViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // If no view model is set, the click is ignored. The same guard applies to every
                // case below.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onClickDelete()
                    viewModel.onClickDelete();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FolderListViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onClickSelectAll()
                    viewModel.onClickSelectAll();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FolderListViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onClickNew()
                    viewModel.onClickNew();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FolderListViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onClickSelect()
                    viewModel.onClickSelect();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FolderListViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onClickRename()
                    viewModel.onClickRename();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FolderListViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onClickCancel()
                    viewModel.onClickCancel();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FolderListViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onClickExport()
                    viewModel.onClickExport();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
