/*
 * Gives typed access to the print-range item layout: a MaterialCardView root with a
 * ConstraintLayout, a thumbnail ImageView, a number TextView and a ToggleButton. Instances come
 * only from bind, called either directly or through inflate, which first inflates the layout. bind
 * checks the four children in declaration order and throws a NullPointerException carrying the
 * resource name of the first one absent, so no field of a returned binding is null.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import jp.co.lorletia.android.tepra2.R;

public final class ItemPrintRangeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout foregroundKnobLayout;

  @NonNull
  public final ImageView imageviewPrintRangeThumbnail;

  @NonNull
  public final TextView textviewNumber;

  @NonNull
  public final ToggleButton toggleRangeSelect;

  /**
   * Private, so every instance passes bind's checks before its fields are set.
   */
  private ItemPrintRangeBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout foregroundKnobLayout,
      @NonNull ImageView imageviewPrintRangeThumbnail, @NonNull TextView textviewNumber,
      @NonNull ToggleButton toggleRangeSelect) {
    this.rootView = rootView;
    this.foregroundKnobLayout = foregroundKnobLayout;
    this.imageviewPrintRangeThumbnail = imageviewPrintRangeThumbnail;
    this.textviewNumber = textviewNumber;
    this.toggleRangeSelect = toggleRangeSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root pick up layout params from the parent
    // without being added to it yet. The addView below does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.item_print_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintRangeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the missing view. For
    // example, if the first two lookups succeed and the third returns null, id is
    // R.id.textview_number.
    int id;
    missingId: {
      id = R.id.foregroundKnobLayout;
      ConstraintLayout foregroundKnobLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundKnobLayout == null) {
        break missingId;
      }

      id = R.id.imageview_print_range_thumbnail;
      ImageView imageviewPrintRangeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPrintRangeThumbnail == null) {
        break missingId;
      }

      id = R.id.textview_number;
      TextView textviewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewNumber == null) {
        break missingId;
      }

      id = R.id.toggle_range_select;
      ToggleButton toggleRangeSelect = ViewBindings.findChildViewById(rootView, id);
      if (toggleRangeSelect == null) {
        break missingId;
      }

      return new ItemPrintRangeBinding((MaterialCardView) rootView, foregroundKnobLayout,
          imageviewPrintRangeThumbnail, textviewNumber, toggleRangeSelect);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
