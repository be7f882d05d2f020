/*
 * Binds a table menu layout to a DocumentViewModel. A button click calls onClickTableMenu, and a
 * spinner selection calls onSelectTableBackground. The spinner's selected position follows the
 * view model's tableBackground LiveData, and its visibility follows showTableSpinner. Setters and
 * LiveData observers only set bits in mDirtyFlags and request a rebind; executeBindings later
 * reads and clears those bits under the object lock and reapplies only the affected views. The
 * spinner's selection is also written back into tableBackground, so the two stay in step both
 * ways.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewTableMenuBindingImpl extends jp.co.lorletia.android.tepra2.databinding.ViewTableMenuBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected.Listener, jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views tracked by id alone,
     * so mapBindings fills only the three tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mInternalOnItemSelected;
    /**
     * Click listener that routes back to _internalCallbackOnClick; it is created once in the
     * constructor and attached to buttonTable only on a full invalidate.
     */
    private final android.view.View.OnClickListener mCallback3;

    public ViewTableMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for three views: index 0 is the root ConstraintLayout, 1 the
        // ImageButton and 2 the Spinner, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewTableMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: slot 0 is tableBackground and slot 1 is
        // showTableSpinner, as onFieldChange and updateLiveDataRegistration use them.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Spinner) bindings[2]
            );
        this.buttonTable.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spinnerTableSettings.setTag(null);
        setRootTag(root);
        // listeners
        mInternalOnItemSelected = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 2);
        mCallback3 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist, because the full pass it schedules attaches them to the
        // views; it also replaces the all-ones initial value of mDirtyFlags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 means everything: it falls inside both masks 0xd and 0xe and is the only bit
                // that attaches listeners in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2, the same id announced by notifyPropertyChanged in setViewModel, is accepted;
        // any other id returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.DocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.DocumentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes both LiveData sections rerun and re-register against the new view model,
            // but it does not reattach listeners, since the callbacks read mViewModel when they
            // fire.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTableBackground((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelShowTableSpinner((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTableBackground(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTableBackground, int fieldId) {
        // Only fieldId 0 counts as a change here and in the showTableSpinner handler; other ids
        // return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTableSpinner(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowTableSpinner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change arriving while views
            // are being updated sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTableBackground = null;
        int ViewModelTableBackgroundGetValue0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowTableSpinner = null;
        java.lang.Integer ViewModelTableBackgroundGetValue = null;
        boolean ViewModelShowTableSpinnerGetValue = false;
        int ViewModelShowTableSpinnerViewVISIBLEViewGONE = 0;
        jp.co.lorletia.android.tepra2.DocumentViewModel ViewModel = mViewModel;
        java.lang.Boolean ViewModelShowTableSpinnerGetValue1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers tableBackground (0x1), a new view model (0x4) or a full refresh (0x8); a
            // tableBackground change alone gives 0x1, which passes 0xd but not 0xe, so only the
            // selected position is reapplied.
            if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.tableBackground
                    ViewModelTableBackground = ViewModel.getTableBackground();
                }
                // Called even with null so that observation moves to the current LiveData, or is
                // dropped when the view model is null; later value changes then arrive through
                // onFieldChange as slot 0.
                updateLiveDataRegistration(0, ViewModelTableBackground);


                if (ViewModelTableBackground != null) {
                    // read ViewModel.tableBackground.getValue()
                    ViewModelTableBackgroundGetValue = ViewModelTableBackground.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.tableBackground.getValue())
                ViewModelTableBackgroundGetValue0 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelTableBackgroundGetValue);
            }
            // 0xe covers showTableSpinner (0x2), a new view model (0x4) or a full refresh (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.showTableSpinner
                    ViewModelShowTableSpinner = ViewModel.getShowTableSpinner();
                }
                updateLiveDataRegistration(1, ViewModelShowTableSpinner);


                if (ViewModelShowTableSpinner != null) {
                    // read ViewModel.showTableSpinner.getValue()
                    ViewModelShowTableSpinnerGetValue1 = ViewModelShowTableSpinner.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showTableSpinner.getValue())
                ViewModelShowTableSpinnerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowTableSpinnerGetValue1);
            // Bits 0x10 and 0x20 only record which visibility branch was taken; no mask tested in
            // this class includes them.
            if((dirtyFlags & 0xeL) != 0) {
                if(ViewModelShowTableSpinnerGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showTableSpinner.getValue()) ? View.VISIBLE : View.GONE
                ViewModelShowTableSpinnerViewVISIBLEViewGONE = ((ViewModelShowTableSpinnerGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners are attached only on a full invalidate, as in the constructor; the inverse
        // listener is passed so that spinner selections are written back to tableBackground.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonTable.setOnClickListener(mCallback3);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerTableSettings, mInternalOnItemSelected, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)spinnerTableSettingsandroidSelectedItemPositionAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
            // value hides the spinner with GONE.
            this.spinnerTableSettings.setVisibility(ViewModelShowTableSpinnerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null Integer unboxes to 0, so in that case position 0 is selected.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerTableSettings, ViewModelTableBackgroundGetValue0);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // ViewModel
        jp.co.lorletia.android.tepra2.DocumentViewModel ViewModel = mViewModel;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        // The view model is read when the event fires, so events that arrive while mViewModel is
        // null are dropped; sourceId is not consulted.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            ViewModel.onSelectTableBackground(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel
        jp.co.lorletia.android.tepra2.DocumentViewModel ViewModel = mViewModel;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            ViewModel.onClickTableMenu();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener spinnerTableSettingsandroidSelectedItemPositionAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.tableBackground.getValue()
            int callbackArg = 0;
            // The spinner's current position is stored in tableBackground; if that LiveData is
            // observed, setValue comes back through onFieldChange slot 0 and the next pass sets
            // the same position again.
            callbackArg = spinnerTableSettings.getSelectedItemPosition();
            // localize variables for thread safety
            // ViewModel.tableBackground
            androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTableBackground = null;
            // ViewModel
            jp.co.lorletia.android.tepra2.DocumentViewModel ViewModel = mViewModel;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel.tableBackground != null
            boolean ViewModelTableBackgroundJavaLangObjectNull = false;



            // ViewModel != null
            ViewModelJavaLangObjectNull = (ViewModel) != (null);



            if (ViewModelJavaLangObjectNull) {




                // read ViewModel.tableBackground
                ViewModelTableBackground = ViewModel.getTableBackground();

                // ViewModel.tableBackground != null
                ViewModelTableBackgroundJavaLangObjectNull = (ViewModelTableBackground) != (null);

                // Skipped when either the view model or its tableBackground is null, so the
                // selection is then not stored.
                if (ViewModelTableBackgroundJavaLangObjectNull) {


                    ViewModelTableBackground.setValue(callbackArg);
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
