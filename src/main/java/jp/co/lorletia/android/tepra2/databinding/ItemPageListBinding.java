/*
 * Holds typed references to the eight required child views of the page-list item layout, whose
 * root is a MaterialCardView. Callers get an instance from inflate, which creates the layout and
 * then hands it to bind, or from bind directly on a view that is already inflated. bind looks up
 * each child by resource id in field order and fails fast with a NullPointerException naming the
 * first id it cannot find, so a returned binding never holds a null field. The fields are final
 * and set once by the private constructor, so they keep pointing at the same views for the
 * binding's lifetime.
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

public final class ItemPageListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the card itself
   * typed as MaterialCardView rather than as a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout foregroundKnobLayout;

  @NonNull
  public final ImageView imageviewMove;

  @NonNull
  public final ImageView imageviewPageListThumbnail;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceLeft2;

  @NonNull
  public final TextView textviewPageLabel;

  @NonNull
  public final ToggleButton togglePageSelect;

  @NonNull
  public final View viewTapeBackground;

  private ItemPageListBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout foregroundKnobLayout, @NonNull ImageView imageviewMove,
      @NonNull ImageView imageviewPageListThumbnail, @NonNull Space spaceLeft,
      @NonNull Space spaceLeft2, @NonNull TextView textviewPageLabel,
      @NonNull ToggleButton togglePageSelect, @NonNull View viewTapeBackground) {
    this.rootView = rootView;
    this.foregroundKnobLayout = foregroundKnobLayout;
    this.imageviewMove = imageviewMove;
    this.imageviewPageListThumbnail = imageviewPageListThumbnail;
    this.spaceLeft = spaceLeft;
    this.spaceLeft2 = spaceLeft2;
    this.textviewPageLabel = textviewPageLabel;
    this.togglePageSelect = togglePageSelect;
    this.viewTapeBackground = viewTapeBackground;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is created detached and gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static ItemPageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by the explicit addView below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_page_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed. Each step assigns id before it searches.
    int id;
    missingId: {
      id = R.id.foregroundKnobLayout;
      ConstraintLayout foregroundKnobLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundKnobLayout == null) {
        break missingId;
      }

      id = R.id.imageview_move;
      ImageView imageviewMove = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMove == null) {
        break missingId;
      }

      id = R.id.imageview_page_list_thumbnail;
      ImageView imageviewPageListThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPageListThumbnail == null) {
        break missingId;
      }

      id = R.id.space_left;
      Space spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.space_left_2;
      Space spaceLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft2 == null) {
        break missingId;
      }

      id = R.id.textview_page_label;
      TextView textviewPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewPageLabel == null) {
        break missingId;
      }

      id = R.id.toggle_page_select;
      ToggleButton togglePageSelect = ViewBindings.findChildViewById(rootView, id);
      if (togglePageSelect == null) {
        break missingId;
      }

      id = R.id.view_tape_background;
      View viewTapeBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTapeBackground == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // MaterialCardView; any other root type throws ClassCastException here.
      return new ItemPageListBinding((MaterialCardView) rootView, foregroundKnobLayout,
          imageviewMove, imageviewPageListThumbnail, spaceLeft, spaceLeft2, textviewPageLabel,
          togglePageSelect, viewTapeBackground);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view readably. Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
