/*
 * Binds the item_font layout: the root card plus an image button, a constraint layout and a text
 * view. Both inflate methods end in bind, which looks the three children up by ID in order and
 * constructs the binding only if all are present; otherwise it throws with the missing ID's name.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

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
 * res/layout/item_font.xml
 */
public final class ItemFontBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Final and set once; bind makes sure it is non-null, as it does for the other two view
     * fields.
     */
    @NonNull
    public final ImageButton buttonFontFamily;
    @NonNull
    public final ConstraintLayout foregroundKnobLayout;
    @NonNull
    public final TextView textviewFontName;

    /**
     * Only bind calls this private constructor, after all three lookups succeed.
     */
    private ItemFontBinding(@NonNull MaterialCardView rootView,
                            @NonNull ImageButton buttonFontFamily,
                            @NonNull ConstraintLayout foregroundKnobLayout,
                            @NonNull TextView textviewFontName) {
        this.rootView = rootView;
        this.buttonFontFamily = buttonFontFamily;
        this.foregroundKnobLayout = foregroundKnobLayout;
        this.textviewFontName = textviewFontName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the card gets no layout params from a
        // container here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the card rather than parent; when
        // attachToParent is true, parent must be non-null, and the add runs before bind.
        View root = inflater.inflate(R.layout.item_font, parent, false);
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    @NonNull
    public static ItemFontBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID that returned null.
        int id;
        missingId:
        {
            // button_font_family is checked first, so if it and a later ID are both absent, only
            // it appears in the message.
            id = R.id.button_font_family;
            ImageButton buttonFontFamily = ViewBindings.findChildViewById(rootView, id);
            if (buttonFontFamily == null) {
                break missingId;
            }

            id = R.id.foregroundKnobLayout;
            ConstraintLayout foregroundKnobLayout = ViewBindings.findChildViewById(rootView, id);
            if (foregroundKnobLayout == null) {
                break missingId;
            }

            id = R.id.textview_font_name;
            TextView textviewFontName = ViewBindings.findChildViewById(rootView, id);
            if (textviewFontName == null) {
                break missingId;
            }

            // The cast is made after the three lookups, so a root other than MaterialCardView
            // throws ClassCastException here.
            return new ItemFontBinding((MaterialCardView) rootView, buttonFontFamily,
                    foregroundKnobLayout, textviewFontName);
        }
        // Turns the ID into its resource name and throws an unchecked NullPointerException that
        // carries it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
