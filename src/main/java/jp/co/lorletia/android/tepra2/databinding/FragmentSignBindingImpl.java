/*
 * Connects the sign screen's views to a SignViewModel. It locates the views once, wires four click
 * handlers that forward to the view model, and keeps the done button's enabled state and text
 * colour, plus one button's left drawable, in step with two observed view model properties.
 * Setters and change notifications only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and reapplies only the
 * views those bits cover: 0x1 marks expandImage, 0x2 enableDone, 0x8 a new view model and 0x10 a
 * full refresh. Clicks reach _internalCallbackOnClick through listener objects that each carry a
 * numeric source id.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

public class FragmentSignBindingImpl extends FragmentSignBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no bound attribute to slots 5 to 8 of the array filled by
     * mapBindings. Slots 0 to 4 hold the root and the views with bound attributes, which
     * mapBindings finds without an id entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_sign_background, 5);
        sViewsWithIds.put(R.id.view_sign_base, 6);
        sViewsWithIds.put(R.id.view_sign_segment, 7);
        sViewsWithIds.put(R.id.recycler_sign, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 and mboundView4 have no public field but are kept because executeBindings sets
     * their click listeners, and for mboundView4 also its left drawable.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback142;
    /**
     * Each callback forwards to _internalCallbackOnClick with the source id set in the
     * constructor: mCallback140 uses 1, mCallback141 uses 2, mCallback142 uses 3 and mCallback143
     * uses 4.
     */
    private final android.view.View.OnClickListener mCallback143;
    private final android.view.View.OnClickListener mCallback140;
    private final android.view.View.OnClickListener mCallback141;

    /**
     * mapBindings walks the tree under root and returns nine views placed by slot. The private
     * constructor then hands them to the fields by index.
     */
    public FragmentSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 for expandImage and slot 1 for
        // enableDone, matching the registration calls in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[5]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[6]
            , (jp.co.lorletia.android.tepra2.view.SignSegment) bindings[7]
            );
        // Clearing the tags used to locate the bound views frees them for other use. setRootTag
        // then stores this binding on the root, so a later bind call on that view can return it.
        this.buttonPageListCancel.setTag(null);
        this.buttonPrintRangeCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback142 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        mCallback143 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 4);
        mCallback140 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallback141 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        // Starts with only bit 0x10, so the first pass attaches the listeners and reads both
        // properties. With no view model set yet, that pass leaves the done button disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs because 0x10 lies inside every mask executeBindings tests, which
        // makes any other pending bits redundant.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 from invalidateAll, counts as pending until
            // executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1 and 2 route to the typed setters. Any other id returns false, telling the caller
        // this layout declares no such variable.
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.SignFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.SignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.SignFragment Fragment) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads the fragment.
        this.mFragment = Fragment;
    }

    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.SignViewModel ViewModel) {
        // Bit 0x8 lies in both masks 0x19 and 0x1a, so the next pass re-reads both properties and
        // moves both registrations to the new view model's observables. notifyPropertyChanged(2)
        // tells listeners on this binding that the variable changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration time. Returning true makes the base class
        // request a rebind; returning false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpandImage((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelEnableDone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExpandImage(androidx.databinding.ObservableInt ViewModelExpandImage, int fieldId) {
        // Only fieldId 0, a change to the whole value, is acted on. Bit 0x1 alone matches mask
        // 0x19 but not 0x1a, so the next pass redraws the drawable and leaves the done button
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableDone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableDone, int fieldId) {
        // Bit 0x2 alone matches only mask 0x1a, so an enableDone change refreshes the done
        // button's colour and enabled state without touching the drawable.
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
            // Taking and zeroing the bits under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneButtonPageListCancelAndroidColorColorDoneTintButtonPageListCancelAndroidColorColorDoneTintDisable = 0;
        int viewModelExpandImageGet = 0;
        java.lang.Boolean viewModelEnableDoneGetValue = null;
        androidx.databinding.ObservableInt viewModelExpandImage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDone = false;
        // The view model is read once into a local, so the whole pass works on one instance even
        // if setViewModel runs meanwhile.
        jp.co.lorletia.android.tepra2.SignViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableDone = null;

        // 0x1b is the union of every bit that can require re-reading a property (0x1, 0x2, 0x8 and
        // 0x10). A pass holding none of them skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expandImage
                        viewModelExpandImage = viewModel.getExpandImage();
                    }
                    // Registering slot 0 even with a null value drops the observer on any earlier
                    // expandImage, so a discarded view model no longer triggers rebinds.
                    updateRegistration(0, viewModelExpandImage);


                    // With no view model or no observable, the drawable value stays 0.
                    if (viewModelExpandImage != null) {
                        // read viewModel.expandImage.get()
                        viewModelExpandImageGet = viewModelExpandImage.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableDone
                        viewModelEnableDone = viewModel.getEnableDone();
                    }
                    // As with slot 0, a null value here unregisters the previous enableDone
                    // LiveData.
                    updateLiveDataRegistration(1, viewModelEnableDone);


                    if (viewModelEnableDone != null) {
                        // read viewModel.enableDone.getValue()
                        viewModelEnableDoneGetValue = viewModelEnableDone.getValue();
                    }


                    // read safeUnbox(viewModel.enableDone.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDone = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableDoneGetValue);
                // safeUnbox above turns a null Boolean into false. The 0x20 or 0x40 bit then
                // records which branch was taken, on the local copy only.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDone) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(viewModel.enableDone.getValue()) ? @color/color_done_tint : @color/color_done_tint_disable
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneButtonPageListCancelAndroidColorColorDoneTintButtonPageListCancelAndroidColorColorDoneTintDisable = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDone) ? (getColorFromResource(buttonPageListCancel, R.color.color_done_tint)) : (getColorFromResource(buttonPageListCancel, R.color.color_done_tint_disable)));
            }
        }
        // Example: enableDone holding null or false yields false, so the done button gets
        // color_done_tint_disable and is disabled. Holding true yields color_done_tint and enables
        // it.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.buttonPageListCancel.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDoneButtonPageListCancelAndroidColorColorDoneTintButtonPageListCancelAndroidColorColorDoneTintDisable);
            this.buttonPageListCancel.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableDone);
        }
        // Listeners are attached only on a full refresh. They look up mViewModel when clicked, so
        // replacing the view model needs no re-attachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.buttonPageListCancel.setOnClickListener(mCallback142);
            this.buttonPrintRangeCancel.setOnClickListener(mCallback141);
            this.mboundView1.setOnClickListener(mCallback140);
            this.mboundView4.setOnClickListener(mCallback143);
        }
        // Runs for an expandImage change, a new view model or a full refresh (mask 0x19), handing
        // the value read above, or 0, to the shared adapter.
        if ((dirtyFlags & 0x19L) != 0) {

            jp.co.lorletia.android.tepra2.common.BindingAdapters.setDrawableLeftResouce(this.mboundView4, viewModelExpandImageGet);
        }
    }
    /**
     * Reads mViewModel once so the null check and the call act on the same instance, and drops the
     * click when no view model is set. Source ids 1 and 2 both cancel, 3 calls onClickDone and 4
     * calls onClickExpand.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.SignViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // viewModel.onClickCancel()
                            viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {



                    viewModel.onClickCancel();
                }
                break;
            }
            case 2: {
                // viewModel.onClickCancel()
                            viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {



                    viewModel.onClickCancel();
                }
                break;
            }
            case 3: {
                // viewModel.onClickDone()
                            viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {



                    viewModel.onClickDone();
                }
                break;
            }
            case 4: {
                // viewModel.onClickExpand()
                            viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {



                    viewModel.onClickExpand();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
