/*
 * Holds the root card of the item_folder_move layout together with its name text view and
 * selection toggle. inflate loads the layout and calls bind; bind can also wrap an existing view,
 * and it throws when either child ID is missing.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * res/layout/item_folder_move.xml
 */
public final class ItemFolderMoveBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView textviewFolderMoveName;
    @NonNull
    public final ToggleButton toggleFolderMoveSelect;

    /**
     * Private and called only from bind, once both lookups have returned non-null views.
     */
    private ItemFolderMoveBinding(@NonNull MaterialCardView rootView,
                                  @NonNull TextView textviewFolderMoveName, @NonNull ToggleButton toggleFolderMoveSelect) {
        this.rootView = rootView;
        this.textviewFolderMoveName = textviewFolderMoveName;
        this.toggleFolderMoveSelect = toggleFolderMoveSelect;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Null parent and no attaching, so the card gets no layout params from a container here.
     */
    @NonNull
    public static ItemFolderMoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFolderMoveBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_folder_move, parent, false);
        // attachToParent true with a null parent throws here; the card is added before bind checks
        // its children.
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    @NonNull
    public static ItemFolderMoveBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the message after a break names the missing view;
        // textview_folder_move_name is checked first, so it is the one reported if both are
        // missing.
        int id;
        missingId:
        {
            id = R.id.textview_folder_move_name;
            TextView textviewFolderMoveName = ViewBindings.findChildViewById(rootView, id);
            if (textviewFolderMoveName == null) {
                break missingId;
            }

            id = R.id.toggle_folder_move_select;
            ToggleButton toggleFolderMoveSelect = ViewBindings.findChildViewById(rootView, id);
            if (toggleFolderMoveSelect == null) {
                break missingId;
            }

            // The cast runs last, so a root that is not a MaterialCardView passes both ID checks
            // and then throws ClassCastException.
            return new ItemFolderMoveBinding((MaterialCardView) rootView, textviewFolderMoveName,
                    toggleFolderMoveSelect);
        }
        // Converts the ID to its resource name for the unchecked NullPointerException thrown next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
