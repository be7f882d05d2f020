/*
 * Binds a file-list screen layout to a view model. It keeps references to the layout's views and
 * mirrors twelve observable view-model values onto their visibility, text, icons, alpha and
 * enabled state. It also routes twelve button clicks back to view-model handlers. setViewModel and
 * onFieldChange only OR bits into mDirtyFlags and ask for a rebind; executeBindings later takes
 * and clears those bits and updates just the views whose bits are set. Bits 0x1 through 0x800
 * stand for the observables in slots 0 to 11, 0x2000 for a newly set view model, and 0x4000 for a
 * full rebind that also attaches the click listeners.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.common.BindingAdapters;
import jp.co.lorletia.android.tepra2.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets every OnClickListener built in the constructor call
 * back into this one object with its own source id, so a single switch in _internalCallbackOnClick
 * serves all twelve buttons.
 */
public class FragmentFilelistBindingImpl extends FragmentFilelistBinding implements OnClickListener.Listener {

    /**
     * Set to null in the static block, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives a bindings-array slot to views found by id rather than by a bound expression;
     * mapBindings stores each such view at the mapped index, and the private constructor casts
     * them out of slots 18 to 21.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 18 to 21 sit after the 0 to 17 slots used by the expression-bound views, which is
        // why the array is built with 22 entries, covering indexes 0 through 21.
        sViewsWithIds.put(R.id.view_file_top_bar, 18);
        sViewsWithIds.put(R.id.view_folder_list_background, 19);
        sViewsWithIds.put(R.id.view_top, 20);
        sViewsWithIds.put(R.id.recycler_files, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root layout and three bound views that the base class exposes no field for are held
     * here. mboundView1 shows the title and acts as the back button, mboundView2 appears only in
     * history mode, and mboundView6 is the select-all button.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Each listener is final and built once in the constructor with a fixed source id that does
     * not match the number in its field name. For example, mCallback76 carries id 1 and
     * mCallback87 carries id 12.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 22-entry array, placing each tagged view and
     * each id-mapped view from sViewsWithIds at its slot; the private constructor then unpacks
     * that array.
     */
    public FragmentFilelistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentFilelistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observable slots the base class tracks, matching localFieldId 0
        // to 11 in onFieldChange. Each cast must match the slot its view was given; for example,
        // slot 3 is the ImageButton that becomes buttonDirCancel.
        super(bindingComponent, root, 12
            , (android.widget.ImageButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (jp.co.lorletia.android.tepra2.view.CustomSegment) bindings[4]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[12]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[10]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.FrameLayout) bindings[18]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[19]
            , (android.view.View) bindings[20]
            );
        // Each bound view's tag is cleared once mapBindings has located it and the view is held in
        // a field.
        this.buttonDirCancel.setTag(null);
        this.buttonFilesListSelect.setTag(null);
        this.buttonFolderCopy.setTag(null);
        this.buttonFolderDelete.setTag(null);
        this.buttonFolderExport.setTag(null);
        this.buttonFolderMove.setTag(null);
        this.buttonFolderNew.setTag(null);
        this.buttonFolderRename.setTag(null);
        this.buttonHistoryDelete.setTag(null);
        this.buttonSearch.setTag(null);
        this.customsegmentTapeWidth.setTag(null);
        this.layoutFolderDelete.setTag(null);
        this.layoutListHistryDelete.setTag(null);
        this.layoutListNew.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (com.google.android.material.button.MaterialButton) bindings[6];
        this.mboundView6.setTag(null);
        // setRootTag stores this binding on the root view so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // listeners
        mCallback79 = new OnClickListener(this, 4);
        // Each listener forwards clicks to _internalCallbackOnClick with its own id. The listeners
        // are only attached to views inside executeBindings, in the block guarded by bit 0x4000.
        mCallback87 = new OnClickListener(this, 12);
        mCallback86 = new OnClickListener(this, 11);
        mCallback82 = new OnClickListener(this, 7);
        mCallback76 = new OnClickListener(this, 1);
        mCallback83 = new OnClickListener(this, 8);
        mCallback77 = new OnClickListener(this, 2);
        mCallback84 = new OnClickListener(this, 9);
        mCallback80 = new OnClickListener(this, 5);
        mCallback78 = new OnClickListener(this, 3);
        mCallback85 = new OnClickListener(this, 10);
        mCallback81 = new OnClickListener(this, 6);
        // Requests the first pass with bit 0x4000 set; every mask tested in executeBindings
        // includes that bit, so every value is read and every listener attached on that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. mDirtyFlags starts at -1L (every bit set), and 0x4000
                // alone already makes every block in executeBindings run.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: fragment
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.FileListFragment) variable);
        }
        // 2: viewModel
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.FileListViewModel) variable);
        }
        else {
            // An unknown id is reported back as not set, so the caller can tell that this binding
            // does not take that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.FileListFragment Fragment) {
        // Only stores the reference: no dirty bit is set and no rebind is requested here.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.FileListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every value mask in executeBindings (0x6001, 0x6002 and so on) includes 0x2000, so
            // all twelve observables are re-read from the new view model and re-registered.
            mDirtyFlags |= 0x2000L;
        }
        // Uses the same id 2 that setVariable maps to the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration or
        // updateLiveDataRegistration; for example, slot 3 holds the title LiveData. Each case
        // casts to the type registered in its slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowEditPanel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchButtonImage((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelSelectButtonTitle((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowNewButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowHistoryDelete((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelShowSelectAll((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelShowRenameButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelSelectButtonImage((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelHistoryMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelSearchButtonTitle((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelSelectAllButtonTitle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot sets no bit and returns false, so no rebind follows.
        return false;
    }
    private boolean onChangeViewModelShowEditPanel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowEditPanel, int fieldId) {
        // Only fieldId 0 counts as a change; any other property id returns false and leaves the
        // views untouched. Returning true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 feeds the 0x6001 blocks, which set layoutFolderDelete's visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchButtonImage(androidx.databinding.ObservableInt ViewModelSearchButtonImage, int fieldId) {
        // The same fieldId 0 rule holds for each handler below; only the bit differs.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 feeds the search button's left drawable.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectButtonTitle(androidx.databinding.ObservableInt ViewModelSelectButtonTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 feeds buttonFilesListSelect's text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 feeds the title text on mboundView1.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNewButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowNewButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 feeds layoutListNew's visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowHistoryDelete(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowHistoryDelete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 feeds layoutListHistryDelete's visibility.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSelectAll(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowSelectAll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 feeds mboundView6's visibility.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowRenameButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowRenameButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 feeds the rename button's alpha and enabled state.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectButtonImage(androidx.databinding.ObservableInt ViewModelSelectButtonImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x100 feeds buttonFilesListSelect's left drawable.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistoryMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHistoryMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x200 feeds the visibility of four views at once.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchButtonTitle(androidx.databinding.ObservableInt ViewModelSearchButtonTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x400 feeds the search button's text.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectAllButtonTitle(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectAllButtonTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x800 feeds mboundView6's text.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A change that lands while this
        // pass runs therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in when the view model or an observable is null. For example, a
        // null view model leaves showEditPanel's value null, safeUnbox turns that into false, and
        // layoutFolderDelete becomes INVISIBLE.
        boolean viewModelShowEditPanelGetValue = false;
        java.lang.Boolean viewModelShowEditPanelGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowEditPanel = null;
        int viewModelShowEditPanelViewVISIBLEViewINVISIBLE = 0;
        int viewModelSearchButtonImage = 0;
        androidx.databinding.ObservableInt viewModelSearchButtonImage1 = null;
        int viewModelSelectButtonTitle = 0;
        androidx.databinding.ObservableInt viewModelSelectButtonTitle1 = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        boolean viewModelShowNewButtonGetValue = false;
        java.lang.Boolean viewModelShowNewButtonGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowNewButton = null;
        int viewModelShowNewButtonViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelShowHistoryDeleteGetValue = false;
        java.lang.Boolean viewModelShowHistoryDeleteGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowHistoryDelete = null;
        int viewModelShowHistoryDeleteViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelShowSelectAllGetValue = false;
        java.lang.Boolean viewModelShowSelectAllGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowSelectAll = null;
        int viewModelShowSelectAllViewVISIBLEViewGONE = 0;
        boolean viewModelShowRenameButtonGetValue = false;
        java.lang.Boolean viewModelShowRenameButtonGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowRenameButton = null;
        float viewModelShowRenameButtonFloat1fFloat05f = 0;
        int viewModelSelectButtonImage = 0;
        androidx.databinding.ObservableInt viewModelSelectButtonImage1 = null;
        boolean viewModelHistoryModeGetValue = false;
        java.lang.Boolean viewModelHistoryModeGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHistoryMode = null;
        int viewModelHistoryModeViewVISIBLEViewGONE = 0;
        int viewModelHistoryModeViewGONEViewVISIBLE = 0;
        int viewModelSearchButtonTitle1 = 0;
        androidx.databinding.ObservableInt viewModelSearchButtonTitle = null;
        int viewModelSelectAllButtonTitle = 0;
        java.lang.Integer viewModelSelectAllButtonTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectAllButtonTitle1 = null;
        // mViewModel is read once, so every block in this pass works from the same view model even
        // if setViewModel runs meanwhile.
        jp.co.lorletia.android.tepra2.FileListViewModel viewModel = mViewModel;

        // 0x6fff covers the per-field bits together with 0x2000 and 0x4000; without any of them,
        // all reads are skipped.
        if ((dirtyFlags & 0x6fffL) != 0) {

            // 0x6001 is 0x4000 | 0x2000 | 0x1, so this block runs on a full rebind, on a new view
            // model, or when only showEditPanel changed. The masks below follow the same pattern.
            if ((dirtyFlags & 0x6001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showEditPanel
                    viewModelShowEditPanel = viewModel.getShowEditPanel();
                }
                // Called even when the LiveData is null, so slot 0 always points at the current
                // view model's LiveData, or at nothing. Later changes to that LiveData then arrive
                // in onFieldChange as slot 0.
                updateLiveDataRegistration(0, viewModelShowEditPanel);

                if (viewModelShowEditPanel != null) {
                    // read viewModel.showEditPanel.getValue()
                    viewModelShowEditPanelGetValue1 = viewModelShowEditPanel.getValue();
                }

                // read ViewModel.showEditPanel.getValue()
                viewModelShowEditPanelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowEditPanelGetValue1);
                if((dirtyFlags & 0x6001L) != 0) {
                    if(viewModelShowEditPanelGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // read ViewModel.showEditPanel.getValue()? View.VISIBLE : View.INVISIBLE
                viewModelShowEditPanelViewVISIBLEViewINVISIBLE = ((viewModelShowEditPanelGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchButtonImage
                    viewModelSearchButtonImage1 = viewModel.getSearchButtonImage();
                }
                // An ObservableInt is registered with updateRegistration rather than the LiveData
                // variant; slot 1 must match case 1 in onFieldChange.
                updateRegistration(1, viewModelSearchButtonImage1);

                if (viewModelSearchButtonImage1 != null) {
                    // read viewModel.searchButtonImage.get()
                    viewModelSearchButtonImage = viewModelSearchButtonImage1.get();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectButtonTitle
                    viewModelSelectButtonTitle1 = viewModel.getSelectButtonTitle();
                }
                updateRegistration(2, viewModelSelectButtonTitle1);

                if (viewModelSelectButtonTitle1 != null) {
                    // read viewModel.selectButtonTitle.get()
                    viewModelSelectButtonTitle = viewModelSelectButtonTitle1.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(3, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showNewButton
                    viewModelShowNewButton = viewModel.getShowNewButton();
                }
                updateLiveDataRegistration(4, viewModelShowNewButton);

                if (viewModelShowNewButton != null) {
                    // read viewModel.showNewButton.getValue()
                    viewModelShowNewButtonGetValue1 = viewModelShowNewButton.getValue();
                }

                // read ViewModel.showNewButton.getValue()
                viewModelShowNewButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNewButtonGetValue1);
                if((dirtyFlags & 0x6010L) != 0) {
                    if(viewModelShowNewButtonGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // read ViewModel.showNewButton.getValue()? View.VISIBLE : View.INVISIBLE
                viewModelShowNewButtonViewVISIBLEViewINVISIBLE = ((viewModelShowNewButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showHistoryDelete
                    viewModelShowHistoryDelete = viewModel.getShowHistoryDelete();
                }
                updateLiveDataRegistration(5, viewModelShowHistoryDelete);

                if (viewModelShowHistoryDelete != null) {
                    // read viewModel.showHistoryDelete.getValue()
                    viewModelShowHistoryDeleteGetValue1 = viewModelShowHistoryDelete.getValue();
                }

                // read ViewModel.showHistoryDelete.getValue()
                viewModelShowHistoryDeleteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowHistoryDeleteGetValue1);
                if((dirtyFlags & 0x6020L) != 0) {
                    if(viewModelShowHistoryDeleteGetValue) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                // read ViewModel.showHistoryDelete.getValue()? View.VISIBLE : View.INVISIBLE
                viewModelShowHistoryDeleteViewVISIBLEViewINVISIBLE = ((viewModelShowHistoryDeleteGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // A false or null value maps to GONE here, so the hidden select-all button gives up
            // its space. The panels above use INVISIBLE and keep theirs.
            if ((dirtyFlags & 0x6040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showSelectAll
                    viewModelShowSelectAll = viewModel.getShowSelectAll();
                }
                updateLiveDataRegistration(6, viewModelShowSelectAll);

                if (viewModelShowSelectAll != null) {
                    // read viewModel.showSelectAll.getValue()
                    viewModelShowSelectAllGetValue1 = viewModelShowSelectAll.getValue();
                }

                // read ViewModel.showSelectAll.getValue()
                viewModelShowSelectAllGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSelectAllGetValue1);
                if((dirtyFlags & 0x6040L) != 0) {
                    if(viewModelShowSelectAllGetValue) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                // read ViewModel.showSelectAll.getValue()? View.VISIBLE : View.GONE
                viewModelShowSelectAllViewVISIBLEViewGONE = ((viewModelShowSelectAllGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A true value gives alpha 1.0 and an enabled button; false gives 0.5 and a disabled
            // one. A null value unboxes to false, so the button is dimmed and not clickable.
            if ((dirtyFlags & 0x6080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showRenameButton
                    viewModelShowRenameButton = viewModel.getShowRenameButton();
                }
                updateLiveDataRegistration(7, viewModelShowRenameButton);

                if (viewModelShowRenameButton != null) {
                    // read viewModel.showRenameButton.getValue()
                    viewModelShowRenameButtonGetValue1 = viewModelShowRenameButton.getValue();
                }

                // read ViewModel.showRenameButton.getValue()
                viewModelShowRenameButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowRenameButtonGetValue1);
                if((dirtyFlags & 0x6080L) != 0) {
                    if(viewModelShowRenameButtonGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // read ViewModel.showRenameButton.getValue()? 1f : 0.5f
                viewModelShowRenameButtonFloat1fFloat05f = ((viewModelShowRenameButtonGetValue) ? (1.0f) : (0.5f));
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectButtonImage
                    viewModelSelectButtonImage1 = viewModel.getSelectButtonImage();
                }
                updateRegistration(8, viewModelSelectButtonImage1);

                if (viewModelSelectButtonImage1 != null) {
                    // read viewModel.selectButtonImage.get()
                    viewModelSelectButtonImage = viewModelSelectButtonImage1.get();
                }
            }
            // One value drives two opposite visibilities. When true, the search button, the
            // tape-width segment and mboundView1 become GONE and mboundView2 becomes VISIBLE; when
            // false or null, the reverse.
            if ((dirtyFlags & 0x6200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.historyMode
                    viewModelHistoryMode = viewModel.getHistoryMode();
                }
                updateLiveDataRegistration(9, viewModelHistoryMode);

                if (viewModelHistoryMode != null) {
                    // read viewModel.historyMode.getValue()
                    viewModelHistoryModeGetValue1 = viewModelHistoryMode.getValue();
                }

                // read ViewModel.historyMode.getValue()
                viewModelHistoryModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHistoryModeGetValue1);
                if((dirtyFlags & 0x6200L) != 0) {
                    if(viewModelHistoryModeGetValue) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // read ViewModel.historyMode.getValue()? View.VISIBLE : View.GONE
                viewModelHistoryModeViewVISIBLEViewGONE = ((viewModelHistoryModeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewModel.historyMode.getValue()? View.GONE : View.VISIBLE
                viewModelHistoryModeViewGONEViewVISIBLE = ((viewModelHistoryModeGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchButtonTitle
                    viewModelSearchButtonTitle = viewModel.getSearchButtonTitle();
                }
                updateRegistration(10, viewModelSearchButtonTitle);

                if (viewModelSearchButtonTitle != null) {
                    // read viewModel.searchButtonTitle.get()
                    viewModelSearchButtonTitle1 = viewModelSearchButtonTitle.get();
                }
            }
            // safeUnbox gives 0 when the LiveData or its value is null.
            if ((dirtyFlags & 0x6800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectAllButtonTitle
                    viewModelSelectAllButtonTitle1 = viewModel.getSelectAllButtonTitle();
                }
                updateLiveDataRegistration(11, viewModelSelectAllButtonTitle1);

                if (viewModelSelectAllButtonTitle1 != null) {
                    // read viewModel.selectAllButtonTitle.getValue()
                    viewModelSelectAllButtonTitleGetValue = viewModelSelectAllButtonTitle1.getValue();
                }

                // read ViewModel.selectAllButtonTitle.getValue()
                viewModelSelectAllButtonTitle = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectAllButtonTitleGetValue);
            }
        }
        // Listeners are attached only on a full rebind. A new view model needs no reattachment,
        // because each click reads mViewModel at the moment it happens.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.buttonDirCancel.setOnClickListener(mCallback77);
            this.buttonFilesListSelect.setOnClickListener(mCallback80);
            this.buttonFolderCopy.setOnClickListener(mCallback86);
            this.buttonFolderDelete.setOnClickListener(mCallback87);
            this.buttonFolderExport.setOnClickListener(mCallback84);
            this.buttonFolderMove.setOnClickListener(mCallback85);
            this.buttonFolderNew.setOnClickListener(mCallback81);
            this.buttonFolderRename.setOnClickListener(mCallback83);
            this.buttonHistoryDelete.setOnClickListener(mCallback82);
            this.buttonSearch.setOnClickListener(mCallback78);
            this.mboundView1.setOnClickListener(mCallback76);
            this.mboundView6.setOnClickListener(mCallback79);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            BindingAdapters.setDrawableLeftResouce(this.buttonFilesListSelect, viewModelSelectButtonImage);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // The int overload of setText looks up a string resource, so selectButtonTitle carries
            // a resource id rather than text.
            this.buttonFilesListSelect.setText(viewModelSelectButtonTitle);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // Alpha is set only when the build SDK level is at least 11, while the enabled state
            // is set at any level.
            if (getBuildSdkInt() >= 11) {
                this.buttonFolderRename.setAlpha(viewModelShowRenameButtonFloat1fFloat05f);
            }
            this.buttonFolderRename.setEnabled(viewModelShowRenameButtonGetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            this.buttonSearch.setVisibility(viewModelHistoryModeViewGONEViewVISIBLE);
            this.customsegmentTapeWidth.setVisibility(viewModelHistoryModeViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(viewModelHistoryModeViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelHistoryModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            BindingAdapters.setDrawableLeftResouce(this.buttonSearch, viewModelSearchButtonImage);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            // As with the select button, this int is used as a string resource id.
            this.buttonSearch.setText(viewModelSearchButtonTitle1);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            this.layoutFolderDelete.setVisibility(viewModelShowEditPanelViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            this.layoutListHistryDelete.setVisibility(viewModelShowHistoryDeleteViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            this.layoutListNew.setVisibility(viewModelShowNewButtonViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // TextViewBindingAdapter.setText leaves the text alone when the new value equals the
            // current one, so an unchanged title is not reset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            this.mboundView6.setVisibility(viewModelShowSelectAllViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // The int overload again treats the value as a string resource id.
            this.mboundView6.setText(viewModelSelectAllButtonTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 back
        // (mboundView1), 2 cancel, 3 search, 4 select all (mboundView6), 5 select, 6 new, 7
        // history delete, 8 rename, 9 export, 10 move, 11 copy, 12 delete. An id outside 1 to 12
        // does nothing.
        switch(sourceId) {
            // Comes from mboundView1, which also shows the title and is GONE in history mode.
            case 1: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FileListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click that arrives before a view model is set, or after it is cleared, is
                // dropped here; every case below follows the same rule.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FileListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickCancel();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FileListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickSearch();
                }
                break;
            }
            // Comes from mboundView6, which is only VISIBLE while showSelectAll is true.
            case 4: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FileListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickSelectAll();
                }
                break;
            }
            // Comes from buttonFilesListSelect, whose text and icon follow selectButtonTitle and
            // selectButtonImage.
            case 5: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FileListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickSelect();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FileListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickNew();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FileListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickHistoryDelete();
                }
                break;
            }
            // Comes from buttonFolderRename, which executeBindings disables while showRenameButton
            // is false or null.
            case 8: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FileListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickRename();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FileListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickExport();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FileListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickMove();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FileListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickCopy();
                }
                break;
            }
            // Comes from buttonFolderDelete; mCallback87 carries id 12.
            case 12: {
                // localize variables for thread safety
                jp.co.lorletia.android.tepra2.FileListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickDelete();
                }
                break;
            }
        }
    }
}
