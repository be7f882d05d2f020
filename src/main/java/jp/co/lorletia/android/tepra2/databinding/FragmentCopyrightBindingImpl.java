package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.lorletia.android.tepra2.R;

public class FragmentCopyrightBindingImpl extends FragmentCopyrightBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 and 10 hold views that have ids but no expressions, after slots 0 to 8, which
        // are used by bound views.
        sViewsWithIds.put(R.id.view_dir_top_bar, 9);
        sViewsWithIds.put(R.id.view_tepra_logo, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @Nullable
    private final android.view.View.OnClickListener mCallback227;
    @Nullable
    private final android.view.View.OnClickListener mCallback225;
    @Nullable
    private final android.view.View.OnClickListener mCallback226;
    @Nullable
    private final android.view.View.OnClickListener mCallback223;
    @Nullable
    private final android.view.View.OnClickListener mCallback224;
    @Nullable
    private final android.view.View.OnClickListener mCallback222;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.version.getValue()
            //         is viewModel.version.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // viewModel
            jp.co.lorletia.android.tepra2.copyright.CopyrightViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.version != null
            boolean viewModelVersionJavaLangObjectNull = false;
            // viewModel.version
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVersion = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelVersion = viewModel.getVersion();

                viewModelVersionJavaLangObjectNull = (viewModelVersion) != (null);
                if (viewModelVersionJavaLangObjectNull) {




                    // Setting the value reaches onChangeViewModelVersion, which sets flag 0x1 and
                    // schedules a pass that writes the value back to this same view.
                    viewModelVersion.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentCopyrightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: indices 0 to 8 for bound views, plus 9 and 10 for the top bar and the logo
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCopyrightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields are registered: 0 for version and 1 for showICP.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.buttonDirCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback227 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 6);
        mCallback225 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 4);
        mCallback226 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 5);
        mCallback223 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        mCallback224 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        mCallback222 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone still drives both value branches, because the masks 0x19 and 0x1a
                // each include 0x10.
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
            setFragment((jp.co.lorletia.android.tepra2.copyright.CopyrightFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.copyright.CopyrightViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.copyright.CopyrightFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.copyright.CopyrightViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both 0x19 and 0x1a, so a new view model makes both LiveData objects be
            // fetched again and their observers moved.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration calls: 0 is version and 1 is showICP. Any
        // other id is not handled and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowICP((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersion(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVersion, int fieldId) {
        // A fieldId of 0 means the version value changed; flag 0x1 selects only the version read
        // and the setText step.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowICP(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowICP, int fieldId) {
        // Flag 0x2 selects only the showICP read and the visibility step.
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
            // Taking and clearing the flags together under the lock keeps a change made during
            // this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVersionGetValue = null;
        int viewModelShowICPViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowICP = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVersion = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowICPGetValue = false;
        java.lang.Boolean viewModelShowICPGetValue = null;
        jp.co.lorletia.android.tepra2.copyright.CopyrightViewModel viewModel = mViewModel;

        // 0x1b is the union of the version mask 0x19 and the showICP mask 0x1a. Example: after a
        // showICP change alone, dirtyFlags is 0x2; 0x2 & 0x19 is 0, so version is not re-read, and
        // 0x2 & 0x1a is nonzero, so visibility is recomputed.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.version
                        viewModelVersion = viewModel.getVersion();
                    }
                    // Passing null when there is no view model removes the observer from the
                    // previous version LiveData.
                    updateLiveDataRegistration(0, viewModelVersion);


                    if (viewModelVersion != null) {
                        // read viewModel.version.getValue()
                        viewModelVersionGetValue = viewModelVersion.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.showICP
                        viewModelShowICP = viewModel.getShowICP();
                    }
                    // As with version, a null argument here drops the old showICP observer.
                    updateLiveDataRegistration(1, viewModelShowICP);


                    if (viewModelShowICP != null) {
                        // read viewModel.showICP.getValue()
                        viewModelShowICPGetValue = viewModelShowICP.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showICP.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowICPGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowICPGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowICPGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showICP.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelShowICPViewVISIBLEViewINVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxViewModelShowICPGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
        }
        // Only a full pass wires the six click listeners and the text watcher; all of them are
        // final objects created once.
        if ((dirtyFlags & 0x10L) != 0) {

            this.buttonDirCancel.setOnClickListener(mCallback223);
            this.mboundView1.setOnClickListener(mCallback222);
            this.mboundView3.setOnClickListener(mCallback224);
            // The three null callbacks leave only the inverse listener, so text changes in
            // mboundView4 do nothing except write back to version.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            this.mboundView6.setOnClickListener(mCallback225);
            this.mboundView7.setOnClickListener(mCallback226);
            this.mboundView8.setOnClickListener(mCallback227);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs when version changed, the view model changed, or on a full pass; a null value
            // is passed on as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelVersionGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null or false showICP gives INVISIBLE, so the container keeps its space in the
            // layout but is not shown.
            this.mboundView5.setVisibility(viewModelShowICPViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Ids 1 and 2 both call onClickBack, so mboundView1 and the cancel button act alike. Every
        // case ignores the click when no view model is set.
        switch(sourceId) {
            case 1: {
                // viewModel
                jp.co.lorletia.android.tepra2.copyright.CopyrightViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickBack();
                }
                break;
            }
            case 2: {
                // viewModel
                jp.co.lorletia.android.tepra2.copyright.CopyrightViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickBack();
                }
                break;
            }
            case 3: {
                // viewModel
                jp.co.lorletia.android.tepra2.copyright.CopyrightViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickCopyright();
                }
                break;
            }
            case 4: {
                // viewModel
                jp.co.lorletia.android.tepra2.copyright.CopyrightViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickICP();
                }
                break;
            }
            case 5: {
                // viewModel
                jp.co.lorletia.android.tepra2.copyright.CopyrightViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickPrivacy();
                }
                break;
            }
            case 6: {
                // viewModel
                jp.co.lorletia.android.tepra2.copyright.CopyrightViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickLicense();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.version
        flag 1 (0x2L): viewModel.showICP
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.showICP.getValue() is false
        flag 6 (0x40L): viewModel.showICP.getValue() is true
    flag mapping end*/
}
