/*
 * Concrete binding for the contacts screen that keeps two buttons in step with the view model. The
 * done button's visibility follows the qr LiveData, and its alpha and clickability follow
 * isEnable; both buttons forward clicks to the view model. setViewModel raises flag 0x8 and
 * schedules a rebind. executeBindings then reads both LiveData, registers them under local field
 * ids 0 and 1, and applies their values. When either LiveData changes, onFieldChange raises 0x1 or
 * 0x2, so the next pass recomputes only the properties tied to that value. All flag access holds
 * the lock on this.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.generated.callback.OnClickListener;

public class FragmentContactsBindingImpl extends FragmentContactsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The top bar and RecyclerView have no expressions; they are found by id into slots 3 and
        // 4.
        sViewsWithIds.put(R.id.view_contacts_top_bar, 3);
        sViewsWithIds.put(R.id.recycler_contacts, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 serves the cancel button and mCallback2 the done button, with source ids 1 and 2.
     */
    private final android.view.View.OnClickListener mCallback1;

    public FragmentContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root layout, cancel, done, top bar, RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed fields, one for the qr LiveData and one for the isEnable
        // LiveData.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.buttonContactsCancel.setTag(null);
        this.buttonContactsDone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Sets flag 0x10, which every mask in executeBindings includes, so the first pass computes
        // every property and installs the cancel listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags, so only 0x10 remains after construction.
                mDirtyFlags = 0x10L;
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
            setFragment((jp.co.lorletia.android.tepra2.contacts.ContactsFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.contacts.ContactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.contacts.ContactsFragment Fragment) {
        this.mFragment = Fragment;
    }
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.contacts.ContactsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is in both the qr mask 0x19 and the isEnable mask 0x1a, so a new view model
            // re-reads and re-registers both LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots given to updateLiveDataRegistration: 0 for qr and 1 for
        // isEnable. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQr((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQr(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelQr, int fieldId) {
        // Only a whole-value change counts. A notification for a single property id returns false
        // and requests no rebind.
        if (fieldId != androidx.databinding.library.baseAdapters.BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
            }
        return true;
    }
    private boolean onChangeViewModelIsEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEnable, int fieldId) {
        if (fieldId != androidx.databinding.library.baseAdapters.BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
            }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModelQr
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelQr = null;
        // viewModelIsEnable.getValue()
        java.lang.Boolean viewModelIsEnableGetValue = null;
        // viewModelIsEnable
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEnable = null;
        // viewModel
        jp.co.lorletia.android.tepra2.contacts.ContactsViewModel viewModel = mViewModel;
        // safeUnbox(viewModelIsEnable.getValue()) ? 1f : 0.5f
        float viewModelIsEnableViewModelIsIsEnableViewAlpha1f05f = 0f;
        // viewModelQr.getValue()
        java.lang.Boolean viewModelQrGetValue = null;
        // safeUnbox(viewModelQr.getValue()) ? View.GONE : View.VISIBLE
        int viewModelQrGetVieViewModelVisaViewGONEVisibility = 0;
        // safeUnbox(viewModelIsEnable.getValue())
        boolean viewModelIsEnableGetValueBooleanValue = false;

        // 0x1b is the union of the qr and isEnable masks. If none of 0x1, 0x2, 0x8 or 0x10 is set,
        // nothing is recomputed.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.qr
                    viewModelQr = viewModel.getQr();
                }
                // Passing null when there is no view model drops any earlier observer in slot 0,
                // and a new LiveData replaces the old registration.
                updateLiveDataRegistration(0, viewModelQr);

                if (viewModelQr != null) {
                    // read viewModel.qr.getValue()
                    viewModelQrGetValue = viewModelQr.getValue();
                }

                // read safeUnbox(viewModel.qr.getValue())
                boolean viewModelQrGetValueBooleanValue = ViewDataBinding.safeUnbox(viewModelQrGetValue);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelQrGetValueBooleanValue) {
                        // Records which branch was taken, in the local copy only; mDirtyFlags is
                        // not touched.
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // read safeUnbox(viewModel.qr.getValue()) ? View.GONE : View.VISIBLE
                viewModelQrGetVieViewModelVisaViewGONEVisibility = ((viewModelQrGetValueBooleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEnable
                    viewModelIsEnable = viewModel.isEnable();
                }
                updateLiveDataRegistration(1, viewModelIsEnable);

                if (viewModelIsEnable != null) {
                    // read viewModel.isEnable.getValue()
                    viewModelIsEnableGetValue = viewModelIsEnable.getValue();
                }

                // read safeUnbox(viewModel.isEnable.getValue())
                viewModelIsEnableGetValueBooleanValue = ViewDataBinding.safeUnbox(viewModelIsEnableGetValue);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelIsEnableGetValueBooleanValue) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read safeUnbox(viewModel.isEnable.getValue()) ? 1f : 0.5f
                viewModelIsEnableViewModelIsIsEnableViewAlpha1f05f = ((viewModelIsEnableGetValueBooleanValue) ? (1.0f) : (0.5f));
            }
        }
        // Runs on the first pass only, because only invalidateAll raises 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
            this.buttonContactsCancel.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // View.setAlpha exists only from API level 11, so older builds skip the fade but still
            // get the clickable state below.
            if(getBuildSdkInt() >= 11) {
                this.buttonContactsDone.setAlpha(viewModelIsEnableViewModelIsIsEnableViewAlpha1f05f);
            }
            // Installs the done listener and sets the button's clickable state from the same
            // enabled value.
            ViewBindingAdapter.setOnClick(this.buttonContactsDone, mCallback2, viewModelIsEnableGetValueBooleanValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: qr true gives GONE, which hides the done button whatever its alpha.
            this.buttonContactsDone.setVisibility(viewModelQrGetVieViewModelVisaViewGONEVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.lorletia.android.tepra2.contacts.ContactsViewModel viewModel = mViewModel;


        // sourceId picks the button: 2 is done and 1 is cancel. The view model is read at click
        // time, and a null view model makes the click a no-op.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickDone();
                }
                break;
            }
            case 1: {
                // viewModel != null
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
    /* flag mapping
        flag 0 (0x1L): viewModel.qr
        flag 1 (0x2L): viewModel.isEnable
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
