/*
 * Gives typed access to the card at the root of the item_file_vertical layout and to fifteen views
 * inside it, using the same field names and IDs as ItemFileBinding. Both inflate methods load the
 * layout and pass the result to bind, which can also be called directly on an existing view. bind
 * finds every child by ID before the private constructor runs, so no instance exists with a
 * missing view; a layout lacking one makes bind throw. The object only stores final references and
 * keeps no other state.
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
 * res/layout/item_file_vertical.xml
 */
public final class ItemFileVerticalBinding implements ViewBinding {
    /**
     * Private root card; outside code reaches it only through getRoot.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Like every public view field here, this is assigned once in the constructor, from a lookup
     * that bind has already null-checked.
     */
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
     * Callable only from within this class, and bind is its sole caller, so every argument has
     * passed a null check before it arrives.
     */
    private ItemFileVerticalBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageviewModeIcon,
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
     * Returns the card passed to bind, unchanged, as the ViewBinding root.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with a null parent and does not attach, so the card's own layout_
     * attributes are not turned into layout params.
     */
    @NonNull
    public static ItemFileVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, which keeps its return value the card rather than
     * parent; parent still supplies the layout params the card is inflated with.
     */
    @NonNull
    public static ItemFileVerticalBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_file_vertical, parent, false);
        // Needs a non-null parent whenever attachToParent is true, otherwise addView throws a
        // NullPointerException. Adding happens before bind, so a bind failure leaves the card
        // already inside parent.
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    /**
     * Resolves the fifteen child views of rootView one after another and stops at the first ID
     * that cannot be found.
     */
    @NonNull
    public static ItemFileVerticalBinding bind(@NonNull View rootView) {
        // Written before every lookup, so after a break it still holds the ID that failed; the
        // error message at the end is built from it.
        int id;
        // Leaving this block by break means a lookup returned null; leaving it by return means all
        // views were found.
        missingId:
        {
            // Lookups run top to bottom, so when several IDs are missing the message names only
            // the earliest one in this list.
            id = R.id.imageview_mode_icon;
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

            // This is the last lookup; reaching the return after it means every field is non-null.
            id = R.id.view__mode_icon_history;
            LinearLayout viewModeIconHistory = ViewBindings.findChildViewById(rootView, id);
            if (viewModeIconHistory == null) {
                break missingId;
            }

            // rootView is cast only here, after the lookups, so a root of any other type gets past
            // every ID check and then throws ClassCastException.
            return new ItemFileVerticalBinding((MaterialCardView) rootView, imageviewModeIcon,
                    imageviewModeIconHistory, imageviewTape, imageviewTapeMulti, layoutTapeWidth,
                    spaceFile, textNagashi1Label, textNagashi2Label, textviewFileDate,
                    textviewFileDateHistory, textviewFileName, textviewTapeWidth, toggleFileSelect,
                    viewModeIcon, viewModeIconHistory);
        }
        // Resolves the numeric ID to its package:type/entry resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException is unchecked and leaves bind with no return value, so a layout
        // without any one of these IDs fails on every bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
