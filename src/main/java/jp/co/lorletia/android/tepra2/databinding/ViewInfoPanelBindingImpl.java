/*
 * Connects the info panel's views to a PrintSettingsViewModel. setViewModel and each observable
 * change set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object lock and refreshes only the views whose bits are set. Four
 * observable slots are tracked: infoTitle, infoBody and infoImage as ObservableInt, and infoLarge
 * as MutableLiveData; onFieldChange maps each slot back to its bit. Clicks on the background view
 * and on the image button go through callbacks 1 and 2 into _internalCallbackOnClick, which calls
 * onClickInfoCancel in both cases.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.BR;
import jp.co.lorletia.android.tepra2.R;

public class ViewInfoPanelBindingImpl extends ViewInfoPanelBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    /**
     * Null tables tell mapBindings there are no included layouts and no extra views to collect by
     * id.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback75;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewInfoPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 and 2 go to the base class, and 3 to 6 are the title text,
        // image button, body text and image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewInfoPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots that onFieldChange dispatches on.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Tags are cleared once the views are mapped; setRootTag then marks the root so this
        // binding can be found from it.
        this.layoutInfoPanel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.viewInfoBackground.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallback75 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        // Sets the full-refresh bit so the first pass binds every view and both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 lies inside every mask in executeBindings (0x31,
                // 0x32, 0x34, 0x38 and the listener check), so this one bit makes every view
                // refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit waits for executeBindings, which is the only method that
            // clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id passed to notifyPropertyChanged in setViewModel. Any other id
        // returns false, which tells the caller the variable was not taken.
        if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.PrintSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.PrintSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every view mask, so a new model re-reads all four properties and
            // re-registers their observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration calls in executeBindings. An unknown slot returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInfoTitle((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelInfoBody((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelInfoImage((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelInfoLarge((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInfoTitle(androidx.databinding.ObservableInt ViewModelInfoTitle, int fieldId) {
        // Only a whole-object change (BR._all) marks the title dirty; any other fieldId is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the title handler, setting bit 0x2.
     */
    private boolean onChangeViewModelInfoBody(androidx.databinding.ObservableInt ViewModelInfoBody, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x4.
     */
    private boolean onChangeViewModelInfoImage(androidx.databinding.ObservableInt ViewModelInfoImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the LiveData slot, setting bit 0x8.
     */
    private boolean onChangeViewModelInfoLarge(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInfoLarge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelInfoTitle = null;
        float viewModelInfoLargeViewLayoutInfoPanelResourcesGetDimensionViewModelInfoLargeGetValueIntegerR_ = 0f;
        int viewModelInfoTitleGet = 0;
        androidx.databinding.ObservableInt viewModelInfoBody = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInfoLarge = null;
        androidx.databinding.ObservableInt viewModelInfoImage = null;
        boolean viewModelInfoLargeGetValue = false;
        int viewModelInfoImageGet = 0;
        java.lang.Boolean viewModelInfoLargeGetValue1 = null;
        int viewModelInfoBodyGet = 0;
        jp.co.lorletia.android.tepra2.PrintSettingsViewModel viewModel = mViewModel;

        // 0x3f covers all six input bits. For example, a change to infoBody alone gives 0x2: only
        // the 0x32 block runs, and only the body text is set again.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.infoTitle
                        viewModelInfoTitle = viewModel.getInfoTitle();
                    }
                    // Registration runs even for a null observable, so slot 0 follows the current
                    // model; with no model the title id stays 0.
                    updateRegistration(0, viewModelInfoTitle);


                    if (viewModelInfoTitle != null) {
                        // read viewModel.infoTitle.get()
                        viewModelInfoTitleGet = viewModelInfoTitle.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.infoBody
                        viewModelInfoBody = viewModel.getInfoBody();
                    }
                    updateRegistration(1, viewModelInfoBody);


                    if (viewModelInfoBody != null) {
                        // read viewModel.infoBody.get()
                        viewModelInfoBodyGet = viewModelInfoBody.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.infoImage
                        viewModelInfoImage = viewModel.getInfoImage();
                    }
                    updateRegistration(2, viewModelInfoImage);


                    if (viewModelInfoImage != null) {
                        // read viewModel.infoImage.get()
                        viewModelInfoImageGet = viewModelInfoImage.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.infoLarge
                        viewModelInfoLarge = viewModel.getInfoLarge();
                    }
                    // The LiveData slot uses its own registration call instead of
                    // updateRegistration.
                    updateLiveDataRegistration(3, viewModelInfoLarge);


                    // A null LiveData or a null value unboxes to false, so the panel falls back to
                    // info_title_small.
                    if (viewModelInfoLarge != null) {
                        // read viewModel.infoLarge.getValue()
                        viewModelInfoLargeGetValue1 = viewModelInfoLarge.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.infoLarge.getValue())
                    viewModelInfoLargeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInfoLargeGetValue1);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelInfoLargeGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.infoLarge.getValue()) ? @dimen/info_title_large : @dimen/info_title_small
                viewModelInfoLargeViewLayoutInfoPanelResourcesGetDimensionViewModelInfoLargeGetValueIntegerR_ = (viewModelInfoLargeGetValue) ? (layoutInfoPanel.getResources().getDimension(R.dimen.info_title_large)) : (layoutInfoPanel.getResources().getDimension(R.dimen.info_title_small));
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Runs only when an infoLarge-related bit is set, because in every other pass the
            // height was never computed and would still be 0.
            jp.co.lorletia.android.tepra2.common.BindingAdapters.setLayoutHeight(this.layoutInfoPanel, (float) viewModelInfoLargeViewLayoutInfoPanelResourcesGetDimensionViewModelInfoLargeGetValueIntegerR_);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The ObservableInt holds a string resource id, so setText(int) looks the string up
            // instead of printing the number.
            this.mboundView3.setText(viewModelInfoTitleGet);
        }
        // Listeners are set only on a full refresh. They need no rebinding later, because each
        // click reads mViewModel at that moment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView4.setOnClickListener(mCallback75);
            this.viewInfoBackground.setOnClickListener(mCallback74);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView5.setText(viewModelInfoBodyGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The value is used as a drawable resource id.
            this.mboundView6.setImageResource(viewModelInfoImageGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.PrintSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so it cannot change between the null check and the
        // call. Source 2 (image button) and source 1 (background) both call onClickInfoCancel. A
        // click with no view model does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickInfoCancel()
                    viewModel.onClickInfoCancel();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickInfoCancel()
                    viewModel.onClickInfoCancel();
                }
                break;
            }
        }
    }

}
