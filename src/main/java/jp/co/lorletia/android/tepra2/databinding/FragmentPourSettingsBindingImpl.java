/*
 * Binds a layout with a done button, a cancel image button and a full-screen background view to a
 * view model. The done button's enabled state and text color follow the view model's enableDone
 * LiveData, and clicks on the three views are routed back to the view model. Setting the view
 * model, or a LiveData change, raises bits in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and updates only the views they cover. Click listeners are
 * built once and read mViewModel only when a click arrives, so they need wiring just on a full
 * invalidation.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

/**
 * Also acts as the click target for the three listener objects, which report back through
 * _internalCallbackOnClick with their source id.
 */
public class FragmentPourSettingsBindingImpl extends FragmentPourSettingsBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are reached by id rather than by binding tag, and the mapped values are the
     * slots 4 and 5 they take in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Each listener is created with a distinct source id (background 1, cancel icon 2, done 3),
     * and that id selects the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackCancelIcon;
    @Nullable
    private final android.view.View.OnClickListener mCallbackCancelBackground;
    @Nullable
    private final android.view.View.OnClickListener mCallbackDone;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pour_settings, 4);
        sViewsWithIds.put(R.id.recycler_pour_column, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageButton mboundView2;

    public FragmentPourSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects six views into the bindings array. Slots 0 to 3 come from the layout's binding
        // tags, and slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPourSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: the single slot 0 that tracks enableDone.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Clearing the tags that were used to find the views leaves those tags free for other
        // uses, and setRootTag then ties the root view back to this binding.
        this.buttonPourDone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.viewPourSettingsBackground.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackCancelIcon = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        mCallbackCancelBackground = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallbackDone = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        // Runs after the listeners exist, so the first executeBindings pass, which sees bit 0x8,
        // can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, which also overwrites the all-ones initial value. Bit
                // 0x8 is the full-refresh bit and lies inside both masks used in executeBindings,
                // so the next pass updates the done button's state and color and attaches every
                // listener.
                mDirtyFlags = 0x8L;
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
        // Id 1 stores the fragment and id 2 the view model. Any other id returns false, so the
        // caller knows the variable does not belong to this layout.
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.PourSettingsFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.PourSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.PourSettingsFragment Fragment) {
        // Only stored: no dirty bit is set and no rebind is requested, and executeBindings never
        // reads mFragment.
        this.mFragment = Fragment;
    }
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.PourSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass fetch enableDone from the new view model and move the
            // slot-0 observation to it. With a null view model the button ends up disabled,
            // because safeUnbox of a missing value gives false.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the enableDone LiveData registered in executeBindings, and no other
                // slot exists here.
                return onChangeViewModelEnableDone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnableDone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableDone, int fieldId) {
        // Only field id 0 counts as a change of the value. It sets bit 0x1 and returns true, which
        // reports the change as one that needs a rebind.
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
            // Taking and zeroing the flags under the lock means a change that arrives while views
            // are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelEnableDoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableDone = null;
        int buttonPourDoneAndroidColorWhiteViewPourSettingsColor = 0;
        jp.co.lorletia.android.tepra2.PourSettingsViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue = false;

        // 0xd covers bits 0x1 (enableDone changed), 0x4 (view model set) and 0x8 (full refresh).
        // Example: a LiveData update alone gives 0x1, and 0x1 & 0xd is nonzero, so the button is
        // refreshed while the listener block below is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.enableDone
                    viewModelEnableDone = viewModel.getEnableDone();
                }
                // Called even when the LiveData is null, so switching to no view model stops
                // observing the previous LiveData.
                updateLiveDataRegistration(0, viewModelEnableDone);


                if (viewModelEnableDone != null) {
                    // read viewModel.enableDone.getValue()
                    viewModelEnableDoneGetValue = viewModelEnableDone.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableDone.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableDoneGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableDone.getValue()) ? @color/color_done_tint : @color/color_done_tint_disable
                buttonPourDoneAndroidColorWhiteViewPourSettingsColor = androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue ? getColorFromResource(buttonPourDone, R.color.color_done_tint) : getColorFromResource(buttonPourDone, R.color.color_done_tint_disable);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Enabled only when the value is true. A null view model, a null LiveData or a null
            // value all give false, which also selects color_done_tint_disable for the text.
            this.buttonPourDone.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneGetValue);
            this.buttonPourDone.setTextColor(buttonPourDoneAndroidColorWhiteViewPourSettingsColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the full-refresh bit wires listeners. Each listener looks up mViewModel on
            // every click, so a later setViewModel needs no rewiring.
            this.buttonPourDone.setOnClickListener(mCallbackDone);
            this.mboundView2.setOnClickListener(mCallbackCancelIcon);
            this.viewPourSettingsBackground.setOnClickListener(mCallbackCancelBackground);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.PourSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel was copied into a local first, so a concurrent setViewModel cannot null it
        // between the check and the call. Ids 1 (background) and 2 (cancel icon) both call
        // onClickCancel, and 3 (done) calls onClickDone. With no view model, or with an unknown
        // id, the click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickCancel();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickCancel();
                }
                break;
            }
            case 3: {
                // viewModel != null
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
