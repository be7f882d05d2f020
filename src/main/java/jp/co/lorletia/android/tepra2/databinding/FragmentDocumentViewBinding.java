/*
 * Declares typed handles for every view of the document view screen layout, together with the
 * bindable fragment and view model and the static factories that inflate or attach
 * R.layout.fragment_document_view. Several fields are nested bindings for included layouts rather
 * than views, so their inner views are reached through those objects' own fields. The constructor
 * fixes all handles. The fragment and view model arrive later through abstract setters implemented
 * by the concrete subclass, and the getters return whatever was last set, or null.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.lorletia.android.tepra2.DocumentViewFragment;
import jp.co.lorletia.android.tepra2.DocumentViewModel;
import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.view.DocumentView;

public abstract class FragmentDocumentViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton buttonAddPage;

    @NonNull
    public final ImageButton buttonChangeMode;

    @NonNull
    public final ImageButton buttonDuplicatePage;

    @NonNull
    public final ImageButton buttonGlobalMenu;

    @NonNull
    public final ImageButton buttonPrint;

    @NonNull
    public final ImageButton buttonRedo;

    @NonNull
    public final ImageButton buttonSave;

    @NonNull
    public final MaterialButton buttonSettingsDone;

    @NonNull
    public final ImageButton buttonShowTable;

    /**
     * Typed as ViewTableMenuBinding, an included layout's binding rather than a button; its
     * getRoot() returns the included view.
     */
    @NonNull
    public final ViewTableMenuBinding buttonTableSettings;

    @NonNull
    public final ImageButton buttonUndo;

    @NonNull
    public final ImageButton buttonVertical;

    @NonNull
    public final ImageView imageviewModeIcon;

    @NonNull
    public final LinearLayout layoutMenuPanel;

    @NonNull
    public final LinearLayout layoutPagePanel;

    @NonNull
    public final LinearLayout layoutTitles;

    @NonNull
    public final TextView textNagashiLabel;

    /**
     * Also a nested binding, ViewAdLabelBinding, not a TextView.
     */
    @NonNull
    public final ViewAdLabelBinding textviewAdLabel;

    @NonNull
    public final TextView textviewNagashikomi;

    @NonNull
    public final TextView textviewNumberOfPages;

    @NonNull
    public final TextView textviewStatus;

    @NonNull
    public final DocumentView viewDocument;

    @NonNull
    public final View viewDocumentBase;

    /**
     * The font settings, global menu, table input and text input fields are nested bindings as
     * well, so read their views through each binding object.
     */
    @NonNull
    public final ViewFontSettingsBinding viewFontSettings;

    @NonNull
    public final ViewGlobalMenuBinding viewGlobalMenu;

    @NonNull
    public final LinearLayout viewNagashiLabel;

    @NonNull
    public final View viewOverlay;

    @NonNull
    public final ViewTableInputBinding viewTableInput;

    @NonNull
    public final ViewTextInputBinding viewTextInput;

    @NonNull
    public final LinearLayout viewTopBar;

    @NonNull
    public final ImageView viewTransitionCover;

    @Bindable
    protected DocumentViewFragment mFragment;

    /**
     * Both variables are protected so the subclass setters can write them and mark bindings dirty;
     * each getter simply returns the current field.
     */
    @Bindable
    protected DocumentViewModel mViewModel;

    /**
     * The parameter list is positional: the subclass must supply the handles in exactly this
     * order. Swapping two of the same type, such as the many ImageButtons, would compile but bind
     * the wrong view.
     */
    protected FragmentDocumentViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageButton buttonAddPage, ImageButton buttonChangeMode,
        ImageButton buttonDuplicatePage, ImageButton buttonGlobalMenu, ImageButton buttonPrint,
        ImageButton buttonRedo, ImageButton buttonSave, MaterialButton buttonSettingsDone,
        ImageButton buttonShowTable, ViewTableMenuBinding buttonTableSettings,
        ImageButton buttonUndo, ImageButton buttonVertical, ImageView imageviewModeIcon,
        LinearLayout layoutMenuPanel, LinearLayout layoutPagePanel, LinearLayout layoutTitles,
        TextView textNagashiLabel, ViewAdLabelBinding textviewAdLabel, TextView textviewNagashikomi,
        TextView textviewNumberOfPages, TextView textviewStatus, DocumentView viewDocument,
        View viewDocumentBase, ViewFontSettingsBinding viewFontSettings,
        ViewGlobalMenuBinding viewGlobalMenu, LinearLayout viewNagashiLabel, View viewOverlay,
        ViewTableInputBinding viewTableInput, ViewTextInputBinding viewTextInput,
        LinearLayout viewTopBar, ImageView viewTransitionCover) {
        // The base receives the root view and the observable-slot count before any handle here is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAddPage = buttonAddPage;
        this.buttonChangeMode = buttonChangeMode;
        this.buttonDuplicatePage = buttonDuplicatePage;
        this.buttonGlobalMenu = buttonGlobalMenu;
        this.buttonPrint = buttonPrint;
        this.buttonRedo = buttonRedo;
        this.buttonSave = buttonSave;
        this.buttonSettingsDone = buttonSettingsDone;
        this.buttonShowTable = buttonShowTable;
        this.buttonTableSettings = buttonTableSettings;
        this.buttonUndo = buttonUndo;
        this.buttonVertical = buttonVertical;
        this.imageviewModeIcon = imageviewModeIcon;
        this.layoutMenuPanel = layoutMenuPanel;
        this.layoutPagePanel = layoutPagePanel;
        this.layoutTitles = layoutTitles;
        this.textNagashiLabel = textNagashiLabel;
        this.textviewAdLabel = textviewAdLabel;
        this.textviewNagashikomi = textviewNagashikomi;
        this.textviewNumberOfPages = textviewNumberOfPages;
        this.textviewStatus = textviewStatus;
        this.viewDocument = viewDocument;
        this.viewDocumentBase = viewDocumentBase;
        this.viewFontSettings = viewFontSettings;
        this.viewGlobalMenu = viewGlobalMenu;
        this.viewNagashiLabel = viewNagashiLabel;
        this.viewOverlay = viewOverlay;
        this.viewTableInput = viewTableInput;
        this.viewTextInput = viewTextInput;
        this.viewTopBar = viewTopBar;
        this.viewTransitionCover = viewTransitionCover;
    }

    @Nullable
    public DocumentViewFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable DocumentViewFragment fragment);

    @Nullable
    public DocumentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable DocumentViewModel viewModel);

    /**
     * Default-component variant; attachToRoot has the usual LayoutInflater meaning, and the result
     * is cast from whatever inflateInternal builds for this layout.
     */
    @NonNull
    public static FragmentDocumentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload for callers that pass a binding component explicitly; the shorter overloads route
     * here with the default one.
     */
    @Deprecated
    @NonNull
    public static FragmentDocumentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDocumentViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_document_view, root, attachToRoot, component);
    }

    /**
     * Inflates detached with a null parent, so the caller adds the root view to a container
     * itself.
     */
    @NonNull
    public static FragmentDocumentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDocumentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentDocumentViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_document_view, null, false, component);
    }

    /**
     * Attaches a binding to a view already inflated from fragment_document_view rather than
     * creating new views.
     */
    public static FragmentDocumentViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDocumentViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentDocumentViewBinding)bind(component, view, R.layout.fragment_document_view);
    }
}
