/*
 * Binds the print-settings screen to a PrintSettingsViewModel in both directions. Values from the
 * model's MutableLiveData and ObservableInt fields flow into widget text, checked state, spinner
 * position, visibility, alpha and enabled state. Inverse listeners write user edits back into the
 * same LiveData, and click or selection callbacks call model methods. One long bit set,
 * mDirtyFlags, drives all of it: each watched field owns one low bit, a model swap sets bit 26 and
 * a full invalidation sets bit 27. onFieldChange, setViewModel and invalidateAll set bits;
 * executeBindings takes and clears them, then refreshes only the affected widgets.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.View;

import jp.co.lorletia.android.tepra2.PrintSettingsFragment;
import jp.co.lorletia.android.tepra2.PrintSettingsViewModel;

/**
 * Implements the item-selected and click listener interfaces so that each shared callback object
 * built in the constructor hands its event back here together with its own source id.
 * _internalCallbackOnClick then chooses the model method by that id alone.
 */
public class FragmentPrintSettingsBindingImpl extends FragmentPrintSettingsBinding implements jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected.Listener, jp.co.lorletia.android.tepra2.generated.callback.OnClickListener.Listener {

    /**
     * Describes the layouts included into this one. Slot 0, the root, includes view_info_panel,
     * and that panel's binding is stored at index 35 of the bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding tag of their own to fixed indices 36 to 45 of
     * the bindings array, so mapBindings can still place them and the constructor can read them by
     * index.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 46 is the length of the bindings array: indices 0 to 34 hold tagged views, 35 holds the
        // included panel and 36 to 45 hold the id-mapped views below. The public constructor's
        // mapBindings call must use the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
        // Three parallel arrays: the include's layout name, its index in the bindings array and
        // its layout resource must line up position by position.
        sIncludes.setIncludes(0, 
            new String[] {"view_info_panel"},
            new int[] {35},
            new int[] {jp.co.lorletia.android.tepra2.R.layout.view_info_panel});
        // Each put below pairs a view id with its slot; no two views may share a slot, and the
        // slots must not collide with the tagged indices 0 to 35.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.view_print_top_bar, 36);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.scrollview_print, 37);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.constraint_print_top, 38);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.view_print_background, 39);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_print_settings_copies, 40);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_print_range_start, 41);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.space_print_space, 42);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.view_detail_background, 43);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_detail_settings, 44);
        sViewsWithIds.put(jp.co.lorletia.android.tepra2.R.id.layout_detail_settings_button, 45);
    }
    // views
    private final jp.co.lorletia.android.tepra2.view.CustomLayout mboundView33;
    /**
     * Views reached only through these fields, because the base binding gives them no public
     * field. The image buttons carry click callbacks, mboundView26 shows and edits the density
     * text, and mboundView33 is hidden or shown by editStart.
     */
    private final android.widget.ImageButton mboundView1;
    private final android.widget.ImageButton mboundView18;
    private final android.widget.ImageButton mboundView19;
    private final android.widget.TextView mboundView26;
    private final android.widget.ImageButton mboundView29;
    // listeners
    private OnCheckedChangeListenerImpl mExecuteCutChangedListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener buttonCopiesandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when buttonCopies' text changes. It reads the current text and writes it into
        // viewModel.getCopiesString(); if the model or that LiveData is null, the edit is simply
        // dropped and the widget is left as the user typed it.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(buttonCopies);
            // localize variables for thread safety
            // viewModel
            PrintSettingsViewModel viewModel = mViewModel;
            // viewModel.getCopiesString()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCopiesString = null;
            // viewModel.getCopiesString() != null
            boolean viewModelCopiesStringJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCopiesString = viewModel.getCopiesString();

