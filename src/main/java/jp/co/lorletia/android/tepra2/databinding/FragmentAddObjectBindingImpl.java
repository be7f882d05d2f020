/*
 * Connects the fragment_add_object views to an AddObjectViewModel. Twelve click listeners each
 * carry a source id, and _internalCallbackOnClick routes that id to a view-model method. One
 * button's enabled state and alpha follow the view model's enableAddImage LiveData. Setters and
 * LiveData changes set bits in mDirtyFlags and request a rebind; executeBindings then takes and
 * clears those bits under the object lock and updates only what they cover. Listeners are attached
 * only on the full pass that invalidateAll starts, which the constructor triggers once.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.BR;
import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.generated.callback.OnClickListener;

public class FragmentAddObjectBindingImpl extends FragmentAddObjectBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views found by resource id rather than by binding index. view_add_object goes into
        // slot 13, which the constructor passes on as viewAddObject.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_add_object, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView10;
    @NonNull
    private final android.widget.Button mboundView11;
    @NonNull
    private final android.widget.Button mboundView12;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    /**
     * Each listener holds a source id from 1 to 12 that selects the case in
     * _internalCallbackOnClick. The numbers in the field names do not match those ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback217;
    @Nullable
    private final android.view.View.OnClickListener mCallback215;
    @Nullable
    private final android.view.View.OnClickListener mCallback213;
    @Nullable
    private final android.view.View.OnClickListener mCallback221;
    @Nullable
    private final android.view.View.OnClickListener mCallback211;
    @Nullable
    private final android.view.View.OnClickListener mCallback219;
    @Nullable
    private final android.view.View.OnClickListener mCallback216;
    @Nullable
    private final android.view.View.OnClickListener mCallback214;
    @Nullable
    private final android.view.View.OnClickListener mCallback212;
    @Nullable
    private final android.view.View.OnClickListener mCallback210;
    @Nullable
    private final android.view.View.OnClickListener mCallback220;
    @Nullable
    private final android.view.View.OnClickListener mCallback218;

    public FragmentAddObjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of 14 views, indices 0 to 13, which the private
        // constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAddObjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order matters: 2 is buttonDone, 5 is buttonFrame, 4 is buttonLine, 3 is
        // buttonTable, 13 is viewAddObject and 1 is viewAddObjectBackground. The leading 1 is the
        // number of observed-field slots; the single slot is used for enableAddImage.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[1]
            );
        // Every bound view's tag is reset to null once mapping is done, except viewAddObject,
        // which was found by id.
        this.buttonDone.setTag(null);
        this.buttonFrame.setTag(null);
        this.buttonLine.setTag(null);
        this.buttonTable.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.viewAddObjectBackground.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback217 = new OnClickListener(this, 8);
        // Each listener forwards its id to _internalCallbackOnClick. Attaching the listeners to
        // views waits for the first executeBindings.
        mCallback215 = new OnClickListener(this, 6);
        mCallback213 = new OnClickListener(this, 4);
        mCallback221 = new OnClickListener(this, 12);
        mCallback211 = new OnClickListener(this, 2);
        mCallback219 = new OnClickListener(this, 10);
        mCallback216 = new OnClickListener(this, 7);
        mCallback214 = new OnClickListener(this, 5);
        mCallback212 = new OnClickListener(this, 3);
        mCallback210 = new OnClickListener(this, 1);
        mCallback220 = new OnClickListener(this, 11);
        mCallback218 = new OnClickListener(this, 9);
        // Ends the constructor by making sure the first pass wires the listeners and reads
        // enableAddImage.
        invalidateAll();
    }

    /**
     * The mDirtyFlags field starts with every bit set, but the constructor calls this method, so
     * after construction only 0x8 is pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier pending bits are replaced. 0x8
                // alone still covers every binding, because both checks in executeBindings include
                // it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids other than BR.fragment and BR.viewModel, so the caller learns the
     * variable does not belong here. An object of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.AddObjectFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.AddObjectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.AddObjectFragment Fragment) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mFragment.
        this.mFragment = Fragment;
    }

    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.AddObjectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The bit is set under the same lock that executeBindings uses. A pass already running
        // either sees this bit or leaves it pending for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of BR.viewModel, then schedules a pass that reads enableAddImage from
        // the new view model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field: the LiveData registered in executeBindings. Any other
        // slot returns false, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableAddImage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnableAddImage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableAddImage, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1. Returning true tells the caller a
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are copied and cleared in one locked step. Changes made while this pass
        // runs set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once into a local, so the whole pass uses one instance even if
        // setViewModel runs meanwhile.
        jp.co.lorletia.android.tepra2.AddObjectViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableAddImage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableAddImageGetValue = false;
        java.lang.Boolean viewModelEnableAddImageGetValue = null;
        float viewModelEnableAddImageFloat1fFloat05f = 0;

        // 0xd is 0x1 | 0x4 | 0x8. A LiveData change, a new view model or a full invalidate each
        // require enableAddImage to be read again.
        if ((dirtyFlags & 0xdL) != 0) {



                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    // read viewModel.getEnableAddImage()
                    viewModelEnableAddImage = null;
                    // With no view model the LiveData stays null, which yields false further down.
                    if (viewModelJavaLangObjectNull) {
                        viewModelEnableAddImage = viewModel.getEnableAddImage();
                    }

            // Observes the current LiveData in slot 0 so its changes reach onFieldChange. Passing
            // a different LiveData or null replaces the earlier registration.
            updateLiveDataRegistration(0, viewModelEnableAddImage);


            // A null LiveData and a null value inside it both unbox to false through safeUnbox.
            if (viewModelEnableAddImage != null) {
                // read viewModel.getEnableAddImage().getValue()
                viewModelEnableAddImageGetValue = viewModelEnableAddImage.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEnableAddImage().getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelEnableAddImageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableAddImageGetValue);
        // Records which branch was taken as bit 0x20 (true) or 0x10 (false) in the local copy
        // only; no later check reads those bits.
        if((dirtyFlags & 0xdL) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableAddImageGetValue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEnableAddImage().getValue()) ? 1.0f : 0.5f
                viewModelEnableAddImageFloat1fFloat05f = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEnableAddImageGetValue) ? (1.0f) : (0.5f));
            }
            // Bit 0x8 comes only from invalidateAll. Listeners are therefore attached on the first
            // pass and after any later full invalidate, not on every value change.
            if ((dirtyFlags & 0x8L) != 0) {

                this.buttonDone.setOnClickListener(mCallback211);
                this.buttonFrame.setOnClickListener(mCallback214);
                this.buttonLine.setOnClickListener(mCallback213);
                this.buttonTable.setOnClickListener(mCallback212);
                this.mboundView10.setOnClickListener(mCallback219);
                this.mboundView11.setOnClickListener(mCallback220);
                this.mboundView12.setOnClickListener(mCallback221);
                this.mboundView6.setOnClickListener(mCallback215);
                this.mboundView7.setOnClickListener(mCallback216);
                this.mboundView8.setOnClickListener(mCallback217);
                this.mboundView9.setOnClickListener(mCallback218);
                // Tapping the background view sends source id 1, which calls onClickCancel, the
                // same method buttonDone reaches.
                this.viewAddObjectBackground.setOnClickListener(mCallback210);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                // Applies to mboundView9, whose click reaches onClickPicture. Example:
                // enableAddImage holding true gives an enabled button at alpha 1.0. False, null or
                // no view model gives a disabled button at alpha 0.5.
                this.mboundView9.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableAddImageGetValue);
            // setAlpha exists only from API 11, so on older builds just the enabled state changes.
            if (getBuildSdkInt() >= 11) {
                    this.mboundView9.setAlpha(viewModelEnableAddImageFloat1fFloat05f);
            }
            }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each OnClickListener received in the constructor. Every case
        // reads mViewModel into a local and does nothing while it is null. An id outside 1 to 12
        // matches no case and is ignored.
        switch(sourceId) {
            // Id 1 comes from viewAddObjectBackground.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.lorletia.android.tepra2.AddObjectViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickCancel();
                }
                break;
            }
            // Id 2 comes from buttonDone and cancels the same way as the background.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.lorletia.android.tepra2.AddObjectViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickCancel();
                }
                break;
            }
            // Ids 3, 4 and 5 come from buttonTable, buttonLine and buttonFrame. buttonFrame
            // reaches onClickFrame2, not the onClickFrame used by id 8.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.lorletia.android.tepra2.AddObjectViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickTable();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.lorletia.android.tepra2.AddObjectViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickLine();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.lorletia.android.tepra2.AddObjectViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickFrame2();
                }
                break;
            }
            // Ids 6 to 12 come from the buttons mboundView6 to mboundView12 with the matching
            // number.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.lorletia.android.tepra2.AddObjectViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickNagashikomi();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.lorletia.android.tepra2.AddObjectViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickSign();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.lorletia.android.tepra2.AddObjectViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickFrame();
                }
                break;
            }
            // Id 9 belongs to the button that executeBindings ties to enableAddImage. While that
            // button is disabled, taps on it do not produce this click.
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.lorletia.android.tepra2.AddObjectViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickPicture();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.lorletia.android.tepra2.AddObjectViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickSerial();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.lorletia.android.tepra2.AddObjectViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickBarcode();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.lorletia.android.tepra2.AddObjectViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickContacts();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enableAddImage
        flag 1 (0x2L): fragment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.enableAddImage.getValue()
        flag 5 (0x20L): viewModel.enableAddImage.getValue()
    flag mapping end*/
}
