/*
 * Keeps the CSV parameter screen in step with its view model. Two radio groups mirror the integer
 * LiveData fields radioFirstLine and radioDelimiter in both directions, and two buttons forward
 * taps to the model's onClickCancel and onClickDone. Setters, LiveData observers and invalidateAll
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object's lock and refreshes only the views whose bits are set. A user's radio
 * choice travels the other way, through an InverseBindingListener that writes the checked button
 * id into the matching LiveData.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.R;

public class FragmentCsvParamBindingImpl extends FragmentCsvParamBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to fixed slots 5 to 14 of the 15-entry bindings array. Slots 0 to 4 hold
        // the root, both buttons and both radio groups, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_csv_param_settings_background, 5);
        sViewsWithIds.put(R.id.view_image_settings, 6);
        sViewsWithIds.put(R.id.layout_csv_param_first_line, 7);
        sViewsWithIds.put(R.id.layout_csv_param_first_line_controls, 8);
        sViewsWithIds.put(R.id.radio_first_line_header, 9);
        sViewsWithIds.put(R.id.radio_first_line_data, 10);
        sViewsWithIds.put(R.id.layout_csv_param_delimiter, 11);
        sViewsWithIds.put(R.id.layout_create_type, 12);
        sViewsWithIds.put(R.id.radio_delimiter_comma, 13);
        sViewsWithIds.put(R.id.radio_delimiter_tab, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback229;
    private final android.view.View.OnClickListener mCallback228;
    /**
     * Runs whenever the first-line group's checked button changes and stores that button's view id
     * in the model's radioFirstLine, so the LiveData holds a view id rather than an index.
     */
    private androidx.databinding.InverseBindingListener radiogroupFirstLineandroidCheckedButtonAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int callbackArg_0 = radiogroupFirstLine.getCheckedRadioButtonId();
            // viewModel
            jp.co.lorletia.android.tepra2.CSVParamViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getRadioFirstLine()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioFirstLine = null;
            // viewModel.getRadioFirstLine() != null
            boolean viewModelRadioFirstLineJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // If there is no view model, or the model's LiveData is null, the user's choice is
            // dropped and nothing is written.
            if (viewModelJavaLangObjectNull) {


                viewModelRadioFirstLine = viewModel.getRadioFirstLine();

                viewModelRadioFirstLineJavaLangObjectNull = (viewModelRadioFirstLine) != (null);
                if (viewModelRadioFirstLineJavaLangObjectNull) {




                    viewModelRadioFirstLine.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the group named radiogroupInputType, whose checked id goes into the model's
     * radioDelimiter.
     */
    private androidx.databinding.InverseBindingListener radiogroupInputTypeandroidCheckedButtonAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int callbackArg_0 = radiogroupInputType.getCheckedRadioButtonId();
            // viewModel
            jp.co.lorletia.android.tepra2.CSVParamViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getRadioDelimiter()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioDelimiter = null;
            // viewModel.getRadioDelimiter() != null
            boolean viewModelRadioDelimiterJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRadioDelimiter = viewModel.getRadioDelimiter();

                viewModelRadioDelimiterJavaLangObjectNull = (viewModelRadioDelimiter) != (null);
                if (viewModelRadioDelimiterJavaLangObjectNull) {




                    viewModelRadioDelimiter.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentCsvParamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 15-slot array using the view tags
        // and the sViewsWithIds table; the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCsvParamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for radioFirstLine and slot 1 for
        // radioDelimiter, matching onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioGroup) bindings[4]
            , (android.view.View) bindings[5]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.buttonCsvParamCancel.setTag(null);
        this.buttonPageListCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radiogroupFirstLine.setTag(null);
        this.radiogroupInputType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback229 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        // The integer given to each click wrapper is the sourceId that _internalCallbackOnClick
        // switches on: 1 for buttonCsvParamCancel, 2 for buttonPageListCancel.
        mCallback228 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        // Starts the first pass; the all-ones starting value of mDirtyFlags is overwritten rather
        // than used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, the bit for bindings that depend on no variable. It is also part
                // of the masks 0x19 and 0x1a (for example 0x10 & 0x19 = 0x10), so this one bit
                // also refreshes both radio groups.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a bit set from another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set variables by id: 1 goes to setFragment, 2 goes to setViewModel, and
     * any other id returns false without effect. A value of the wrong class throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.CSVParamFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.CSVParamViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit or rebind follows, because no part of
     * executeBindings reads the fragment.
     */
    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.CSVParamFragment Fragment) {
        this.mFragment = Fragment;
    }

    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.CSVParamViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x8 makes both LiveData blocks run on the next pass (0x8 & 0x19 and 0x8 &
            // 0x1a are both nonzero). Listeners are left alone because 0x8 & 0x10 is 0.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData emits. localFieldId selects the slot registered in
     * executeBindings, and returning true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRadioFirstLine((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRadioDelimiter((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRadioFirstLine(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRadioFirstLine, int fieldId) {
        // fieldId 0 stands for a change to the whole value, which is how a LiveData change
        // arrives; only then is flag 0x1 set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRadioDelimiter(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRadioDelimiter, int fieldId) {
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
        // Copying and zeroing the flags in one locked step means a change that arrives mid-pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioFirstLine = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioDelimiter = null;
        java.lang.Integer viewModelRadioFirstLineGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRadioDelimiterGetValue = 0;
        java.lang.Integer viewModelRadioDelimiterGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRadioFirstLineGetValue = 0;
        jp.co.lorletia.android.tepra2.CSVParamViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1bL) != 0) {


            // Runs for a radioFirstLine change (0x1), a new view model (0x8) or a full invalidate
            // (0x10). A radioDelimiter change alone skips it, because 0x2 & 0x19 is 0.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.radioFirstLine
                        viewModelRadioFirstLine = viewModel.getRadioFirstLine();
                    }
                    // Registering on every pass keeps the observer on the current LiveData.
                    // Passing null, when the model or field is missing, drops the observer on the
                    // earlier one.
                    updateLiveDataRegistration(0, viewModelRadioFirstLine);

                    if (viewModelRadioFirstLine != null) {
                        // read viewModel.radioFirstLine.getValue()
                        viewModelRadioFirstLineGetValue = viewModelRadioFirstLine.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.radioFirstLine.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelRadioFirstLineGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRadioFirstLineGetValue);
            }

            // Mirror of the block above for slot 1, reached by bits 0x2, 0x8 or 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.radioDelimiter
                        viewModelRadioDelimiter = viewModel.getRadioDelimiter();
                    }
                    updateLiveDataRegistration(1, viewModelRadioDelimiter);

                    if (viewModelRadioDelimiter != null) {
                        // read viewModel.radioDelimiter.getValue()
                        viewModelRadioDelimiterGetValue = viewModelRadioDelimiter.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.radioDelimiter.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelRadioDelimiterGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRadioDelimiterGetValue);
            }
        }
        // Listeners are attached only on a full invalidate. After a new view model is set they
        // still work, because they read mViewModel at the moment of each event.
        if ((dirtyFlags & 0x10L) != 0) {

            this.buttonCsvParamCancel.setOnClickListener(mCallback228);
            this.buttonPageListCancel.setOnClickListener(mCallback229);
            // A null OnCheckedChangeListener plus the inverse listener means checked changes only
            // feed the LiveData write-back.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radiogroupFirstLine, (android.widget.RadioGroup.OnCheckedChangeListener)null, radiogroupFirstLineandroidCheckedButtonAttrChanged);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radiogroupInputType, (android.widget.RadioGroup.OnCheckedChangeListener)null, radiogroupInputTypeandroidCheckedButtonAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null LiveData value was turned into 0 by safeUnbox above, so 0 is the id passed
            // here in that case.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radiogroupFirstLine, androidxDatabindingViewDataBindingSafeUnboxViewModelRadioFirstLineGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radiogroupInputType, androidxDatabindingViewDataBindingSafeUnboxViewModelRadioDelimiterGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each click wrapper was built with in the constructor. A null view
        // model turns the tap into a no-op.
        switch(sourceId) {
            case 1: {
                // viewModel
                jp.co.lorletia.android.tepra2.CSVParamViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Tap on buttonCsvParamCancel, through mCallback228.
                    viewModel.onClickCancel();
                }
                break;
            }
            case 2: {
                // viewModel
                jp.co.lorletia.android.tepra2.CSVParamViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Tap on buttonPageListCancel, through mCallback229, reaches the model's done
                    // handler.
                    viewModel.onClickDone();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.radioFirstLine
        flag 1 (0x2L): viewModel.radioDelimiter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
