/*
 * Binds the folder-move screen's views to a FolderListMoveViewModel. The view model's
 * showInputFolder LiveData drives the new-folder panel's visibility and the toggle's checked
 * state. Its enableDone LiveData drives the enabled state and alpha of buttonPageListCancel.
 * Setting the view model, or a change in either LiveData, sets bits in mDirtyFlags and asks for a
 * rebind; executeBindings then clears the flags under the lock and applies only the parts whose
 * bits are set. Clicks on five views go through OnClickListener instances into
 * _internalCallbackOnClick, which forwards each to the view model by its source id.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.generated.callback.OnClickListener;

public class FragmentFolderlistMoveBindingImpl extends FragmentFolderlistMoveBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are found by id and placed in array slots 7 and 8,
        // after the tagged views in slots 0–6, which is why mapBindings is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_new_folder_check, 7);
        sViewsWithIds.put(R.id.recycler_folders_move, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ToggleButton mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback96;
    private final android.view.View.OnClickListener mCallback94;
    private final android.view.View.OnClickListener mCallback97;
    private final android.view.View.OnClickListener mCallback95;
    private final android.view.View.OnClickListener mCallback93;

    public FragmentFolderlistMoveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 9-entry array, indexed by tag or by the id map above;
        // the private constructor then picks each view out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFolderlistMoveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local slots: slot 0 holds showInputFolder and slot 1
        // holds enableDone, matching the ids passed to updateLiveDataRegistration and switched on
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Each view's tag, which mapBindings used to locate it, is cleared now that the view is
        // held in a field.
        this.buttonDirCancel.setTag(null);
        this.buttonInputFolderName.setTag(null);
        this.buttonPageListCancel.setTag(null);
        this.layoutNewFolder.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ToggleButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback96 = new OnClickListener(this, 4);
        mCallback94 = new OnClickListener(this, 2);
        mCallback97 = new OnClickListener(this, 5);
        mCallback95 = new OnClickListener(this, 3);
        mCallback93 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit, and every mask tested in executeBindings
                // (0x19, 0x1a, 0x10) includes it, so one pass reapplies the listeners and both
                // LiveData-driven parts. Assigning it here also replaces the all-ones starting
                // value of mDirtyFlags.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 1 is the fragment variable and id 2 is the view model; any other id returns false, so
        // the caller learns that this layout has no such variable.
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.FolderListMoveFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.FolderListMoveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested, because no
     * expression in executeBindings reads mFragment.
     */
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.FolderListMoveFragment Fragment) {
        this.mFragment = Fragment;
    }

    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.FolderListMoveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both the 0x19 and 0x1a masks, so the next pass re-reads both LiveData
            // and re-points both observer slots at the new view model's instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a LiveData observed in slot 0 or 1 emits; the returned flag tells the base
        // class whether to rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowInputFolder((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEnableDone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowInputFolder(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowInputFolder, int fieldId) {
        // Only fieldId 0 counts as a change here; any other field id leaves the flags alone and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls only under mask 0x19, so only the panel visibility and the
                    // toggle state are recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableDone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableDone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only under mask 0x1a, so only the enabled state and alpha of
                    // buttonPageListCancel are redone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowInputFolderGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowInputFolder = null;
        int viewModelShowInputFolderViewVISIBLEViewGONE = 0;
        float viewModelEnableDoneFloat1fFloat099f = 0f;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowInputFolderGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableDone = null;
        java.lang.Boolean viewModelEnableDoneGetValue = null;
        jp.co.lorletia.android.tepra2.FolderListMoveViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue = false;

        // 0x1b is the union of 0x19 and 0x1a; both LiveData reads are skipped when neither part is
        // dirty.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Mask 0x19 combines 0x10 (full invalidation), 0x8 (view model set) and 0x1
            // (showInputFolder changed).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showInputFolder
                        viewModelShowInputFolder = viewModel.getShowInputFolder();
                    }
                    // Slot 0's observer is pointed at whatever LiveData the current view model
                    // returns, so the binding follows a replaced view model.
                    updateLiveDataRegistration(0, viewModelShowInputFolder);


                    // With no view model or no value, the Boolean stays null and safeUnbox yields
                    // false, so the panel is GONE and the toggle is unchecked.
                    if (viewModelShowInputFolder != null) {
                        // read viewModel.showInputFolder.getValue()
                        viewModelShowInputFolderGetValue = viewModelShowInputFolder.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showInputFolder.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowInputFolderGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowInputFolderGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowInputFolderGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showInputFolder.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowInputFolderViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowInputFolderGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x1a combines 0x10, 0x8 and 0x2 (enableDone changed).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableDone
                        viewModelEnableDone = viewModel.getEnableDone();
                    }
                    updateLiveDataRegistration(1, viewModelEnableDone);


                    // For example, a null or false enableDone gives setEnabled(false) with alpha
                    // 0.99f, and true gives an enabled button with alpha 1.0f.
                    if (viewModelEnableDone != null) {
                        // read viewModel.enableDone.getValue()
                        viewModelEnableDoneGetValue = viewModelEnableDone.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableDone.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableDoneGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableDone.getValue()) ? 1.0f : 0.99f
                    viewModelEnableDoneFloat1fFloat099f = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue) ? (1.0f) : (0.99f));
            }
        }
        // Only invalidateAll and the initial all-ones value set 0x10, so listeners are attached on
        // a full invalidation rather than on every LiveData change.
        if ((dirtyFlags & 0x10L) != 0) {

            // The mapping is: buttonDirCancel is id 1 (onClickCancel), buttonPageListCancel is id
            // 2 (onClickDone), the toggle is id 3 and the text view is id 4 (both
            // onClickNewFolder), and buttonInputFolderName is id 5 (onClickFolderName).
            this.buttonDirCancel.setOnClickListener(mCallback93);
            this.buttonInputFolderName.setOnClickListener(mCallback97);
            this.buttonPageListCancel.setOnClickListener(mCallback94);
            this.mboundView3.setOnClickListener(mCallback95);
            this.mboundView4.setOnClickListener(mCallback96);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.buttonPageListCancel.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue);
            // setAlpha exists only from API level 11, hence the check on the build SDK.
            if (getBuildSdkInt() >= 11) {
                this.buttonPageListCancel.setAlpha(viewModelEnableDoneFloat1fFloat099f);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.layoutNewFolder.setVisibility(viewModelShowInputFolderViewVISIBLEViewGONE);
            // The toggle's checked state is set from the same unboxed showInputFolder value that
            // sets the panel's visibility, so after a rebind the two agree.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelShowInputFolderGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.FolderListMoveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case reads mViewModel again and null-checks it, so a click that arrives before a
        // view model is set does nothing. Ids 3 and 4 both call onClickNewFolder, so the toggle
        // and the text beside it act alike.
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
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickNewFolder();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDone();
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickFolderName();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickNewFolder();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
