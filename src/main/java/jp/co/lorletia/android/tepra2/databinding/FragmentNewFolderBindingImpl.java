/*
 * Connects the new-folder layout's views to a NewFolderViewModel by attaching five click listeners
 * that call the view model's cancel, file and folder handlers. The constructor looks up seven view
 * slots and clears their tags. It then builds listeners numbered 1 to 5 and marks everything dirty
 * with invalidateAll. Later, executeBindings attaches the listeners when bit 0x4 is set, and
 * _internalCallbackOnClick picks the handler from the listener's number. The view model is read on
 * each click rather than at bind time, so setViewModel needs no rewiring, and a null view model
 * makes every click do nothing.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

public class FragmentNewFolderBindingImpl extends FragmentNewFolderBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the container with id view_new_folder is found by its resource id, in slot 6. Slots
        // 0 to 5 are located through the layout's view tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_new_folder, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    // listeners
    private final View.OnClickListener mCallback128;
    private final View.OnClickListener mCallback126;
    private final View.OnClickListener mCallback127;
    private final View.OnClickListener mCallback124;
    private final View.OnClickListener mCallback125;

    public FragmentNewFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, covering every index read in the private constructor and in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNewFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[6]
            , (android.view.View) bindings[1]
            );
        // Each view located through a tag has that tag cleared once it is stored. The slot-6
        // container, found by id, is left untouched.
        this.buttonPageListCancel.setTag(null);
        this.buttonPrintRangeCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.viewNewFolderBackground.setTag(null);
        // Records this binding on the root view, so later lookups of the root can return it.
        setRootTag(root);
        // listeners
        mCallback128 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 5);
        mCallback126 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        mCallback127 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 4);
        mCallback124 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallback125 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial flag value with just 0x4, so the first executeBindings
        // pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.NewFolderFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.NewFolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.NewFolderFragment Fragment) {
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.NewFolderViewModel ViewModel) {
        // Stores the model, sets bit 0x2, notifies observers of property 2 and schedules a rebind.
        // Listeners already attached keep working because they read mViewModel on each click.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.lorletia.android.tepra2.NewFolderViewModel viewModel = mViewModel;

        // Example: right after construction the flags are 0x4, so this block runs. A later
        // setViewModel leaves only 0x2 set, so the block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonPageListCancel.setOnClickListener(mCallback126);
            this.buttonPrintRangeCancel.setOnClickListener(mCallback125);
            this.mboundView4.setOnClickListener(mCallback127);
            this.mboundView5.setOnClickListener(mCallback128);
            this.viewNewFolderBackground.setOnClickListener(mCallback124);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        jp.co.lorletia.android.tepra2.NewFolderViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;



        // mViewModel is copied into a local once, so the null check and the call see the same
        // object even if setViewModel runs meanwhile. sourceId 1 to 3 all cancel, 4 calls
        // onClickFile, 5 calls onClickFolder, and any other number does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click is dropped without any effect.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickCancel();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.onClickCancel();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {



                    viewModel.onClickCancel();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {



                    viewModel.onClickFile();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull4 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull4) {



                    viewModel.onClickFolder();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
