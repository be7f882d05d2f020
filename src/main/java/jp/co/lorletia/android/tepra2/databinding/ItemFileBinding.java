/*
 * Wraps the root card of the item_file layout and gives typed references to fifteen of its child
 * views. Callers either inflate the layout through one of the two inflate methods, which both end
 * in bind, or call bind on a view they already hold. bind resolves every child by ID before it
 * builds the object, so any instance holds all fifteen views; if an ID is absent it throws
 * instead. An instance keeps no state beyond these final references.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import jp.co.lorletia.android.tepra2.R;

/**
 * Layout を viewBinding から直接参照するためのクラス
 * Activity や Fragment のオブジェクト生成後に findViewById 関数をコールする必要が無くなる
 *
 * このクラスは以下の Layout から生成されました
 * res/layout/item_file.xml
 */
public final class ItemFileBinding implements ViewBinding {
    /**
     * The card at the top of the layout; it is private and reaches outside code only through
     * getRoot.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView imageviewModeIcon;
    @NonNull
    public final ImageView imageviewModeIconHistory;
    @NonNull
    public final ImageView imageviewTape;
    @NonNull
    public final ImageView imageviewTapeMulti;
    @NonNull
    public final LinearLayout layoutTapeWidth;
    @NonNull
    public final Space spaceFile;
    @NonNull
    public final TextView textNagashi1Label;
    @NonNull
    public final TextView textNagashi2Label;
    @NonNull
    public final TextView textviewFileDate;
    @NonNull
    public final TextView textviewFileDateHistory;
    @NonNull
    public final TextView textviewFileName;
    @NonNull
    public final TextView textviewTapeWidth;
    @NonNull
    public final ToggleButton toggleFileSelect;
    @NonNull
    public final LinearLayout viewModeIcon;
    @NonNull
    public final LinearLayout viewModeIconHistory;

    /**
     * Private, so bind is the only way to build an instance; it just stores the references bind
     * has already found and checked.
     */
    private ItemFileBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageviewModeIcon,
                            @NonNull ImageView imageviewModeIconHistory, @NonNull ImageView imageviewTape,
                            @NonNull ImageView imageviewTapeMulti, @NonNull LinearLayout layoutTapeWidth,
                            @NonNull Space spaceFile, @NonNull TextView textNagashi1Label,
                            @NonNull TextView textNagashi2Label, @NonNull TextView textviewFileDate,
                            @NonNull TextView textviewFileDateHistory, @NonNull TextView textviewFileName,
                            @NonNull TextView textviewTapeWidth, @NonNull ToggleButton toggleFileSelect,
                            @NonNull LinearLayout viewModeIcon, @NonNull LinearLayout viewModeIconHistory) {
        this.rootView = rootView;
        this.imageviewModeIcon = imageviewModeIcon;
        this.imageviewModeIconHistory = imageviewModeIconHistory;
        this.imageviewTape = imageviewTape;
        this.imageviewTapeMulti = imageviewTapeMulti;
        this.layoutTapeWidth = layoutTapeWidth;
        this.spaceFile = spaceFile;
        this.textNagashi1Label = textNagashi1Label;
        this.textNagashi2Label = textNagashi2Label;
        this.textviewFileDate = textviewFileDate;
        this.textviewFileDateHistory = textviewFileDateHistory;
        this.textviewFileName = textviewFileName;
        this.textviewTapeWidth = textviewTapeWidth;
        this.toggleFileSelect = toggleFileSelect;
        this.viewModeIcon = viewModeIcon;
        this.viewModeIconHistory = viewModeIconHistory;
    }

    /**
     * Returns the same card that bind received, as the ViewBinding interface requires; no new view
     * is created on each call.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater has no container to build layout params from and
     * the card's own layout_ attributes are dropped; use the three-argument form when a parent is
     * known.
     */
    @NonNull
    public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only for its layout params, and always with attach set to
     * false, so the inflater returns the card itself rather than parent; the add is then done by
     * hand.
     */
    @NonNull
    public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_file, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here. The card is
        // added before bind runs, so if bind then throws, the card stays attached to parent.
        if (attachToParent) parent.addView(root);

        // bind does all the ID checks; inflate itself never checks for missing views.
        return bind(root);
    }

    /**
     * Looks up each required child below rootView in the fixed order shown, and builds the binding
     * only when every one is found.
     */
    @NonNull
    public static ItemFileBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. Because it is declared outside the labelled
        // block, its last value survives the break and names the view that was not found.
        int id;
        // A failed lookup breaks out of this block, which skips the constructor call and falls
        // through to the throw at the end; on success the block returns and the throw is never
        // reached.
        missingId:
        {
            // The order of these lookups decides which ID is reported: if both this view and a
            // later one are missing, only this one is named.
            id = R.id.imageview_mode_icon;
            // ViewBindings.findChildViewById searches the children of rootView, so rootView's own
            // ID is never matched here.
            ImageView imageviewModeIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewModeIcon == null) {
                break missingId;
            }

            id = R.id.imageview_mode_icon_history;
            ImageView imageviewModeIconHistory = ViewBindings.findChildViewById(rootView, id);
            if (imageviewModeIconHistory == null) {
                break missingId;
            }

            id = R.id.imageview_tape;
            ImageView imageviewTape = ViewBindings.findChildViewById(rootView, id);
            if (imageviewTape == null) {
                break missingId;
            }

            id = R.id.imageview_tape_multi;
            ImageView imageviewTapeMulti = ViewBindings.findChildViewById(rootView, id);
            if (imageviewTapeMulti == null) {
                break missingId;
            }

            id = R.id.layout_tape_width;
            LinearLayout layoutTapeWidth = ViewBindings.findChildViewById(rootView, id);
            if (layoutTapeWidth == null) {
                break missingId;
            }

            id = R.id.space_file;
            Space spaceFile = ViewBindings.findChildViewById(rootView, id);
            if (spaceFile == null) {
                break missingId;
            }

            id = R.id.text_nagashi1_label;
            TextView textNagashi1Label = ViewBindings.findChildViewById(rootView, id);
            if (textNagashi1Label == null) {
                break missingId;
            }

            id = R.id.text_nagashi2_label;
            TextView textNagashi2Label = ViewBindings.findChildViewById(rootView, id);
            if (textNagashi2Label == null) {
                break missingId;
            }

            id = R.id.textview_file_date;
            TextView textviewFileDate = ViewBindings.findChildViewById(rootView, id);
            if (textviewFileDate == null) {
                break missingId;
            }

            id = R.id.textview_file_date_history;
            TextView textviewFileDateHistory = ViewBindings.findChildViewById(rootView, id);
            if (textviewFileDateHistory == null) {
                break missingId;
            }

            id = R.id.textview_file_name;
            TextView textviewFileName = ViewBindings.findChildViewById(rootView, id);
            if (textviewFileName == null) {
                break missingId;
            }

            id = R.id.textview_tape_width;
            TextView textviewTapeWidth = ViewBindings.findChildViewById(rootView, id);
            if (textviewTapeWidth == null) {
                break missingId;
            }

            id = R.id.toggle_file_select;
            ToggleButton toggleFileSelect = ViewBindings.findChildViewById(rootView, id);
            if (toggleFileSelect == null) {
                break missingId;
            }

            id = R.id.view_mode_icon;
            LinearLayout viewModeIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewModeIcon == null) {
                break missingId;
            }

            id = R.id.view__mode_icon_history;
            LinearLayout viewModeIconHistory = ViewBindings.findChildViewById(rootView, id);
            if (viewModeIconHistory == null) {
                break missingId;
            }

            // The cast runs only after all fifteen lookups succeed; a root that is not a
            // MaterialCardView therefore passes every ID check and then fails with
            // ClassCastException, not the missing-view error.
            return new ItemFileBinding((MaterialCardView) rootView, imageviewModeIcon,
                    imageviewModeIconHistory, imageviewTape, imageviewTapeMulti, layoutTapeWidth,
                    spaceFile, textNagashi1Label, textNagashi2Label, textviewFileDate,
                    textviewFileDateHistory, textviewFileName, textviewTapeWidth, toggleFileSelect,
                    viewModeIcon, viewModeIconHistory);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message names the view by its layout ID rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so nothing in the signature warns callers;
        // a layout that lacks any of the IDs checked above fails on every bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
