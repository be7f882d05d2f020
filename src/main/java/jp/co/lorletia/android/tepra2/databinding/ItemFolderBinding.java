/*
 * Binds the item_folder layout: it keeps the root card and six child views, namely a constraint
 * layout, an icon, a space, two text views and a toggle. The inflate methods load the layout and
 * hand it to bind, and bind fills the fields only when every child ID is found, throwing
 * otherwise. The fields are final, so a binding always refers to the views it was built with.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import jp.co.lorletia.android.tepra2.R;

/**
 * Layout を viewBinding から直接参照するためのクラス
 * Activity や Fragment のオブジェクト生成後に findViewById 関数をコールする必要が無くなる
 *
 * このクラスは以下の Layout から生成されました
 * res/layout/item_folder.xml
 */
public final class ItemFolderBinding implements ViewBinding {
    /**
     * Reached from outside only through getRoot.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Looked up with the same R.id.foregroundKnobLayout constant that ItemFontBinding uses for its
     * field of the same name.
     */
    @NonNull
    public final ConstraintLayout foregroundKnobLayout;
    @NonNull
    public final ImageView imageviewFolderIcon;
    @NonNull
    public final Space spaceFolder;
    @NonNull
    public final TextView textviewFolderDate;
    @NonNull
    public final TextView textviewFolderName;
    @NonNull
    public final ToggleButton toggleFolderSelect;

    /**
     * Only bind calls this, after it has checked each view, so no argument is null.
     */
    private ItemFolderBinding(@NonNull MaterialCardView rootView,
                              @NonNull ConstraintLayout foregroundKnobLayout, @NonNull ImageView imageviewFolderIcon,
                              @NonNull Space spaceFolder, @NonNull TextView textviewFolderDate,
                              @NonNull TextView textviewFolderName, @NonNull ToggleButton toggleFolderSelect) {
        this.rootView = rootView;
        this.foregroundKnobLayout = foregroundKnobLayout;
        this.imageviewFolderIcon = imageviewFolderIcon;
        this.spaceFolder = spaceFolder;
        this.textviewFolderDate = textviewFolderDate;
        this.textviewFolderName = textviewFolderName;
        this.toggleFolderSelect = toggleFolderSelect;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the card's layout_ attributes have no container
     * to produce layout params.
     */
    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the card, not parent.
        View root = inflater.inflate(R.layout.item_folder, parent, false);
        // parent must be non-null when attachToParent is true. The add happens before bind, so a
        // later bind failure leaves the card attached.
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    @NonNull
    public static ItemFolderBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so it names the failing view after a break.
        int id;
        missingId:
        {
            // The first null result breaks out of the block and the lookups after it are skipped;
            // the earliest missing ID in this order is the one reported.
            id = R.id.foregroundKnobLayout;
            ConstraintLayout foregroundKnobLayout = ViewBindings.findChildViewById(rootView, id);
            if (foregroundKnobLayout == null) {
                break missingId;
            }

            id = R.id.imageview_folder_icon;
            ImageView imageviewFolderIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewFolderIcon == null) {
                break missingId;
            }

            id = R.id.space_folder;
            Space spaceFolder = ViewBindings.findChildViewById(rootView, id);
            if (spaceFolder == null) {
                break missingId;
            }

            id = R.id.textview_folder_date;
            TextView textviewFolderDate = ViewBindings.findChildViewById(rootView, id);
            if (textviewFolderDate == null) {
                break missingId;
            }

            id = R.id.textview_folder_name;
            TextView textviewFolderName = ViewBindings.findChildViewById(rootView, id);
            if (textviewFolderName == null) {
                break missingId;
            }

            id = R.id.toggle_folder_select;
            ToggleButton toggleFolderSelect = ViewBindings.findChildViewById(rootView, id);
            if (toggleFolderSelect == null) {
                break missingId;
            }

            // Casting only after all six lookups means a root that is not a card gets a
            // ClassCastException, not the missing-view error.
            return new ItemFolderBinding((MaterialCardView) rootView, foregroundKnobLayout,
                    imageviewFolderIcon, spaceFolder, textviewFolderDate, textviewFolderName,
                    toggleFolderSelect);
        }
        // Resolves the failing ID to its resource name, then throws an unchecked
        // NullPointerException that carries it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
