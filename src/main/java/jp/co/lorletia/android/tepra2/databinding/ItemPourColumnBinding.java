/*
 * Binds the pour-column item layout, a MaterialCardView root holding a ConstraintLayout and two
 * TextViews, to typed final fields. inflate creates the layout and hands it to bind. bind resolves
 * each child by id in a fixed order and throws on the first one missing, so an instance exists
 * only when all three were found.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import jp.co.lorletia.android.tepra2.R;

public final class ItemPourColumnBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout layoutPour;

  @NonNull
  public final TextView textviewPourColumn;

  @NonNull
  public final TextView textviewPourNumber;

  private ItemPourColumnBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout layoutPour, @NonNull TextView textviewPourColumn,
      @NonNull TextView textviewPourNumber) {
    this.rootView = rootView;
    this.layoutPour = layoutPour;
    this.textviewPourColumn = textviewPourColumn;
    this.textviewPourNumber = textviewPourNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPourColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root afterwards. If attachToParent is
   * true, parent must not be null, or addView throws.
   */
  @NonNull
  public static ItemPourColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pour_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPourColumnBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for any failed lookup. break skips the constructor
    // and lands on the error path with id still set to the id that was not found.
    missingId: {
      id = R.id.layout_pour;
      ConstraintLayout layoutPour = ViewBindings.findChildViewById(rootView, id);
      if (layoutPour == null) {
        break missingId;
      }

      id = R.id.textview_pour_column;
      TextView textviewPourColumn = ViewBindings.findChildViewById(rootView, id);
      if (textviewPourColumn == null) {
        break missingId;
      }

      id = R.id.textview_pour_number;
      TextView textviewPourNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewPourNumber == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView. A different root type fails here
      // with ClassCastException even though all the children were found.
      return new ItemPourColumnBinding((MaterialCardView) rootView, layoutPour, textviewPourColumn,
          textviewPourNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