                viewModelCopiesStringJavaLangObjectNull = (viewModelCopiesString) != (null);
                if (viewModelCopiesStringJavaLangObjectNull) {




                    // setValue fires the observer registered on slot 2, which sets dirty bit 0x4
                    // and schedules a pass that writes the stored string back into buttonCopies,
                    // closing the two-way loop.
                    viewModelCopiesString.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener buttonPrintRangeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for buttonPrintRange: its text goes into getRangeString(), which is watched
        // on slot 11, so the write marks bit 0x800 and the next pass re-applies the text.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(buttonPrintRange);
            // localize variables for thread safety
            // viewModel
            PrintSettingsViewModel viewModel = mViewModel;
            // viewModel.getRangeString()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRangeString = null;
            // viewModel.getRangeString() != null
            boolean viewModelRangeStringJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRangeString = viewModel.getRangeString();

                viewModelRangeStringJavaLangObjectNull = (viewModelRangeString) != (null);
                if (viewModelRangeStringJavaLangObjectNull) {




                    // A null model or a null range LiveData makes this a no-op, so typed range
                    // text never reaches the model in that state.
                    viewModelRangeString.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener buttonPriorityandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads buttonPriority's checked state after a toggle and stores it, boxed, in
        // isPriority(). That LiveData is watched on slot 24, so the write marks bit 0x1000000 and
        // the next pass calls setChecked with the same value.
        @Override
        public void onChange() {
            boolean callbackArg_0 = buttonPriority.isChecked();
            // localize variables for thread safety
            // viewModel
            PrintSettingsViewModel viewModel = mViewModel;
            // viewModel.isPriority()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPriority = null;
            // viewModel.isPriority() != null
            boolean viewModelIsPriorityJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsPriority = viewModel.isPriority();

                viewModelIsPriorityJavaLangObjectNull = (viewModelIsPriority) != (null);
                if (viewModelIsPriorityJavaLangObjectNull) {




                    viewModelIsPriority.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView26's text into getDensityString(). The text shown in that view comes from
     * the same LiveData on slot 1, so this listener and the slot-1 branch of executeBindings form
     * the density label's two-way binding.
     */
    private androidx.databinding.InverseBindingListener mboundView26androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView26);
            // localize variables for thread safety
            // viewModel
            PrintSettingsViewModel viewModel = mViewModel;
            // viewModel.getDensityString()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDensityString = null;
            // viewModel.getDensityString() != null
            boolean viewModelDensityStringJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDensityString = viewModel.getDensityString();

                viewModelDensityStringJavaLangObjectNull = (viewModelDensityString) != (null);
                if (viewModelDensityStringJavaLangObjectNull) {




                    viewModelDensityString.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs when the half-cut radio group's selection changes and stores the result in
     * getRadioHalfCut(), slot 23, bit 0x800000.
     */
    private androidx.databinding.InverseBindingListener radiogroupHalfCutContinuousandroidCheckedButtonAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // getCheckedRadioButtonId returns the chosen RadioButton's view id, or -1 when none is
            // checked. That raw id is what gets stored, and executeBindings hands the stored value
            // straight back to setCheckedButton, so this LiveData must hold view ids, not indexes.
            int callbackArg_0 = radiogroupHalfCutContinuous.getCheckedRadioButtonId();
            // localize variables for thread safety
            // viewModel.getRadioHalfCut()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioHalfCut = null;
            // viewModel
            PrintSettingsViewModel viewModel = mViewModel;
            // viewModel.getRadioHalfCut() != null
            boolean viewModelRadioHalfCutJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRadioHalfCut = viewModel.getRadioHalfCut();

                viewModelRadioHalfCutJavaLangObjectNull = (viewModelRadioHalfCut) != (null);
                if (viewModelRadioHalfCutJavaLangObjectNull) {




                    viewModelRadioHalfCut.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs when the speed spinner's selection changes and stores the position in getPrintSpeed(),
     * slot 3, bit 0x8.
     */
    private androidx.databinding.InverseBindingListener spinnerPrintSpeedandroidSelectedItemPositionAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // getSelectedItemPosition returns -1 (AdapterView.INVALID_POSITION) when nothing is
            // selected. The forward binding passes the stored integer back to
            // setSelectedItemPosition, so positions, not item values, are the unit on both sides.
            int callbackArg_0 = spinnerPrintSpeed.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel.getPrintSpeed()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPrintSpeed = null;
            // viewModel
            PrintSettingsViewModel viewModel = mViewModel;
            // viewModel.getPrintSpeed() != null
            boolean viewModelPrintSpeedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPrintSpeed = viewModel.getPrintSpeed();

                viewModelPrintSpeedJavaLangObjectNull = (viewModelPrintSpeed) != (null);
                if (viewModelPrintSpeedJavaLangObjectNull) {




                    viewModelPrintSpeed.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes switchHhalfCut's checked state into isHalfCut(). That one LiveData is registered
     * twice, on slots 4 and 5, so this write sets both bits 0x10 and 0x20: the first refreshes the
     * radio buttons' enabled state and alpha, the second re-applies the switch's own checked
     * state.
     */
    private androidx.databinding.InverseBindingListener switchHhalfCutandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = switchHhalfCut.isChecked();
            // localize variables for thread safety
            // viewModel.isHalfCut() != null
            boolean viewModelIsHalfCutJavaLangObjectNull = false;
            // viewModel
            PrintSettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isHalfCut()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsHalfCut = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsHalfCut = viewModel.isHalfCut();

                viewModelIsHalfCutJavaLangObjectNull = (viewModelIsHalfCut) != (null);
                if (viewModelIsHalfCutJavaLangObjectNull) {




                    viewModelIsHalfCut.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes switchMirror's checked state into isMirror(), watched on slot 22, so the next pass
     * re-applies it through bit 0x400000.
     */
    private androidx.databinding.InverseBindingListener switchMirrorandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = switchMirror.isChecked();
            // localize variables for thread safety
            // viewModel
            PrintSettingsViewModel viewModel = mViewModel;
            // viewModel.isMirror()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsMirror = null;
            // viewModel.isMirror() != null
            boolean viewModelIsMirrorJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsMirror = viewModel.isMirror();

                viewModelIsMirrorJavaLangObjectNull = (viewModelIsMirror) != (null);
                if (viewModelIsMirrorJavaLangObjectNull) {




                    viewModelIsMirror.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes switchReverse's checked state into isReverse(), watched on slot 15, so the next pass
     * re-applies it through bit 0x8000.
     */
    private androidx.databinding.InverseBindingListener switchReverseandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = switchReverse.isChecked();
            // localize variables for thread safety
            // viewModel.isReverse() != null
            boolean viewModelIsReverseJavaLangObjectNull = false;
            // viewModel.isReverse()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsReverse = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PrintSettingsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsReverse = viewModel.isReverse();

                viewModelIsReverseJavaLangObjectNull = (viewModelIsReverse) != (null);
                if (viewModelIsReverseJavaLangObjectNull) {




                    viewModelIsReverse.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes switchTapeCut's checked state into isTapeCut(), slot 6, bit 0x40. Unlike the other
     * switches, this one also carries a plain OnCheckedChangeListener, attached together with this
     * inverse listener in executeBindings, so a toggle also reaches viewModel.executeCutChanged.
     */
    private androidx.databinding.InverseBindingListener switchTapeCutandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = switchTapeCut.isChecked();
            // localize variables for thread safety
            // viewModel
            PrintSettingsViewModel viewModel = mViewModel;
            // viewModel.isTapeCut()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTapeCut = null;
            // viewModel.isTapeCut() != null
            boolean viewModelIsTapeCutJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsTapeCut = viewModel.isTapeCut();

                viewModelIsTapeCutJavaLangObjectNull = (viewModelIsTapeCut) != (null);
                if (viewModelIsTapeCutJavaLangObjectNull) {




                    viewModelIsTapeCut.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies textviewPrintTapeWidth's text into getTapeWidthString(), watched on slot 0. The write
     * therefore sets bit 0x1, and the next pass writes the text back through
     * TextViewBindingAdapter.setText.
     */
    private androidx.databinding.InverseBindingListener textviewPrintTapeWidthandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textviewPrintTapeWidth);
            // localize variables for thread safety
            // viewModel.getTapeWidthString()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTapeWidthString = null;
            // viewModel.getTapeWidthString() != null
            boolean viewModelTapeWidthStringJavaLangObjectNull = false;
            // viewModel
            PrintSettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTapeWidthString = viewModel.getTapeWidthString();

                viewModelTapeWidthStringJavaLangObjectNull = (viewModelTapeWidthString) != (null);
                if (viewModelTapeWidthStringJavaLangObjectNull) {




                    viewModelTapeWidthString.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Listeners callback methods
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback188;
    /**
     * One click-listener object per clickable view, each built with a distinct source id from 1
     * and 3 to 16. The id, not the field name, decides what _internalCallbackOnClick does.
     * mCallback188 above carries source id 2 and is the only item-selected callback.
     */
    private final android.view.View.OnClickListener mCallback192;
    private final android.view.View.OnClickListener mCallback189;
    private final android.view.View.OnClickListener mCallback193;
    private final android.view.View.OnClickListener mCallback198;
    private final android.view.View.OnClickListener mCallback199;
    private final android.view.View.OnClickListener mCallback187;
    private final android.view.View.OnClickListener mCallback191;
    private final android.view.View.OnClickListener mCallback190;
    private final android.view.View.OnClickListener mCallback201;
    private final android.view.View.OnClickListener mCallback196;
    private final android.view.View.OnClickListener mCallback202;
    private final android.view.View.OnClickListener mCallback197;
    private final android.view.View.OnClickListener mCallback194;
    private final android.view.View.OnClickListener mCallback200;
    private final android.view.View.OnClickListener mCallback195;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 46-slot array using
     * sIncludes and sViewsWithIds, and the private constructor then reads every view out of that
     * array by index.
     */
    public FragmentPrintSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentPrintSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 25 is the number of observable slots this binding can register, matching the cases 0 to
        // 24 in onFieldChange. The remaining arguments hand the base class its view fields from
        // fixed array indices, so this order must stay in step with the layout and the two static
        // tables.
        super(bindingComponent, root, 25
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.Button) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.ImageButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (android.widget.ToggleButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.ScrollView) bindings[37]
            , (android.widget.Space) bindings[42]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Switch) bindings[13]
            , (android.widget.Switch) bindings[23]
            , (android.widget.Switch) bindings[22]
            , (android.widget.Switch) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[43]
            , (jp.co.lorletia.android.tepra2.databinding.ViewInfoPanelBinding) bindings[35]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[36]
            );
        // Clears the tag markers that mapBindings used to find each view, leaving the views' tags
        // free.
        this.buttonCopies.setTag(null);
        this.buttonDensityDown.setTag(null);
        this.buttonDensityUp.setTag(null);
        this.buttonDetail.setTag(null);
        this.buttonExTapeRemain.setTag(null);
        this.buttonHalfCutInfo.setTag(null);
        this.buttonPrintRange.setTag(null);
        this.buttonPrintRangeStart.setTag(null);
        this.buttonPrintRefresh.setTag(null);
        this.buttonPrintSettingsRestore.setTag(null);
        this.buttonPriority.setTag(null);
        this.buttonSettingsDone.setTag(null);
        this.imageviewPrintPrinter.setTag(null);
        this.imageviewPrintStatisIcon.setTag(null);
        this.layoutExLongtape.setTag(null);
        this.layoutHalfcut.setTag(null);
        this.layoutPrintSettings.setTag(null);
        this.layoutPriority.setTag(null);
        // Views with no base-class field are read from the array here and kept in the mboundView
        // fields; their indices must match the tags in the layout.
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView18 = (android.widget.ImageButton) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageButton) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView29 = (android.widget.ImageButton) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView33 = (jp.co.lorletia.android.tepra2.view.CustomLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.radioHalfCutContinuous.setTag(null);
        this.radioHalfCutCut.setTag(null);
        this.radiogroupHalfCutContinuous.setTag(null);
        this.spinnerPrintSettingsPrinters.setTag(null);
        this.spinnerPrintSpeed.setTag(null);
        this.switchHhalfCut.setTag(null);
        this.switchMirror.setTag(null);
        this.switchReverse.setTag(null);
        this.switchTapeCut.setTag(null);
        this.textviewPrintStatusMessage.setTag(null);
        this.textviewPrintTapeWidth.setTag(null);
        // Links the included info-panel binding to this binding as its container, so the two are
        // driven together; invalidateAll, hasPendingBindings and executeBindings all reach into
        // it.
        setContainedBinding(this.viewInfoPanel);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback188 = new jp.co.lorletia.android.tepra2.generated.callback.OnItemSelected(this, 2);
        // Each callback object gets this binding as its listener plus a fixed source id. The
        // dispatch switch keys on those ids, so changing an id here means changing its case there
        // as well.
        mCallback192 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 6);
        mCallback189 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 3);
        mCallback193 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 7);
        mCallback198 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 12);
        mCallback199 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 13);
        mCallback187 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 1);
        mCallback191 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 5);
        mCallback190 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 4);
        mCallback201 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 15);
        mCallback196 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 10);
        mCallback202 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 16);
        mCallback197 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 11);
        mCallback194 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 8);
        mCallback200 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 14);
        mCallback195 = new jp.co.lorletia.android.tepra2.generated.callback.OnClickListener(this, 9);
        // Ends construction by setting the full-invalidate bit and requesting the first rebind.
        // This replaces the all-ones starting value of mDirtyFlags, so the first pass runs with
        // only bit 27 set, which every compute and apply mask in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000000L;
        }
        // The included panel is invalidated as well, and requestRebind only schedules the pass
        // instead of running it immediately.
        viewInfoPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when any own dirty bit is set or the included panel still has
        // bindings waiting; the lock guards only the read of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewInfoPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a variable id to its typed setter: 1 is the fragment and 2 the view model. A
        // value of another type under one of these ids throws ClassCastException at the cast; any
        // other id returns false and changes nothing.
        boolean variableSet = true;
        // 1: fragment, 2: viewModel
        if (1 == variableId) {
            setFragment((PrintSettingsFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((PrintSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(PrintSettingsFragment Fragment) {
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(PrintSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        // Tells anyone observing this binding that variable 2 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewInfoPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTapeWidthString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDensityString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCopiesString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPrintSpeed((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelIsHalfCut((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                // Slots 4 and 5 both hold isHalfCut() but keep separate bits: 0x10 drives the
                // radio buttons' enabled state and alpha, and 0x20 drives the switch's checked
                // state.
                return onChangeViewModelIsHalfCut1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsTapeCut((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIs7900((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelIsPriorityPrint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelHalfCutEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                // editStart is watched through the same LiveData registration as the others; a
                // change sets bit 0x400, which controls mboundView33's visibility.
                return onChangeViewModelEditStart((jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelRangeString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelHalfCutInfo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                // Slot 13 is the included panel binding. Its bit 0x2000 is absent from the compute
                // mask 0xdffdfff and from every apply mask, so a panel change only leads to
                // executeBindingsOn for the panel at the end of the pass.
                return onChangeViewInfoPanel((jp.co.lorletia.android.tepra2.databinding.ViewInfoPanelBinding) object, fieldId);
            case 14 :
                return onChangeViewModelPrintReady((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelIsReverse((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                // Status string, printer image and indicator image are ObservableInt values,
                // registered with updateRegistration rather than updateLiveDataRegistration; all
                // three ints are later used as resource ids.
                return onChangeViewModelStatusString((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeViewModelPrinterImage((androidx.databinding.ObservableInt) object, fieldId);
            case 18 :
                return onChangeViewModelPrintSpeedEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelDensity((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelIsHalfCutContinuous((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelIndicatorImage((androidx.databinding.ObservableInt) object, fieldId);
            case 22 :
                return onChangeViewModelIsMirror((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelRadioHalfCut((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 24 :
                return onChangeViewModelIsPriority((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Any slot number outside 0 to 24 is ignored.
        return false;
    }
    private boolean onChangeViewModelTapeWidthString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTapeWidthString, int fieldId) {
        // Each handler below reacts only to fieldId 0, the whole-value change that these
        // observables report. It ORs its slot's bit into mDirtyFlags under the lock and returns
        // true; any other fieldId leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDensityString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDensityString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCopiesString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCopiesString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrintSpeed(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPrintSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHalfCut(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHalfCut, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHalfCut1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHalfCut1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTapeCut(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTapeCut, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is later tested as 0xc000080, together with bits 26 and 27, to show or hide the
     * extended-tape button and the long-tape layout.
     */
    private boolean onChangeViewModelIs7900(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIs7900, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPriorityPrint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPriorityPrint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHalfCutEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHalfCutEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds only mboundView33's visibility.
     */
    private boolean onChangeViewModelEditStart(jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent<java.lang.Boolean> ViewModelEditStart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRangeString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRangeString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHalfCutInfo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHalfCutInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewInfoPanel(jp.co.lorletia.android.tepra2.databinding.ViewInfoPanelBinding ViewInfoPanel, int fieldId) {
        // Bit 0x2000 is still counted by hasPendingBindings until executeBindings snapshots and
        // clears the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrintReady(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPrintReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsReverse(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsReverse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusString(androidx.databinding.ObservableInt ViewModelStatusString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrinterImage(androidx.databinding.ObservableInt ViewModelPrinterImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrintSpeedEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPrintSpeedEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDensity(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDensity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHalfCutContinuous(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHalfCutContinuous, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIndicatorImage(androidx.databinding.ObservableInt ViewModelIndicatorImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMirror(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsMirror, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRadioHalfCut(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRadioHalfCut, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPriority(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPriority, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while this pass runs sets a
        // fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPrintSpeedEnabledGetValue = false;
        // All locals start as null, false or 0; a branch whose bits are clear leaves them that
        // way, and the matching apply block is then skipped because it tests the same bits.
        java.lang.String viewModelDensityStringGetValue = null;
        java.lang.Integer viewModelRadioHalfCutGetValue = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelExecuteCutChangedListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTapeWidthString = null;
        int viewModelHalfCutInfoViewVISIBLEViewGONE = 0;
        java.lang.String viewModelRangeStringGetValue = null;
        java.lang.Boolean viewModelHalfCutInfoGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDensityString = null;
        java.lang.Boolean viewModelPrintSpeedEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsTapeCutGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHalfCutEnableGetValue = false;
        float viewModelDensityInt3Float1fFloat05f = 0f;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPrintSpeedGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCopiesString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPrintSpeed = null;
        java.lang.Boolean viewModelIsReverseGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsHalfCut = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsHalfCut1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsHalfCutGetValue = false;
        java.lang.Boolean viewModelIs7900GetValue = null;
        java.lang.Boolean viewModelIsTapeCutGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTapeCut = null;
        float viewModelIsHalfCutFloat1fFloat05f = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIs7900 = null;
        java.lang.Boolean viewModelIsHalfCutContinuousGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsReverseGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPriorityPrint = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHalfCutEnable = null;
        int viewModelIsPriorityPrintViewVISIBLEViewGONE = 0;
        jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent<java.lang.Boolean> viewModelEditStart = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRangeString = null;
        java.lang.String viewModelCopiesStringGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsPriorityGetValue = false;
        float viewModelPrintReadyFloat1fFloat05f = 0f;
        int viewModelIs7900ViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelIsPriorityGetValue = null;
        java.lang.Boolean viewModelEditStartGetValue = null;
        java.lang.Boolean viewModelIsPriorityPrintGetValue = null;
        java.lang.String viewModelTapeWidthStringGetValue = null;
        int viewModelPrinterImageGet = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHalfCutInfo = null;
        java.lang.Boolean viewModelPrintReadyGetValue = null;
        int viewModelStatusStringGet = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPrintReady = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsReverse = null;
        androidx.databinding.ObservableInt viewModelStatusString = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRadioHalfCutGetValue = 0;
        androidx.databinding.ObservableInt viewModelPrinterImage = null;
        java.lang.Integer viewModelPrintSpeedGetValue = null;
        // viewModel.getDensity() < 3
        boolean viewModelDensityInt3 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPrintSpeedEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDensity = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsHalfCutContinuous = null;
        androidx.databinding.ObservableInt viewModelIndicatorImage = null;
        int viewModelIsHalfCutContinuousViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsMirror = null;
        float viewModelDensityInt3Float1fFloat05f1 = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioHalfCut = null;
        int viewModelEditStartViewINVISIBLEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPrintReadyGetValue = false;
        java.lang.Boolean viewModelIsHalfCutGetValue = null;
        java.lang.Integer viewModelDensityGetValue = null;
        int viewModelIndicatorImageGet = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsHalfCutGetValue1 = false;
        java.lang.Boolean viewModelIsHalfCutGetValue1 = null;
        java.lang.Boolean viewModelHalfCutEnableGetValue = null;
        java.lang.Boolean viewModelIsMirrorGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsMirrorGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPriority = null;
        // viewModel
        PrintSettingsViewModel viewModel = mViewModel;
        // viewModel.getDensity() > -3
        boolean viewModelDensityInt31 = false;

        // 0xdffdfff covers every slot bit except 13, plus bits 26 and 27. When only the panel bit
        // is set, the whole compute phase is skipped.
        if ((dirtyFlags & 0xdffdfffL) != 0) {

            // The tape-cut listener depends on the model, so it is rebuilt only on a model swap or
            // a full invalidation. With a null model this block is skipped and the listener local
            // stays null.
            if ((dirtyFlags & 0xc000000L) != 0 && viewModel != null) {
                // read viewModel::executeCutChanged
                OnCheckedChangeListenerImpl impl;
                // A single OnCheckedChangeListenerImpl is created once and reused on later passes,
                // only re-pointed at the current model.
                if (mExecuteCutChangedListener == null) {
                    impl = new OnCheckedChangeListenerImpl();
                    mExecuteCutChangedListener = impl;
                }
                else {
                    impl = mExecuteCutChangedListener;
                }
                viewModelExecuteCutChangedListener = impl.setValue(viewModel);
            }
            // Each block below follows one pattern: fetch the observable from the model (null
            // without a model), register it under its slot so later changes reach onFieldChange,
            // and read its value only if it exists. Registering null releases whatever the slot
            // watched before, so after a swap the old model's fields are no longer observed.
            if ((dirtyFlags & 0xc000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTapeWidthString()
                        viewModelTapeWidthString = viewModel.getTapeWidthString();
                    }
                    updateLiveDataRegistration(0, viewModelTapeWidthString);


                    if (viewModelTapeWidthString != null) {
                        // read viewModel.getTapeWidthString().getValue()
                        viewModelTapeWidthStringGetValue = viewModelTapeWidthString.getValue();
                    }
            }
            if ((dirtyFlags & 0xc000002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDensityString()
                        viewModelDensityString = viewModel.getDensityString();
                    }
                    updateLiveDataRegistration(1, viewModelDensityString);


                    if (viewModelDensityString != null) {
                        // read viewModel.getDensityString().getValue()
                        viewModelDensityStringGetValue = viewModelDensityString.getValue();
                    }
            }
            if ((dirtyFlags & 0xc000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCopiesString()
                        viewModelCopiesString = viewModel.getCopiesString();
                    }
                    updateLiveDataRegistration(2, viewModelCopiesString);


                    if (viewModelCopiesString != null) {
                        // read viewModel.getCopiesString().getValue()
                        viewModelCopiesStringGetValue = viewModelCopiesString.getValue();
                    }
            }
            if ((dirtyFlags & 0xc000008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPrintSpeed()
                        viewModelPrintSpeed = viewModel.getPrintSpeed();
                    }
                    updateLiveDataRegistration(3, viewModelPrintSpeed);


                    if (viewModelPrintSpeed != null) {
                        // read viewModel.getPrintSpeed().getValue()
                        viewModelPrintSpeedGetValue = viewModelPrintSpeed.getValue();
                    }
                    // safeUnbox turns a null Integer into 0, so a missing print speed selects
                    // position 0 of the spinner.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPrintSpeedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPrintSpeedGetValue);
            }
            if ((dirtyFlags & 0xc000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isHalfCut()
                        viewModelIsHalfCut = viewModel.isHalfCut();
                    }
                    updateLiveDataRegistration(4, viewModelIsHalfCut);


                    if (viewModelIsHalfCut != null) {
                        // read viewModel.isHalfCut().getValue()
                        viewModelIsHalfCutGetValue = viewModelIsHalfCut.getValue();
                    }
                    // A null half-cut value unboxes to false, which disables the radio buttons
                    // below.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsHalfCutGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsHalfCutGetValue);
                    if((dirtyFlags & 0xc000010L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHalfCutGetValue) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                    // With half cut on, the two radio buttons are enabled at full opacity; with it
                    // off or null, they are disabled at 0.5f alpha.
                    viewModelIsHalfCutFloat1fFloat05f = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsHalfCutGetValue) ? (1f) : (0.5f));
            }
            if ((dirtyFlags & 0xc000020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isHalfCut()
                        viewModelIsHalfCut1 = viewModel.isHalfCut();
                    }
                    updateLiveDataRegistration(5, viewModelIsHalfCut1);


                    if (viewModelIsHalfCut1 != null) {
                        // read viewModel.isHalfCut().getValue()
                        viewModelIsHalfCutGetValue1 = viewModelIsHalfCut1.getValue();
                    }
                    // Second read of the same isHalfCut() value, used only for the switch's
                    // checked state under bit 0x20.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsHalfCutGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsHalfCutGetValue1);
            }
            if ((dirtyFlags & 0xc000040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTapeCut()
                        viewModelIsTapeCut = viewModel.isTapeCut();
                    }
                    updateLiveDataRegistration(6, viewModelIsTapeCut);


                    if (viewModelIsTapeCut != null) {
                        // read viewModel.isTapeCut().getValue()
                        viewModelIsTapeCutGetValue = viewModelIsTapeCut.getValue();
                    }
                    // A null tape-cut value unboxes to false, leaving switchTapeCut unchecked.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsTapeCutGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTapeCutGetValue);
            }
            if ((dirtyFlags & 0xc000080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.is7900()
                        viewModelIs7900 = viewModel.is7900();
                    }
                    updateLiveDataRegistration(7, viewModelIs7900);


                    if (viewModelIs7900 != null) {
                        // read viewModel.is7900().getValue()
                        viewModelIs7900GetValue = viewModelIs7900.getValue();
                    }
                    // A null result from is7900() unboxes to false and so hides the views below.
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIs7900GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIs7900GetValue);
                    if((dirtyFlags & 0xc000080L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIs7900GetValue) {
                                dirtyFlags |= 0x8000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                        }
                    }
                    // When is7900 is true, the extended-remaining button and the long-tape layout
                    // are VISIBLE; false or null makes them GONE, removing them from the layout.
                    viewModelIs7900ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIs7900GetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc000100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPriorityPrint()
                        viewModelIsPriorityPrint = viewModel.isPriorityPrint();
                    }
                    updateLiveDataRegistration(8, viewModelIsPriorityPrint);


                    if (viewModelIsPriorityPrint != null) {
                        // read viewModel.isPriorityPrint().getValue()
                        viewModelIsPriorityPrintGetValue = viewModelIsPriorityPrint.getValue();
                    }
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsPriorityPrintGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPriorityPrintGetValue);
                    if((dirtyFlags & 0xc000100L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPriorityPrintGetValue) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                    // isPriorityPrint controls whether the whole priority row is shown; false or
                    // null gives GONE.
                    viewModelIsPriorityPrintViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsPriorityPrintGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc000200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHalfCutEnable()
                        viewModelHalfCutEnable = viewModel.getHalfCutEnable();
                    }
                    updateLiveDataRegistration(9, viewModelHalfCutEnable);


                    if (viewModelHalfCutEnable != null) {
                        // read viewModel.getHalfCutEnable().getValue()
                        viewModelHalfCutEnableGetValue = viewModelHalfCutEnable.getValue();
                    }
                    // A null half-cut-enable value unboxes to false, which disables
                    // switchHhalfCut.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHalfCutEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHalfCutEnableGetValue);
            }
            if ((dirtyFlags & 0xc000400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEditStart()
                        viewModelEditStart = viewModel.getEditStart();
                    }
                    updateLiveDataRegistration(10, viewModelEditStart);


                    if (viewModelEditStart != null) {
                        // read viewModel.getEditStart().getValue()
                        viewModelEditStartGetValue = viewModelEditStart.getValue();
                    }
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEditStartGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditStartGetValue);
                    if((dirtyFlags & 0xc000400L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelEditStartGetValue) {
                                dirtyFlags |= 0x200000000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000000L;
                        }
                    }
                    // editStart is inverted: true hides mboundView33 with INVISIBLE, which keeps
                    // its space in the layout, and false or null shows it.
                    viewModelEditStartViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEditStartGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xc000800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRangeString()
                        viewModelRangeString = viewModel.getRangeString();
                    }
                    updateLiveDataRegistration(11, viewModelRangeString);


                    if (viewModelRangeString != null) {
                        // read viewModel.getRangeString().getValue()
                        viewModelRangeStringGetValue = viewModelRangeString.getValue();
                    }
            }
            if ((dirtyFlags & 0xc001000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHalfCutInfo()
                        viewModelHalfCutInfo = viewModel.getHalfCutInfo();
                    }
                    updateLiveDataRegistration(12, viewModelHalfCutInfo);


                    if (viewModelHalfCutInfo != null) {
                        // read viewModel.getHalfCutInfo().getValue()
                        viewModelHalfCutInfoGetValue = viewModelHalfCutInfo.getValue();
                    }
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHalfCutInfoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHalfCutInfoGetValue);
                    if((dirtyFlags & 0xc001000L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelHalfCutInfoGetValue) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    // halfCutInfo shows or hides only buttonHalfCutInfo; false or null makes it
                    // GONE.
                    viewModelHalfCutInfoViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHalfCutInfoGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc004000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPrintReady()
                        viewModelPrintReady = viewModel.getPrintReady();
                    }
                    updateLiveDataRegistration(14, viewModelPrintReady);


                    if (viewModelPrintReady != null) {
                        // read viewModel.getPrintReady().getValue()
                        viewModelPrintReadyGetValue = viewModelPrintReady.getValue();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPrintReadyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPrintReadyGetValue);
                    if((dirtyFlags & 0xc004000L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelPrintReadyGetValue) {
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                        }
                    }
                    // printReady true gives alpha 1f and false or null gives 0.5f. The same flag
                    // enables or disables the refresh and done buttons in the apply phase.
                    viewModelPrintReadyFloat1fFloat05f = ((androidxDatabindingViewDataBindingSafeUnboxViewModelPrintReadyGetValue) ? (1f) : (0.5f));
            }
            if ((dirtyFlags & 0xc008000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isReverse()
                        viewModelIsReverse = viewModel.isReverse();
                    }
                    updateLiveDataRegistration(15, viewModelIsReverse);


                    if (viewModelIsReverse != null) {
                        // read viewModel.isReverse().getValue()
                        viewModelIsReverseGetValue = viewModelIsReverse.getValue();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsReverseGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsReverseGetValue);
            }
            if ((dirtyFlags & 0xc010000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStatusString()
                        viewModelStatusString = viewModel.getStatusString();
                    }
                    // ObservableInt fields use updateRegistration and get(); without a model the
                    // status id stays 0.
                    updateRegistration(16, viewModelStatusString);


                    if (viewModelStatusString != null) {
                        // read viewModel.getStatusString().get()
                        viewModelStatusStringGet = viewModelStatusString.get();
                    }
            }
            if ((dirtyFlags & 0xc020000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPrinterImage()
                        viewModelPrinterImage = viewModel.getPrinterImage();
                    }
                    // Printer image id comes from an ObservableInt as well; it stays 0 without a
                    // model.
                    updateRegistration(17, viewModelPrinterImage);


                    if (viewModelPrinterImage != null) {
                        // read viewModel.getPrinterImage().get()
                        viewModelPrinterImageGet = viewModelPrinterImage.get();
                    }
            }
            if ((dirtyFlags & 0xc040000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPrintSpeedEnabled()
                        viewModelPrintSpeedEnabled = viewModel.getPrintSpeedEnabled();
                    }
                    updateLiveDataRegistration(18, viewModelPrintSpeedEnabled);


                    if (viewModelPrintSpeedEnabled != null) {
                        // read viewModel.getPrintSpeedEnabled().getValue()
                        viewModelPrintSpeedEnabledGetValue = viewModelPrintSpeedEnabled.getValue();
                    }
                    // A null speed-enabled value unboxes to false, which disables the speed
                    // spinner.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPrintSpeedEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPrintSpeedEnabledGetValue);
            }
            if ((dirtyFlags & 0xc080000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDensity()
                        viewModelDensity = viewModel.getDensity();
                    }
                    updateLiveDataRegistration(19, viewModelDensity);


                    if (viewModelDensity != null) {
                        // read viewModel.getDensity().getValue()
                        viewModelDensityGetValue = viewModelDensity.getValue();
                    }
                    // A null density unboxes to 0, which lies inside both limits below.
                    int androidxDatabindingViewDataBindingSafeUnboxViewModelDensityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDensityGetValue);
                    // Down works only while density is above -3, and up only while it is below 3.
                    // At density 3, up gets alpha 0.5f and is not clickable while down stays at
                    // 1f; at -3 it is the reverse; at 0 both are active.
                    viewModelDensityInt3 = (androidxDatabindingViewDataBindingSafeUnboxViewModelDensityGetValue) < (3);
                    viewModelDensityInt31 = (androidxDatabindingViewDataBindingSafeUnboxViewModelDensityGetValue) > (-3);
                    if((dirtyFlags & 0xc080000L) != 0) {
                        if(viewModelDensityInt3) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                    if((dirtyFlags & 0xc080000L) != 0) {
                        if(viewModelDensityInt31) {
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000L;
                        }
                    }
                    // read viewModel.getDensity() < 3 ? 1f : 0.5f
                    viewModelDensityInt3Float1fFloat05f = ((viewModelDensityInt3) ? (1f) : (0.5f));
                    // read viewModel.getDensity() > -3 ? 1f : 0.5f
                    viewModelDensityInt3Float1fFloat05f1 = ((viewModelDensityInt31) ? (1f) : (0.5f));
            }
            if ((dirtyFlags & 0xc100000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isHalfCutContinuous()
                        viewModelIsHalfCutContinuous = viewModel.isHalfCutContinuous();
                    }
                    updateLiveDataRegistration(20, viewModelIsHalfCutContinuous);


                    if (viewModelIsHalfCutContinuous != null) {
                        // read viewModel.isHalfCutContinuous().getValue()
                        viewModelIsHalfCutContinuousGetValue = viewModelIsHalfCutContinuous.getValue();
                    }
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsHalfCutContinuousGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsHalfCutContinuousGetValue);
                    if((dirtyFlags & 0xc100000L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHalfCutContinuousGetValue) {
                                dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000L;
                        }
                    }
                    // isHalfCutContinuous shows or hides layoutHalfcut; false or null gives GONE.
                    viewModelIsHalfCutContinuousViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsHalfCutContinuousGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc200000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getIndicatorImage()
                        viewModelIndicatorImage = viewModel.getIndicatorImage();
                    }
                    // Indicator image id; it stays 0 without a model.
                    updateRegistration(21, viewModelIndicatorImage);


                    if (viewModelIndicatorImage != null) {
                        // read viewModel.getIndicatorImage().get()
                        viewModelIndicatorImageGet = viewModelIndicatorImage.get();
                    }
            }
            if ((dirtyFlags & 0xc400000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMirror()
                        viewModelIsMirror = viewModel.isMirror();
                    }
                    updateLiveDataRegistration(22, viewModelIsMirror);


                    if (viewModelIsMirror != null) {
                        // read viewModel.isMirror().getValue()
                        viewModelIsMirrorGetValue = viewModelIsMirror.getValue();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsMirrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMirrorGetValue);
            }
            if ((dirtyFlags & 0xc800000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRadioHalfCut()
                        viewModelRadioHalfCut = viewModel.getRadioHalfCut();
                    }
                    updateLiveDataRegistration(23, viewModelRadioHalfCut);


                    if (viewModelRadioHalfCut != null) {
                        // read viewModel.getRadioHalfCut().getValue()
                        viewModelRadioHalfCutGetValue = viewModelRadioHalfCut.getValue();
                    }
                    // The stored value is a view id, passed unchanged to setCheckedButton; null
                    // unboxes to 0.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRadioHalfCutGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRadioHalfCutGetValue);
            }
            // isPriority tests 0xd000000, which is bit 24 plus bits 26 and 27, because its slot
            // bit shares a hex digit with those two.
            if ((dirtyFlags & 0xd000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPriority()
                        viewModelIsPriority = viewModel.isPriority();
                    }
                    updateLiveDataRegistration(24, viewModelIsPriority);


                    if (viewModelIsPriority != null) {
                        // read viewModel.isPriority().getValue()
                        viewModelIsPriorityGetValue = viewModelIsPriority.getValue();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsPriorityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPriorityGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc000004L) != 0) {

            // Apply phase: each test repeats the mask used to compute its value, so a widget is
            // touched only when its source changed, the model was swapped or everything was
            // invalidated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonCopies, viewModelCopiesStringGetValue);
        }
        // Only a full invalidation (bit 27) attaches these listeners; they need no model value
        // because each one reads mViewModel when it fires. A model swap alone does not re-run this
        // block.
        if ((dirtyFlags & 0x8000000L) != 0) {

            this.buttonCopies.setOnClickListener(mCallback190);
            // Null is passed for the three text-change hooks and only the inverse listener is
            // given, so edits to buttonCopies reach the model solely through
            // buttonCopiesandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.buttonCopies, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, buttonCopiesandroidTextAttrChanged);
            this.buttonDetail.setOnClickListener(mCallback201);
            this.buttonExTapeRemain.setOnClickListener(mCallback199);
            this.buttonHalfCutInfo.setOnClickListener(mCallback193);
            this.buttonPrintRange.setOnClickListener(mCallback191);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.buttonPrintRange, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, buttonPrintRangeandroidTextAttrChanged);
            this.buttonPrintRangeStart.setOnClickListener(mCallback192);
            this.buttonPrintRefresh.setOnClickListener(mCallback189);
            this.buttonPrintSettingsRestore.setOnClickListener(mCallback200);
            // buttonPriority gets no plain checked listener, only the inverse one that writes
            // isPriority().
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.buttonPriority, (android.widget.CompoundButton.OnCheckedChangeListener)null, buttonPriorityandroidCheckedAttrChanged);
            this.buttonSettingsDone.setOnClickListener(mCallback202);
            this.mboundView1.setOnClickListener(mCallback187);
            this.mboundView18.setOnClickListener(mCallback194);
            this.mboundView19.setOnClickListener(mCallback195);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView26, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView26androidTextAttrChanged);
            this.mboundView29.setOnClickListener(mCallback198);
            // The radio group likewise gets only its inverse listener, which writes the checked
            // button id into getRadioHalfCut().
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radiogroupHalfCutContinuous, (android.widget.RadioGroup.OnCheckedChangeListener)null, radiogroupHalfCutContinuousandroidCheckedButtonAttrChanged);
            // The printer spinner gets an item-selected callback (source id 2) and no inverse
            // listener, so choosing a printer calls onSelectPrinter instead of writing a LiveData.
            // The speed spinner on the next line is the reverse: inverse listener only.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerPrintSettingsPrinters, mCallback188, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerPrintSpeed, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, spinnerPrintSpeedandroidSelectedItemPositionAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchHhalfCut, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchHhalfCutandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchMirror, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchMirrorandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchReverse, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchReverseandroidCheckedAttrChanged);
            // switchTapeCut is missing from this block because its listeners depend on the model
            // and are attached under mask 0xc000000 further down.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textviewPrintTapeWidth, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textviewPrintTapeWidthandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc080000L) != 0) {

            // View.setAlpha exists only from API level 11, so on older builds the alpha is skipped
            // while the clickable state below still applies.
            if(getBuildSdkInt() >= 11) {

                this.buttonDensityDown.setAlpha(viewModelDensityInt3Float1fFloat05f1);
                this.buttonDensityUp.setAlpha(viewModelDensityInt3Float1fFloat05f);
            }
            // setOnClick attaches the callback and sets clickable from the flag, so at density -3
            // the down button is dimmed and no longer reacts to taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonDensityDown, mCallback196, viewModelDensityInt31);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonDensityUp, mCallback197, viewModelDensityInt3);
        }
        if ((dirtyFlags & 0xc000080L) != 0) {

            // The extended-tape button and the long-tape layout share one visibility value.
            this.buttonExTapeRemain.setVisibility(viewModelIs7900ViewVISIBLEViewGONE);
            this.layoutExLongtape.setVisibility(viewModelIs7900ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc001000L) != 0) {

            this.buttonHalfCutInfo.setVisibility(viewModelHalfCutInfoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc000800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonPrintRange, viewModelRangeStringGetValue);
        }
        if ((dirtyFlags & 0xc004000L) != 0) {

            // Refresh and done are enabled together and dimmed together while printReady is false
            // or null.
            this.buttonPrintRefresh.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelPrintReadyGetValue);
            this.buttonSettingsDone.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelPrintReadyGetValue);
            if(getBuildSdkInt() >= 11) {

                this.buttonPrintRefresh.setAlpha(viewModelPrintReadyFloat1fFloat05f);
                this.buttonSettingsDone.setAlpha(viewModelPrintReadyFloat1fFloat05f);
            }
        }
        if ((dirtyFlags & 0xd000000L) != 0) {

            // Checks buttonPriority from isPriority(); null unboxes to unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.buttonPriority, androidxDatabindingViewDataBindingSafeUnboxViewModelIsPriorityGetValue);
        }
        if ((dirtyFlags & 0xc020000L) != 0) {

            // The int from getPrinterImage() is used as a drawable resource id.
            this.imageviewPrintPrinter.setImageResource(viewModelPrinterImageGet);
        }
        if ((dirtyFlags & 0xc200000L) != 0) {

            // The int from getIndicatorImage() is used as a drawable resource id.
            this.imageviewPrintStatisIcon.setImageResource(viewModelIndicatorImageGet);
        }
        if ((dirtyFlags & 0xc100000L) != 0) {

            this.layoutHalfcut.setVisibility(viewModelIsHalfCutContinuousViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc000100L) != 0) {

            this.layoutPriority.setVisibility(viewModelIsPriorityPrintViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc000002L) != 0) {

            // The density label text comes from getDensityString(), and mboundView26's inverse
            // listener writes edits back into the same LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, viewModelDensityStringGetValue);
        }
        if ((dirtyFlags & 0xc000400L) != 0) {

            // Only this view uses INVISIBLE for its hidden state; all the other visibility
            // bindings here use GONE.
            this.mboundView33.setVisibility(viewModelEditStartViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc000010L) != 0) {

            // Both radio buttons follow the half-cut switch, sharing one enabled flag and one
            // alpha value.
            this.radioHalfCutContinuous.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHalfCutGetValue);
            this.radioHalfCutCut.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHalfCutGetValue);
            if(getBuildSdkInt() >= 11) {

                this.radioHalfCutContinuous.setAlpha(viewModelIsHalfCutFloat1fFloat05f);
                this.radioHalfCutCut.setAlpha(viewModelIsHalfCutFloat1fFloat05f);
            }
        }
        if ((dirtyFlags & 0xc800000L) != 0) {

            // Passes the stored view id back to the radio group; with null, 0 is passed.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radiogroupHalfCutContinuous, androidxDatabindingViewDataBindingSafeUnboxViewModelRadioHalfCutGetValue);
        }
        if ((dirtyFlags & 0xc040000L) != 0) {

            // The speed spinner's enabled state comes from getPrintSpeedEnabled(), separately from
            // its selected position below.
            this.spinnerPrintSpeed.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelPrintSpeedEnabledGetValue);
        }
        if ((dirtyFlags & 0xc000008L) != 0) {

            // Selects the stored position; null gives position 0.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerPrintSpeed, androidxDatabindingViewDataBindingSafeUnboxViewModelPrintSpeedGetValue);
        }
        if ((dirtyFlags & 0xc000200L) != 0) {

            // switchHhalfCut's enabled state comes from getHalfCutEnable(), while its checked
            // state comes from isHalfCut() below.
            this.switchHhalfCut.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelHalfCutEnableGetValue);
        }
        if ((dirtyFlags & 0xc000020L) != 0) {

            // Bit 0x20 only. A change to isHalfCut drives both this and the radio block above,
            // because that LiveData is watched on two slots.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchHhalfCut, androidxDatabindingViewDataBindingSafeUnboxViewModelIsHalfCutGetValue1);
        }
        if ((dirtyFlags & 0xc400000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchMirror, androidxDatabindingViewDataBindingSafeUnboxViewModelIsMirrorGetValue);
        }
        if ((dirtyFlags & 0xc008000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchReverse, androidxDatabindingViewDataBindingSafeUnboxViewModelIsReverseGetValue);
        }
        if ((dirtyFlags & 0xc000040L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchTapeCut, androidxDatabindingViewDataBindingSafeUnboxViewModelIsTapeCutGetValue);
        }
        if ((dirtyFlags & 0xc000000L) != 0) {

            // Attaches both the model's executeCutChanged listener and the inverse listener to
            // switchTapeCut. This sits under the model mask because the plain listener is tied to
            // the current model; with no model only the inverse listener remains.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchTapeCut, viewModelExecuteCutChangedListener, switchTapeCutandroidCheckedAttrChanged);
            // The same model is passed on to the included info panel.
            this.viewInfoPanel.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc010000L) != 0) {

            // setText with an int treats the value as a string resource id.
            this.textviewPrintStatusMessage.setText(viewModelStatusStringGet);
        }
        if ((dirtyFlags & 0xc000001L) != 0) {

            // Tape width text comes from getTapeWidthString(), slot 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewPrintTapeWidth, viewModelTapeWidthStringGetValue);
        }
        // Runs the included panel's own pending bindings after this binding's widgets are set,
        // within the same pass.
        executeBindingsOn(viewInfoPanel);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId, android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PrintSettingsViewModel viewModel = mViewModel;



        // Only the printer spinner uses this callback, so sourceId is not checked. Parent, view,
        // position and id are passed unchanged to onSelectPrinter, and the event is ignored while
        // no model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSelectPrinter(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        switch(sourceId) {
            // 11 is buttonDensityUp, which is clickable only while density is below 3.
            case 11: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickDensityUp();
                }
                break;
            }
            // 8 is mboundView18.
            case 8: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickHalfCutContinuousInfo();
                }
                break;
            }
            // 5 is buttonPrintRange; id 6, buttonPrintRangeStart, calls the same method.
            case 5: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickRange();
                }
                break;
            }
            // 1 is mboundView1.
            case 1: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickCancel();
                }
                break;
            }
            // 3 is buttonPrintRefresh, which is disabled while printReady is false.
            case 3: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickRefresh();
                }
                break;
            }
            // 9 is mboundView19.
            case 9: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickHalfCutCutInfo();
                }
                break;
            }
            // 16 is buttonSettingsDone, which is enabled only while printReady is true.
            case 16: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickPrint();
                }
                break;
            }
            // 6 is buttonPrintRangeStart and shares onClickRange with id 5.
            case 6: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickRange();
                }
                break;
            }
            // 4 is buttonCopies; its text is also bound two-way to getCopiesString().
            case 4: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickCopies();
                }
                break;
            }
            // 7 is buttonHalfCutInfo, which is visible only while halfCutInfo is true.
            case 7: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickHalfCutInfo();
                }
                break;
            }
            // 15 is buttonDetail.
            case 15: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickExpand();
                }
                break;
            }
            // 12 is mboundView29.
            case 12: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickExLongTapeInfo();
                }
                break;
            }
            // 13 is buttonExTapeRemain, which is visible only while is7900 is true.
            case 13: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickEXRemain();
                }
                break;
            }
            // 10 is buttonDensityDown, which is clickable only while density is above -3.
            case 10: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickDensityDown();
                }
                break;
            }
            // 14 is buttonPrintSettingsRestore.
            case 14: {
                // viewModel
                PrintSettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickRestore();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The model this listener forwards to. It is set through setValue before the listener is
         * attached, and executeBindings attaches it only after a non-null model was set.
         */
        private PrintSettingsViewModel value;
        /**
         * Re-points the shared listener and returns it, or returns null for a null model so the
         * caller attaches nothing; executeBindings reuses the same object across model swaps.
         */
        public OnCheckedChangeListenerImpl setValue(PrintSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Forwards the switch and its new checked state to executeCutChanged on the model last
            // given to setValue.
            this.value.executeCutChanged(arg0,arg1);
        }
    }
}
