/*
 * Gives typed access to the views of the item_background layout. inflate builds the view tree from
 * that layout and passes the root to bind. bind looks up six required views by id, in a fixed
 * order, and either wraps them with the root in one immutable object or throws naming the first id
 * it could not find. Callers then reach the two button layouts and four image buttons through the
 * public fields, and the whole tree through getRoot, with no further id lookups.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lorletia.android.tepra2.R;

/**
 * Each field is final and set once in the private constructor, so the only way to get an instance
 * is through bind, which has already checked that every view is present.
 */
public final class ItemBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backgroundLeftButtonLayout;

  @NonNull
  public final LinearLayout backgroundRightButtonLayout;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ImageButton shareButton;

  private ItemBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backgroundLeftButtonLayout,
      @NonNull LinearLayout backgroundRightButtonLayout, @NonNull ImageButton deleteButton,
      @NonNull ImageButton infoButton, @NonNull ImageButton searchButton,
      @NonNull ImageButton shareButton) {
    this.rootView = rootView;
    this.backgroundLeftButtonLayout = backgroundLeftButtonLayout;
    this.backgroundRightButtonLayout = backgroundRightButtonLayout;
    this.deleteButton = deleteButton;
    this.infoButton = infoButton;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object bind received, cast to ConstraintLayout; hosts add this view, not
    // the individual buttons.
    return rootView;
  }

  @NonNull
  public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // kept false here and done separately below, so root is always the layout's own top view and
    // never the parent.
    View root = inflater.inflate(R.layout.item_background, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backgroundLeftButtonLayout;
      // The lookup order decides which id is reported when several views are absent, because the
      // block is left at the first failure.
      LinearLayout backgroundLeftButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLeftButtonLayout == null) {
        break missingId;
      }

      id = R.id.backgroundRightButtonLayout;
      LinearLayout backgroundRightButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRightButtonLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only when all six lookups return a view. The cast requires the root itself to be a
      // ConstraintLayout, and this check comes after the missing-view checks.
      return new ItemBackgroundBinding((ConstraintLayout) rootView, backgroundLeftButtonLayout,
          backgroundRightButtonLayout, deleteButton, infoButton, searchButton, shareButton);
    }
    // id still holds the last value assigned before the break. For example, if only deleteButton
    // is absent, id is R.id.deleteButton, and getResourceName yields its full
    // package:id/deleteButton name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
