/*
 * Binds the contacts-settings layout to a ContactsSettingsViewModel. It wires the cancel and done
 * buttons to the view model's click handlers and keeps the done button's enabled state in step
 * with the view model's enableDone LiveData. Changes are recorded as bits in mDirtyFlags.
 * executeBindings takes and clears those bits in one locked step, then re-applies only the parts
 * whose inputs changed. The constructor maps five view slots, builds two click callbacks tagged 1
 * and 2, and calls invalidateAll to schedule the first full pass; clicks come back through
 * _internalCallbackOnClick, which dispatches on that tag.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

public class FragmentContactsSettingsBindingImpl extends FragmentContactsSettingsBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expressions take slots 3 and 4, after slots 0 to 2,
        // which hold the root and the two bound buttons.
        sViewsWithIds.put(R.id.view_contacts_settings_top_bar, 3);
        sViewsWithIds.put(R.id.recycler_contacts_settings, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback209;
    @Nullable
    private final android.view.View.OnClickListener mCallback208;

    public FragmentContactsSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 5 slots; the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentContactsSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields. Only field 0, the enableDone LiveData,
        // is registered.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.buttonContactsSettingsCancel.setTag(null);
        this.buttonSettingsDone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback209 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        mCallback208 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns flag 0x8 alone rather than OR-ing it in. That flag is enough for a
                // full pass, because the mask 0xd used in executeBindings includes 0x8, so
                // enableDone is re-read as well.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the fragment and id 2 is the viewModel. Any other id returns false, so the
        // caller learns that this layout has no such variable.
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.contacts.ContactsSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment Fragment) {
        // The fragment is stored but sets no flag and requests no rebind, since executeBindings
        // never reads it.
        this.mFragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.contacts.ContactsSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 makes the next pass fetch enableDone from the new view model and move the
            // LiveData observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered through updateLiveDataRegistration(0,
                // ...) in executeBindings.
                return onChangeViewModelEnableDone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnableDone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableDone, int fieldId) {
        // A fieldId of 0 means the observed value itself changed. Returning true tells the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a flag set by another thread after this
            // point triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableDone = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue = false;
        java.lang.Boolean viewModelEnableDoneGetValue = null;
        jp.co.lorletia.android.tepra2.contacts.ContactsSettingsViewModel viewModel = mViewModel;

        // 0xd is 0x1, 0x4 and 0x8 combined. Example: after setViewModel alone, dirtyFlags is 0x4;
        // 0x4 & 0xd is nonzero, so enableDone is re-read, but 0x4 & 0x8 is 0, so the listeners are
        // not set again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.enableDone
                    viewModelEnableDone = viewModel.getEnableDone();
                }
                // This is called even with null, which drops the observer on the previous LiveData
                // when the view model is cleared.
                updateLiveDataRegistration(0, viewModelEnableDone);


                if (viewModelEnableDone != null) {
                    // read viewModel.enableDone.getValue()
                    viewModelEnableDoneGetValue = viewModelEnableDone.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableDone.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableDoneGetValue);
        }
        // Only a full pass sets the listeners. The callback objects are final and created once, so
        // later passes need not set them again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonContactsSettingsCancel.setOnClickListener(mCallback208);
            this.buttonSettingsDone.setOnClickListener(mCallback209);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // safeUnbox turns a null view model, null LiveData or null value into false, so the
            // done button stays disabled until enableDone holds true.
            this.buttonSettingsDone.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number each callback was built with: 1 for cancel, 2 for done. A click
        // that arrives while no view model is set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                jp.co.lorletia.android.tepra2.contacts.ContactsSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickCancel();
                }
                break;
            }
            case 2: {
                // viewModel
                jp.co.lorletia.android.tepra2.contacts.ContactsSettingsViewModel viewModel = mViewModel;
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
    /* flag mapping
        flag 0 (0x1L): viewModel.enableDone
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
