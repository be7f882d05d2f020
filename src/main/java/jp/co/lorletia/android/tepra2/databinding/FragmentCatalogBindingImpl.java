/*
 * Binds the catalog screen's layout to a CatalogViewModel: view model properties drive visibility,
 * text, a drawable and a switch, while clicks and user edits are sent back to the view model. Any
 * change to an observed property or to the view model itself sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes a snapshot of those bits and refreshes only the
 * views whose bits are set. Eight click listeners funnel into _internalCallbackOnClick, and two
 * inverse listeners write the switch state and the URL text back into the view model's
 * MutableLiveData. The bit layout is shared by every method here: 0x1 to 0x40 are the seven
 * observed properties, 0x100 is the view model variable and 0x200 is a full invalidate.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import jp.co.lorletia.android.tepra2.CatalogFragment;
import jp.co.lorletia.android.tepra2.CatalogViewModel;
import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.generated.callback.OnClickListener;

/**
 * Also serves as the click target for all eight numbered OnClickListener instances, so every click
 * on a bound button lands in _internalCallbackOnClick.
 */
public class FragmentCatalogBindingImpl extends FragmentCatalogBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id, not by binding expressions, get fixed slots 13 to 18 in the
        // bindings array that mapBindings fills. The remaining slots 0 to 12 come from tagged
        // views in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_catalog_top_bar, 13);
        sViewsWithIds.put(R.id.view_catalog_list_background, 14);
        sViewsWithIds.put(R.id.view_catalog_select, 15);
        sViewsWithIds.put(R.id.recycler_catalogs, 16);
        sViewsWithIds.put(R.id.radiogroup_debug_url, 17);
        sViewsWithIds.put(R.id.textview_change_title, 18);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image button in slot 1. Its clicks reach viewModel.onClickCancel through callback id 1.
     */
    private final android.widget.ImageButton mboundView1;
    /**
     * Material button in slot 11. Its clicks reach viewModel.onClickShowWeb through callback id 7.
     */
    private final com.google.android.material.button.MaterialButton mboundView11;
    // listeners
    private OnCheckedChangeListenerImpl mViewModelExecuteTestChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener switchTapeCutandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the switch's checked state changes and copies the new state into
        // viewModel.isTest(). This is the write-back half of the two-way binding that
        // executeBindings fills through setChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.isTest()
            boolean callbackArg_0 = switchTapeCut.isChecked();
            // viewModel.isTest()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTest = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isTest() != null
            boolean viewModelIsTestJavaLangObjectNull = false;
            // viewModel
            CatalogViewModel viewModel = mViewModel;



            // With no view model, or with a null isTest LiveData, the user's toggle is dropped and
            // the view model stays unchanged.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIsTest = viewModel.isTest();

                viewModelIsTestJavaLangObjectNull = (viewModelIsTest) != (null);
                if (viewModelIsTestJavaLangObjectNull) {




                    // Setting the LiveData notifies its observers, including this binding's own
                    // registration at index 3. That sets bit 0x8 and writes the same value back to
                    // the switch in the next pass.
                    viewModelIsTest.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs on every text change in textviewServerUrl, via the text watcher attached in
     * executeBindings during a full invalidate.
     */
    private androidx.databinding.InverseBindingListener textviewServerUrlandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the current text as a String, where null text stays null, and stores it in
        // viewModel.urlString.
        @Override
        public void onChange() {
            // Inverse of viewModel.urlString
            //         is viewModel.urlString.setValue((java.lang.String) ((textviewServerUrl.getText()) != null ? textviewServerUrl.getText().toString() : null))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textviewServerUrl);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CatalogViewModel viewModel = mViewModel;
            // viewModel.urlString
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUrlString = null;
            // viewModel.urlString != null
            boolean viewModelUrlStringJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUrlString = viewModel.getUrlString();

                viewModelUrlStringJavaLangObjectNull = (viewModelUrlString) != (null);
                if (viewModelUrlStringJavaLangObjectNull) {




                    // Nothing is stored when the view model or its urlString LiveData is null.
                    // Otherwise the observer at index 0 marks bit 0x1 and the text is set again on
                    // the next rebind.
                    viewModelUrlString.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // OnClick listeners
    private final android.view.View.OnClickListener mCallback237;
    /**
     * Each listener carries a number, 1 to 8, which is the sourceId that _internalCallbackOnClick
     * switches on. The field names do not match these numbers: mCallback234 carries 1 and
     * mCallback241 carries 8.
     */
    private final android.view.View.OnClickListener mCallback241;
    private final android.view.View.OnClickListener mCallback238;
    private final android.view.View.OnClickListener mCallback234;
    private final android.view.View.OnClickListener mCallback239;
    private final android.view.View.OnClickListener mCallback235;
    private final android.view.View.OnClickListener mCallback236;
    private final android.view.View.OnClickListener mCallback240;
    // dirty flag
    private long mDirtyFlags = -1L;
    public FragmentCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 19 is the size of the bindings array, slots 0 to 18. It must cover the largest slot
        // used, which is 18 for textview_change_title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable fields this binding can register, local ids 0 to 6,
        // which match the cases in onFieldChange.
        super(bindingComponent, root, 7
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[3]
            , (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[14]
            , (jp.co.lorletia.android.tepra2.view.CatalogSegment) bindings[15]
            , (android.widget.FrameLayout) bindings[13]
            );
        // Clearing the tags that mapBindings used to find the views leaves the view tags free for
        // other use.
        this.buttonBack.setTag(null);
        this.buttonSearch.setTag(null);
        this.imageviewIconExchange.setTag(null);
        this.layoutExchanbe.setTag(null);
        // The root layout, slot 0, has no field in the parent class, so it is held here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.google.android.material.button.MaterialButton) bindings[11];
        this.mboundView11.setTag(null);
        this.radioUrlProduction.setTag(null);
        this.radioUrlStgA.setTag(null);
        this.radioUrlStgB.setTag(null);
        this.switchTapeCut.setTag(null);
        this.textviewServerUrl.setTag(null);
        this.viewBottomMargin.setTag(null);
        // Links the root view back to this binding so it can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback237 = new OnClickListener(this, 4);
        // Listeners are created once and reused. They are attached to views only in the 0x200
        // block of executeBindings.
        mCallback241 = new OnClickListener(this, 8);
        mCallback238 = new OnClickListener(this, 5);
        mCallback234 = new OnClickListener(this, 1);
        mCallback239 = new OnClickListener(this, 6);
        mCallback235 = new OnClickListener(this, 2);
        mCallback236 = new OnClickListener(this, 3);
        mCallback240 = new OnClickListener(this, 7);
        // Sets the full-invalidate bit, so the first pass reads every property and attaches every
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x200 alone is enough, because every block mask in
                // executeBindings contains 0x200, so all blocks run.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame merge into one pass.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still unconsumed. executeBindings clears the
     * bits when it starts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the fragment and 2 is the view model. Any other id returns false, meaning
     * this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast throws ClassCastException if the object for id 1 is not a CatalogFragment,
            // and likewise for id 2 at the next call.
            setFragment((CatalogFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((CatalogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(CatalogFragment Fragment) {
        // Only stores the fragment. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads mFragment.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(CatalogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every block mask, so a new view model, or null, makes every property
            // be fetched and registered again.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that property id 2 changed. That is the same id
        // setVariable uses for the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId changes. The id is the first
     * argument passed to updateRegistration or updateLiveDataRegistration in executeBindings, so 0
     * is urlString and 6 is showBackButton.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUrlString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchButtonImage((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelShowExchange((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsTest((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowSearch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelSearchButtonTitle((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelShowBackButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown local id leaves the flags alone and returns false, so no rebind follows.
        return false;
    }
    /**
     * Each handler below sets only the bit for its own property, so the next pass touches just the
     * views that depend on it. A fieldId other than 0 is ignored and returns false.
     */
    private boolean onChangeViewModelUrlString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUrlString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 selects the 0x301 blocks: reading urlString and setting the server
                    // URL text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchButtonImage(androidx.databinding.ObservableInt ViewModelSearchButtonImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 selects the 0x302 blocks: reading searchButtonImage and setting the
                    // search button's left drawable.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowExchange(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowExchange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 selects the 0x304 blocks: the visibility of layoutExchanbe and
                    // viewBottomMargin.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTest(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 selects the 0x308 blocks: the checked state of switchTapeCut.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSearch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 selects the 0x310 blocks: the visibility of the search button.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchButtonTitle(androidx.databinding.ObservableInt ViewModelSearchButtonTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 selects the 0x320 blocks: the search button's text.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBackButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowBackButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 selects the 0x340 blocks: the visibility of the back button.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. First it reads each dirty property from the view
     * model and registers an observer on it, then it pushes the computed values into the views.
     * Locals keep their defaults (null, 0, false) for properties that are not dirty, and those
     * defaults are never written to a view, because each write is guarded by the same mask as its
     * read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock. A change that arrives while binding is in
            // progress sets fresh bits and gets its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUrlStringGetValue = null;
        androidx.databinding.ObservableInt viewModelSearchButtonImage = null;
        int viewModelShowExchangeViewVISIBLEViewINVISIBLE = 0;
        int viewModelShowExchangeViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsTestGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUrlString = null;
        int viewModelShowSearchViewVISIBLEViewINVISIBLE = 0;
        int viewModelShowBackButtonViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean viewModelShowSearchGetValue = null;
        int viewModelSearchButtonTitleGet = 0;
        java.lang.Boolean viewModelShowExchangeGetValue = null;
        java.lang.Boolean viewModelIsTestGetValue = null;
        jp.co.lorletia.android.tepra2.CatalogViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowExchange = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTest = null;
        java.lang.Boolean viewModelShowBackButtonGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowBackButton = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowSearch = null;
        androidx.databinding.ObservableInt viewModelSearchButtonTitle = null;
        int viewModelSearchButtonImageGet = 0;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelExecuteTestChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowExchangeGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowSearchGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackButtonGetValue = false;

        // 0x37f is all seven property bits plus 0x100 and 0x200. If none is set, nothing needs to
        // be read from the view model.
        if ((dirtyFlags & 0x37fL) != 0) {



                // Example: after setViewModel, dirtyFlags is 0x100, and 0x100 & 0x301 is 0x100,
                // which is nonzero, so urlString is read even though its own bit 0x1 is clear.
                if ((dirtyFlags & 0x301L) != 0) {

                        // read viewModel != null ? viewModel.urlString : null
                        viewModelUrlString = ((viewModel) != (null)) ? viewModel.getUrlString() : (null);

                        // Moves the observer at index 0 to the current LiveData. When the view
                        // model or its urlString is null, index 0 ends up observing nothing.
                        updateLiveDataRegistration(0, viewModelUrlString);


                    // A null LiveData leaves the text value null, and setText below then receives
                    // null.
                    if (viewModelUrlString != null) {
                        // read viewModel.urlString.getValue()
                        viewModelUrlStringGetValue = viewModelUrlString.getValue();
                    }
                }
                // searchButtonImage is an ObservableInt, not LiveData, so it is registered with
                // updateRegistration. A missing view model leaves its value at 0.
                if ((dirtyFlags & 0x302L) != 0) {

                        // read viewModel != null ? viewModel.searchButtonImage : null
                        viewModelSearchButtonImage = ((viewModel) != (null)) ? viewModel.getSearchButtonImage() : (null);

                        updateRegistration(1, viewModelSearchButtonImage);


                    if (viewModelSearchButtonImage != null) {
                        // read viewModel.searchButtonImage.get()
                        viewModelSearchButtonImageGet = viewModelSearchButtonImage.get();
                    }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        // read viewModel != null ? viewModel.showExchange : null
                        viewModelShowExchange = ((viewModel) != (null)) ? viewModel.getShowExchange() : (null);

                        // Observer index 2 tracks showExchange, so later changes set bit 0x4
                        // through onFieldChange.
                        updateLiveDataRegistration(2, viewModelShowExchange);


                    // safeUnbox turns a null Boolean into false. A null LiveData or an unset value
                    // therefore hides the views below, as if showExchange were false.
                    if (viewModelShowExchange != null) {
                        // read viewModel.showExchange.getValue()
                        viewModelShowExchangeGetValue = viewModelShowExchange.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showExchange.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowExchangeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowExchangeGetValue);
                if((dirtyFlags & 0x304L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowExchangeGetValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showExchange.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelShowExchangeViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowExchangeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showExchange.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowExchangeViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowExchangeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // isTest feeds switchTapeCut. A null value unboxes to false, which leaves the
                // switch unchecked.
                if ((dirtyFlags & 0x308L) != 0) {

                        // read viewModel != null ? viewModel.isTest : null
                        viewModelIsTest = ((viewModel) != (null)) ? viewModel.isTest() : (null);

                        updateLiveDataRegistration(3, viewModelIsTest);


                    if (viewModelIsTest != null) {
                        // read viewModel.isTest.getValue()
                        viewModelIsTestGetValue = viewModelIsTest.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTest.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsTestGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTestGetValue);
                }
            // The check listener depends only on the view model instance, so it is rebuilt only on
            // a view model change or a full invalidate (0x300).
            if ((dirtyFlags & 0x300L) != 0) {
                // read viewModel != null
                if (viewModel != null) {
                    // A single OnCheckedChangeListenerImpl is kept and pointed at the current view
                    // model instead of allocating a new one on each pass.
                    if (this.mViewModelExecuteTestChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                        this.mViewModelExecuteTestChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
                    }
                    // setValue returns the listener itself when the view model is non-null. With a
                    // null view model this block is skipped, the local stays null, and the switch
                    // gets no check callback.
                    viewModelExecuteTestChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = this.mViewModelExecuteTestChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(viewModel);
                }
            }
                // Observer index 4 tracks showSearch. A false or null value makes the search
                // button INVISIBLE, so it still takes up its layout space.
                if ((dirtyFlags & 0x310L) != 0) {

                        // read viewModel != null ? viewModel.showSearch : null
                        viewModelShowSearch = ((viewModel) != (null)) ? viewModel.getShowSearch() : (null);

                        updateLiveDataRegistration(4, viewModelShowSearch);


                    if (viewModelShowSearch != null) {
                        // read viewModel.showSearch.getValue()
                        viewModelShowSearchGetValue = viewModelShowSearch.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSearch.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowSearchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSearchGetValue);
                if((dirtyFlags & 0x310L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowSearchGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSearch.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelShowSearchViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowSearchGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // searchButtonTitle holds an int that is later passed to TextView.setText(int),
                // which takes it as a string resource id.
                if ((dirtyFlags & 0x320L) != 0) {

                        // read viewModel != null ? viewModel.searchButtonTitle : null
                        viewModelSearchButtonTitle = ((viewModel) != (null)) ? viewModel.getSearchButtonTitle() : (null);

                        updateRegistration(5, viewModelSearchButtonTitle);


                    if (viewModelSearchButtonTitle != null) {
                        // read viewModel.searchButtonTitle.get()
                        viewModelSearchButtonTitleGet = viewModelSearchButtonTitle.get();
                    }
                }
                // Observer index 6 tracks showBackButton. A false or null value makes the back
                // button INVISIBLE.
                if ((dirtyFlags & 0x340L) != 0) {

                        // read viewModel != null ? viewModel.showBackButton : null
                        viewModelShowBackButton = ((viewModel) != (null)) ? viewModel.getShowBackButton() : (null);

                        updateLiveDataRegistration(6, viewModelShowBackButton);


                    if (viewModelShowBackButton != null) {
                        // read viewModel.showBackButton.getValue()
                        viewModelShowBackButtonGetValue = viewModelShowBackButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showBackButton.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowBackButtonGetValue);
                if((dirtyFlags & 0x340L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackButtonGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showBackButton.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelShowBackButtonViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
        }
        // Runs only on a full invalidate, which happens at construction, so click listeners and
        // the URL text watcher are attached once rather than on every property change.
        if ((dirtyFlags & 0x200L) != 0) {

            // The numbers carried by these listeners decide which view model method a click calls:
            // back is 3, search is 2, and the exchange icon is 8.
            this.buttonBack.setOnClickListener(mCallback236);
            this.buttonSearch.setOnClickListener(mCallback235);
            this.imageviewIconExchange.setOnClickListener(mCallback241);
            this.mboundView1.setOnClickListener(mCallback234);
            this.mboundView11.setOnClickListener(mCallback240);
            this.radioUrlProduction.setOnClickListener(mCallback237);
            this.radioUrlStgA.setOnClickListener(mCallback238);
            this.radioUrlStgB.setOnClickListener(mCallback239);
            // Only the after-change inverse listener is passed. Each edit of the URL text then
            // writes back to viewModel.urlString through textviewServerUrlandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textviewServerUrl, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textviewServerUrlandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.buttonBack.setVisibility(viewModelShowBackButtonViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.buttonSearch.setVisibility(viewModelShowSearchViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Passes the int from searchButtonImage to the project's binding adapter for the
            // button's left drawable.
            jp.co.lorletia.android.tepra2.common.BindingAdapters.setDrawableLeftResouce(this.buttonSearch, viewModelSearchButtonImageGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.buttonSearch.setText(viewModelSearchButtonTitleGet);
        }
        // Both views share the same flag, but they differ when it is false. The exchange layout
        // becomes INVISIBLE and keeps its space, while the bottom margin view becomes GONE and
        // gives its space up. When true, both are VISIBLE.
        if ((dirtyFlags & 0x304L) != 0) {

            this.layoutExchanbe.setVisibility(viewModelShowExchangeViewVISIBLEViewINVISIBLE);
            this.viewBottomMargin.setVisibility(viewModelShowExchangeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Writes the model's value to the switch. The inverse listener then sends user toggles
            // back, so the two stay in step.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchTapeCut, androidxDatabindingViewDataBindingSafeUnboxViewModelIsTestGetValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Installs both the view model's executeTestChanged callback and the inverse listener
            // that updates isTest. The check callback is null when there is no view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchTapeCut, (android.widget.CompoundButton.OnCheckedChangeListener)viewModelExecuteTestChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)switchTapeCutandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Sets the URL text from urlString. A null value is passed through unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewServerUrl, viewModelUrlStringGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        jp.co.lorletia.android.tepra2.CatalogViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The sourceId maps to views as follows: 1 is mboundView1, 2 is buttonSearch, 3 is
        // buttonBack, 4 to 6 are the three URL radio buttons, 7 is mboundView11 and 8 is
        // imageviewIconExchange. Any other id falls through without effect.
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


                    viewModel.onClickSearch();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickBack();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The production, staging A and staging B radio buttons each call their own
                    // view model method instead of going through a shared checked-change listener
                    // on the group.
                    viewModel.onClickProduction();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickStagingA();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickStagingB();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickShowWeb();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickShowWeb2();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * Holds the view model that receives switch check changes. It is reassigned by
         * executeBindings when the view model changes.
         */
        private CatalogViewModel value;
        public OnCheckedChangeListenerImpl setValue(CatalogViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller install no listener, instead of
            // one that would call into a missing view model.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Forwards the switch view and its new checked state unchanged. This listener is
            // installed only after setValue received a non-null view model.
            this.value.executeTestChanged(arg0, arg1); 
        }
    }
}
