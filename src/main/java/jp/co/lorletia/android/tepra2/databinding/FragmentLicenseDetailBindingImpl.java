/*
 * Connects a license detail layout to a LicenseDetailViewModel. The view model's title LiveData
 * becomes the back button's text, and its detailText LiveData fills the detail TextView. Edits
 * typed into that TextView are written back to detailText, and both buttons forward clicks to the
 * view model. Setters and LiveData change callbacks set bits in mDirtyFlags under
 * synchronized(this) and request a rebind; executeBindings then takes and clears the mask and
 * updates only the views whose bits are set. The bits are 0x1 for detailText changed, 0x2 for
 * title changed, 0x8 for view model replaced and 0x10 for full invalidation.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

public class FragmentLicenseDetailBindingImpl extends FragmentLicenseDetailBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the top bar is looked up by id, at binding index 4. mapBindings finds the root,
        // back button, cancel button and detail text (indexes 0 to 3) from the layout's tags, and
        // the constructor then clears those tags with setTag(null).
        sViewsWithIds.put(R.id.view_license_detail_top_bar, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    private final android.widget.Button buttonBack;
    @NonNull
    private final android.widget.TextView textDetail;
    /**
     * Both click listeners are built once in the constructor with source ids 1 (back) and 2
     * (cancel). They are attached only when executeBindings sees bit 0x10, and they read
     * mViewModel at click time, so a new view model needs no reattachment.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackBack;
    @Nullable
    private final android.view.View.OnClickListener mCallbackCancel;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textDetailChanged = new androidx.databinding.InverseBindingListener() {
        // When the TextView's text changes, its current string is pushed into
        // viewModel.detailText. If there is no view model or detailText is null, the edit stays
        // only in the view. The setValue fires onChangeViewModelDetailText, which sets bit 0x1;
        // the rebind then hands the same string back to TextViewBindingAdapter.setText, which
        // leaves an unchanged text alone.
        @Override
        public void onChange() {
            // Inverse of viewModel.detailText.getValue()
            //         is viewModel.detailText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textDetail);
            // localize variables for thread safety
            // viewModel
            jp.co.lorletia.android.tepra2.copyright.LicenseDetailViewModel viewModel = mViewModel;
            // viewModel.detailText != null
            boolean viewModelDetailTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.detailText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDetailText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDetailText = viewModel.getDetailText();

                viewModelDetailTextJavaLangObjectNull = (viewModelDetailText) != (null);
                if (viewModelDetailTextJavaLangObjectNull) {




                    viewModelDetailText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until
     * invalidateAll in the constructor narrows the mask to 0x10.
     */
    private long mDirtyFlags = -1L;
    public FragmentLicenseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLicenseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved for observed LiveData: slot 0 is detailText and slot 1 is
        // title. These are the same ids that updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.buttonDirCancel.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.buttonBack = (android.widget.Button) bindings[1];
        this.buttonBack.setTag(null);
        this.textDetail = (android.widget.TextView) bindings[3];
        this.textDetail.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackBack = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallbackCancel = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORs, because 0x10 is part of every mask executeBindings tests
                // (0x1b, 0x19, 0x1a and 0x10), so this single bit already refreshes every view.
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
        // Only ids 1 and 2 are accepted, and any other id returns false. A value of the wrong type
        // fails the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.copyright.LicenseDetailFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.copyright.LicenseDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.copyright.LicenseDetailFragment Fragment) {
        // The fragment is only stored, with no dirty bit and no rebind, because nothing in
        // executeBindings reads it.
        this.mFragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.copyright.LicenseDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both the 0x19 and 0x1a masks, so a new view model makes
            // executeBindings re-read both LiveData and move the observer registrations to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot passed to updateLiveDataRegistration. A true
        // result tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetailText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetailText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDetailText, int fieldId) {
        // fieldId 0 is the whole-value change that LiveData observation reports. It marks only bit
        // 0x1, so only the detail text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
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
        // Copies and clears the mask under the lock, so a change that arrives while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.detailText
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDetailText = null;
        // viewModel.title
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        // viewModel
        jp.co.lorletia.android.tepra2.copyright.LicenseDetailViewModel viewModel = mViewModel;
        // viewModel.detailText.getValue()
        java.lang.String viewModelDetailTextGetValue = null;
        // viewModel.title.getValue()
        java.lang.String viewModelTitleGetValue = null;

        // 0x1b is 0x10|0x8|0x2|0x1, which covers every bit that needs a LiveData read.
        if ((dirtyFlags & 0x1bL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailText
                        viewModelDetailText = viewModel.getDetailText();
                    }
                    // Runs even when viewModelDetailText is null, so the observer on a previous
                    // view model's LiveData is removed rather than left attached.
                    updateLiveDataRegistration(0, viewModelDetailText);

                    if (viewModelDetailText != null) {
                        // read viewModel.detailText.getValue()
                        viewModelDetailTextGetValue = viewModelDetailText.getValue();
                    }
                }
                // For example, a title change alone gives dirtyFlags 0x2. Since 0x2 & 0x19 is 0
                // and 0x2 & 0x1a is 0x2, only the title is read and only the back button's text is
                // set below.
                if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
                }
        }
        // The listeners and the text watcher do not depend on the view model, so they are attached
        // only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.buttonDirCancel.setOnClickListener(mCallbackCancel);
            this.buttonBack.setOnClickListener(mCallbackBack);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textDetail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textDetailChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonBack, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetail, viewModelDetailTextGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.lorletia.android.tepra2.copyright.LicenseDetailViewModel viewModel = mViewModel;


        // sourceId is the id each OnClickListener received in the constructor, and both the back
        // (1) and cancel (2) paths call onClickBack. mViewModel is read once into a local, and a
        // click while it is null does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickBack();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickBack();
                }
                break;
            }
        }
    }
}
