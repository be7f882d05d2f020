/*
 * Binds the item_horizontal_header layout: a ConstraintLayout root holding a header TextView and a
 * Spinner. inflate builds the view tree and passes its root to bind, which checks both children in
 * a fixed order and only then builds the object. Once it is built, the fields give the views
 * directly without further lookups.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lorletia.android.tepra2.R;

public final class ItemHorizontalHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView horizontalHeaderText;

  /**
   * The spinner found under R.id.spinner_menu. This class sets no adapter or listener on it.
   */
  @NonNull
  public final Spinner spinnerMenu;

  private ItemHorizontalHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView horizontalHeaderText, @NonNull Spinner spinnerMenu) {
    this.rootView = rootView;
    this.horizontalHeaderText = horizontalHeaderText;
    this.spinnerMenu = spinnerMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through addView below, and only
    // when attachToParent is true. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_horizontal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.horizontal_header_text;
      TextView horizontalHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (horizontalHeaderText == null) {
        break missingId;
      }

      // Reached only when the header text was found. If both views are missing, the error names
      // horizontal_header_text, the first one checked.
      id = R.id.spinner_menu;
      Spinner spinnerMenu = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMenu == null) {
        break missingId;
      }

      return new ItemHorizontalHeaderBinding((ConstraintLayout) rootView, horizontalHeaderText,
          spinnerMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
