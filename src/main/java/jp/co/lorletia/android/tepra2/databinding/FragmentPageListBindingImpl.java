/*
 * Binds the page-list screen to a PageListViewModel. The Edit button's text and left drawable
 * follow the view model's two ObservableInt values, and clicks on Cancel, Edit, Duplicate and
 * Delete are passed to the view model. The setters, invalidateAll and the observable change
 * callbacks set bits in mDirtyFlags. executeBindings takes and clears those bits under the lock,
 * re-reads only the values whose bits are set and pushes them to the views. The four click
 * listeners are made once in the constructor, and each reports to _internalCallbackOnClick with a
 * source id.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.generated.callback.OnClickListener;

/**
 * ページ一覧のレイアウトに関するデータ/ビューをバインディングするクラス
 */
public class FragmentPageListBindingImpl extends FragmentPageListBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    /**
     * Null because no included layouts are mapped for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by resource id, mapped to bindings slots 5 to 8: top bar, background,
        // recycler and bottom bar.
        sViewsWithIds.put(R.id.view_page_list_top_bar, 5);
        sViewsWithIds.put(R.id.view_page_list_background, 6);
        sViewsWithIds.put(R.id.recycler_page_list, 7);
        sViewsWithIds.put(R.id.layout_page_list_bottom_bar, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback232;
    private final View.OnClickListener mCallback233;
    private final View.OnClickListener mCallback230;
    private final View.OnClickListener mCallback231;

    public FragmentPageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 4 are the tagged Cancel, Edit, Duplicate and Delete
        // buttons, and 5 to 8 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentPageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is selectButtonImage and 1 is selectButtonTitle.
        super(bindingComponent, root, 2
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.ImageButton) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[5]
        );
        this.buttonPageListCancel.setTag(null);
        this.buttonPageListDelete.setTag(null);
        this.buttonPageListDuplicate.setTag(null);
        this.buttonPageListEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback232 = new OnClickListener(this, 3);
        // Source ids for _internalCallbackOnClick: 1 is Cancel, 2 is Edit, 3 is Duplicate and 4 is
        // Delete, as attached in executeBindings.
        mCallback233 = new OnClickListener(this, 4);
        mCallback230 = new OnClickListener(this, 1);
        mCallback231 = new OnClickListener(this, 2);
        // Leaves only bit 0x10 set, the full-rebind bit, so the first pass attaches the listeners
        // and reads both values.
        invalidateAll();
    }

    /**
     * Bit 0x10 is in every mask executeBindings tests (0x1b, 0x19, 0x1a and 0x10), so a full
     * rebind refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 1 and 2 select the fragment and the view model; any other id returns false so the caller
     * knows this binding does not hold that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.PageListFragment) variable);
        } else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.PageListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the fragment, with no dirty bit set, because executeBindings never reads it.
     */
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.PageListFragment Fragment) {
        this.mFragment = Fragment;
    }

    /**
     * Sets bit 0x8, which both 0x19 and 0x1a contain, so both values are re-read from the new view
     * model and the observers move to its ObservableInts.
     */
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.PageListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Dispatches on the local field id given to updateRegistration: 0 is the image and 1 is the
     * title. An unknown id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelectButtonImage((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelSelectButtonTitle((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableInt.set reports fieldId 0; bit 0x1 then refreshes only the Edit button's drawable.
     */
    private boolean onChangeViewModelSelectButtonImage(androidx.databinding.ObservableInt ViewModelSelectButtonImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 refreshes only the Edit button's text.
     */
    private boolean onChangeViewModelSelectButtonTitle(androidx.databinding.ObservableInt ViewModelSelectButtonTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change made during this pass sets fresh
        // bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelSelectButtonImage = null;
        jp.co.lorletia.android.tepra2.PageListViewModel viewModel = mViewModel;
        int viewModelSelectButtonTitleGet = 0;
        int viewModelSelectButtonImageGet = 0;
        androidx.databinding.ObservableInt viewModelSelectButtonTitle = null;

        // Mask 0x1b combines both value bits with viewModel (0x8) and full rebind (0x10). For
        // example, a title change alone sets 0x2, which passes 0x1a but not 0x19, so only the
        // title is re-read and only setText runs.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectButtonImage
                    viewModelSelectButtonImage = viewModel.getSelectButtonImage();
                }
                // Points the observer for field 0 at the current ObservableInt, or drops it when
                // the view model is null.
                updateRegistration(0, viewModelSelectButtonImage);

                // With no view model or observable, the value stays 0.
                if (viewModelSelectButtonImage != null) {
                    // read viewModel.selectButtonImage.get()
                    viewModelSelectButtonImageGet = viewModelSelectButtonImage.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectButtonTitle
                    viewModelSelectButtonTitle = viewModel.getSelectButtonTitle();
                }
                updateRegistration(1, viewModelSelectButtonTitle);

                if (viewModelSelectButtonTitle != null) {
                    // read viewModel.selectButtonTitle.get()
                    viewModelSelectButtonTitleGet = viewModelSelectButtonTitle.get();
                }
            }
        }
        // Only a full rebind attaches the listeners, since the listener objects never change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.buttonPageListCancel.setOnClickListener(mCallback230);
            this.buttonPageListDelete.setOnClickListener(mCallback233);
            this.buttonPageListDuplicate.setOnClickListener(mCallback232);
            this.buttonPageListEdit.setOnClickListener(mCallback231);
        }
        // The int from selectButtonImage goes to the BindingAdapters helper, which sets the Edit
        // button's left drawable.
        if ((dirtyFlags & 0x19L) != 0) {

            jp.co.lorletia.android.tepra2.common.BindingAdapters.setDrawableLeftResouce(this.buttonPageListEdit, viewModelSelectButtonImageGet);
        }
        // setText(int) treats the value as a string resource id, not as a number to display.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.buttonPageListEdit.setText(viewModelSelectButtonTitleGet);
        }
    }
    /**
     * mViewModel is read once, so the null check and the call use the same object. Each source id
     * maps to one view model handler, and nothing runs while no view model is set.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.PageListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        switch (sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickEdit();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickDuplicate();
                }
                break;
            }
            case 4: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickDelete();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectButtonImage
        flag 1 (0x2L): viewModel.selectButtonTitle
        flag 2 (0x4L): fragment
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
