/*
 * Gives typed access to the tape-width item layout: a ConstraintLayout root with three TextViews
 * and a background View. bind resolves the four children by id in field order and throws a
 * NullPointerException naming the first one not found. inflate creates the layout and delegates to
 * bind, and the private constructor means every instance has passed those checks.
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

import jp.co.lorletia.android.tepra2.R;

public final class ItemTapeWidthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewTapeWidth;

  @NonNull
  public final TextView textviewTapeWidthAll;

  @NonNull
  public final TextView textviewTapeWidthMm;

  @NonNull
  public final View viewTapeWidthBackground;

  private ItemTapeWidthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewTapeWidth, @NonNull TextView textviewTapeWidthAll,
      @NonNull TextView textviewTapeWidthMm, @NonNull View viewTapeWidthBackground) {
    this.rootView = rootView;
    this.textviewTapeWidth = textviewTapeWidth;
    this.textviewTapeWidthAll = textviewTapeWidthAll;
    this.textviewTapeWidthMm = textviewTapeWidthMm;
    this.viewTapeWidthBackground = viewTapeWidthBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTapeWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. The root is added to it afterwards
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemTapeWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tape_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTapeWidthBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If textview_tape_width_all is missing, id holds that id, the
    // remaining two lookups are skipped, and control jumps to the exception below.
    missingId: {
      id = R.id.textview_tape_width;
      TextView textviewTapeWidth = ViewBindings.findChildViewById(rootView, id);
      if (textviewTapeWidth == null) {
        break missingId;
      }

      id = R.id.textview_tape_width_all;
      TextView textviewTapeWidthAll = ViewBindings.findChildViewById(rootView, id);
      if (textviewTapeWidthAll == null) {
        break missingId;
      }

      id = R.id.textview_tape_width_mm;
      TextView textviewTapeWidthMm = ViewBindings.findChildViewById(rootView, id);
      if (textviewTapeWidthMm == null) {
        break missingId;
      }

      id = R.id.view_tape_width_background;
      View viewTapeWidthBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTapeWidthBackground == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. The cast expects the root to be a
      // ConstraintLayout.
      return new ItemTapeWidthBinding((ConstraintLayout) rootView, textviewTapeWidth,
          textviewTapeWidthAll, textviewTapeWidthMm, viewTapeWidthBackground);
    }
    // The message carries the full resource name of the missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
