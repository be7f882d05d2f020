/*
 * Binds the item_vertical_header layout, whose root is a ConstraintLayout, to typed references for
 * its spinner and its text view. Either inflate overload ends in bind, or a caller can call bind
 * on a view it already has. bind looks up each required child by ID and throws if one is missing.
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

public final class ItemVerticalHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner verticalHeaderSpinner;

  @NonNull
  public final TextView verticalHeaderText;

  private ItemVerticalHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner verticalHeaderSpinner, @NonNull TextView verticalHeaderText) {
    this.rootView = rootView;
    this.verticalHeaderSpinner = verticalHeaderSpinner;
    this.verticalHeaderText = verticalHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, even when a parent is given, so the parent only
    // supplies layout parameters. It is added by hand below when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_vertical_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path. Because id holds
    // the last ID tried, the message names the first missing child.
    missingId: {
      id = R.id.vertical_header_spinner;
      Spinner verticalHeaderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (verticalHeaderSpinner == null) {
        break missingId;
      }

      id = R.id.vertical_header_text;
      TextView verticalHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (verticalHeaderText == null) {
        break missingId;
      }

      return new ItemVerticalHeaderBinding((ConstraintLayout) rootView, verticalHeaderSpinner,
          verticalHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
