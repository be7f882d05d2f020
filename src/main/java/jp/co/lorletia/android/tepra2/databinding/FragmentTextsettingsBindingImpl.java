/*
 * Binds the text-settings screen's views to a TextSettingsViewModel. The constructor pulls the
 * widgets out of the root view into a sixteen-slot array, passes them to the parent, and creates
 * one callback object per interactive widget, each holding an integer source id. When a widget
 * fires, its callback calls back into this object, which switches on the id and calls the matching
 * view model method, skipping the call when no view model is set. mDirtyFlags is the shared state:
 * invalidateAll sets 0x4 so executeBindings attaches every widget listener, while setViewModel
 * sets 0x2 so only the switch's checked-change listener is retargeted. The fragment is only
 * stored.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.lorletia.android.tepra2.R;

/**
 * Implementing both callback Listener interfaces lets the click and item-selected callback objects
 * route events back here together with their source ids.
 */
public class FragmentTextsettingsBindingImpl extends FragmentTextsettingsBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener, jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that mapBindings must find by resource id rather than by tag; each value is that
     * view's slot in the bindings array, so these three land in slots 13 to 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_text_settings, 13);
        sViewsWithIds.put(R.id.radiogroup_text_align, 14);
        sViewsWithIds.put(R.id.radiogroup_text_align_vertical, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Taken from slot 1 of the bindings array; executeBindings gives it the click listener with
     * source id 1.
     */
    @NonNull
    private final android.view.View mboundView1;
    // variables
    private OnCheckedChangeListenerImpl mViewModelExecuteOnFixedStatusChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback49;
    @NonNull
    private final android.view.View.OnClickListener mCallback39;
    @NonNull
    private final android.view.View.OnClickListener mCallback47;
    @NonNull
    private final android.view.View.OnClickListener mCallback45;
    @NonNull
    private final android.view.View.OnClickListener mCallback43;
    /**
     * The only item-selection callback, source id 4, used for the font-size spinner; every other
     * callback is a click listener.
     */
    @NonNull
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback42;
    @NonNull
    private final android.view.View.OnClickListener mCallback40;
    @NonNull
    private final android.view.View.OnClickListener mCallback48;
    @NonNull
    private final android.view.View.OnClickListener mCallback46;
    @NonNull
    private final android.view.View.OnClickListener mCallback44;
    @NonNull
    private final android.view.View.OnClickListener mCallback41;

    public FragmentTextsettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indices 0 to 15: tagged views fill 0 to 12 and the id-mapped views
        // fill 13 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentTextsettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false. Slots map to widgets by position; for example,
        // slot 2 is buttonDone and slot 14 is radiogroupTextAlign.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Switch) bindings[6]
            , (android.widget.ToggleButton) bindings[5]
            , (android.view.View) bindings[13]
            );
        // Each captured view's tag is reset to null once its reference is held.
        this.buttonDone.setTag(null);
        this.buttonFont.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.radioAlignCenter.setTag(null);
        this.radioAlignLeft.setTag(null);
        this.radioAlignRight.setTag(null);
        this.radioAlignVerticalBottom.setTag(null);
        this.radioAlignVerticalCenter.setTag(null);
        this.radioAlignVerticalTop.setTag(null);
        this.spinnerFontSize.setTag(null);
        this.switchFixed.setTag(null);
        this.toggleVertical.setTag(null);
        // Marks the root view so this binding can later be looked up from it.
        setRootTag(root);
        // listeners
        mCallback49 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 11);
        // Source ids run from 1 to 11 and pick the branch in the _internalCallback methods. For
        // example, a click on buttonDone goes through mCallback40 with id 2 to
        // viewModel.onClickCancel(), the same method mboundView1 reaches with id 1.
        mCallback39 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallback47 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 9);
        mCallback45 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 7);
        mCallback43 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 5);
        mCallback42 = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 4);
        mCallback40 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 2);
        mCallback48 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 10);
        mCallback46 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 8);
        mCallback44 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 6);
        mCallback41 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        // Sets dirty bit 0x4 and schedules a bind, so the first executeBindings attaches every
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already passes both the 0x6 and the 0x4
                // checks in executeBindings, so no pending 0x2 work is lost.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still pending; this layout has no child bindings to ask
            // as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 maps to the fragment and id 2 to the view model; any other id returns false, so the
        // caller learns the variable does not belong to this layout.
        if (1 == variableId) {
            setFragment((jp.co.lorletia.android.tepra2.TextSettingsFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.co.lorletia.android.tepra2.TextSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable jp.co.lorletia.android.tepra2.TextSettingsFragment Fragment) {
        // Only stores the fragment: no dirty bit is set and no rebind is requested, because
        // executeBindings never reads it, so flag 0x1 in the mapping is never raised.
        this.mFragment = Fragment;
    }
    public void setViewModel(@Nullable jp.co.lorletia.android.tepra2.TextSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings rebuild the switch listener for the new view
            // model.
            mDirtyFlags |= 0x2L;
        }
        // Property id 2 matches the id setVariable uses for the view model; registered
        // property-change callbacks are told before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use, so a setter
        // running during this bind marks its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when there is no view model, which clears the switch's listener further down.
        android.widget.CompoundButton.OnCheckedChangeListener viewModelExecuteOnFixedStatusChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        jp.co.lorletia.android.tepra2.TextSettingsViewModel viewModel = mViewModel;

        // The mask 0x6 covers a view model change (0x2) and a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::executeOnFixedStatusChanged
                        OnCheckedChangeListenerImpl viewModelExecuteOnFixedStatusChangedAndroidWidgetCompoundButtonOnCheckedChangeListenerValue;
                        // One listener object is created lazily and reused across binds; setValue
                        // only retargets it at the current view model.
                        if (mViewModelExecuteOnFixedStatusChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                            viewModelExecuteOnFixedStatusChangedAndroidWidgetCompoundButtonOnCheckedChangeListenerValue = new OnCheckedChangeListenerImpl();
                            mViewModelExecuteOnFixedStatusChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = viewModelExecuteOnFixedStatusChangedAndroidWidgetCompoundButtonOnCheckedChangeListenerValue;
                        }
                        else {
                            viewModelExecuteOnFixedStatusChangedAndroidWidgetCompoundButtonOnCheckedChangeListenerValue = mViewModelExecuteOnFixedStatusChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
                        }
                        // With a non-null view model, setValue returns the listener itself, so
                        // inside this branch the result is never null.
                        viewModelExecuteOnFixedStatusChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = viewModelExecuteOnFixedStatusChangedAndroidWidgetCompoundButtonOnCheckedChangeListenerValue.setValue(viewModel);
                    }
        }
        // Only a full invalidation attaches these listeners; each callback reads mViewModel when
        // the event fires, so swapping the view model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonDone.setOnClickListener(mCallback40);
            this.buttonFont.setOnClickListener(mCallback41);
            this.mboundView1.setOnClickListener(mCallback39);
            this.radioAlignCenter.setOnClickListener(mCallback45);
            this.radioAlignLeft.setOnClickListener(mCallback44);
            this.radioAlignRight.setOnClickListener(mCallback46);
            this.radioAlignVerticalBottom.setOnClickListener(mCallback49);
            this.radioAlignVerticalCenter.setOnClickListener(mCallback48);
            this.radioAlignVerticalTop.setOnClickListener(mCallback47);
            // Null is passed for the nothing-selected listener and for the inverse-binding
            // listener, so only item selections are reported.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerFontSize, mCallback42, null, null);
            this.toggleVertical.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null InverseBindingListener, the switch's checked state is not written back
            // to any bound value; only the view model's handler hears the change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchFixed, (android.widget.CompoundButton.OnCheckedChangeListener)viewModelExecuteOnFixedStatusChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case checks the view model for null and drops the click without effect when none is
        // set.
        boolean viewModelJavaLangObjectNull = false;
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.TextSettingsViewModel viewModel = mViewModel;



        // Ids come from the constructor's callback objects: 3 is the font button, 5 the vertical
        // toggle, 6 to 8 horizontal alignment and 9 to 11 vertical alignment top, center and
        // bottom. Id 4 has no case because it belongs to the spinner and arrives through
        // _internalCallbackOnItemSelected.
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

                    viewModel.onClickFont();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickVertical();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickAlignLeft();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickAlignCenter();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickAlignRight();
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickAlignTop();
                }
                break;
            }
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickAlignVerticalCenter();
                }
                break;
            }
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickAlignBottom();
                }
                break;
            }
        }
    }
    /**
     * Serves only the spinner's callback with id 4, so sourceId is not checked; the adapter view,
     * selected view, position and row id go to onSelectItem unchanged.
     */
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        jp.co.lorletia.android.tepra2.TextSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSelectItem(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The view model this listener forwards to; each setValue call replaces it.
         */
        private jp.co.lorletia.android.tepra2.TextSettingsViewModel value;
        public OnCheckedChangeListenerImpl setValue(jp.co.lorletia.android.tepra2.TextSettingsViewModel value) {
            this.value = value;
            // A null value yields a null listener, so the switch then carries no checked-change
            // listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the switch and its new checked state to the view model.
            this.value.executeOnFixedStatusChanged(arg0, arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
