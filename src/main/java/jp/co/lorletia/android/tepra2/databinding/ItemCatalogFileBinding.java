/*
 * Gives typed access to the views of the item_catalog_file layout, whose root is a
 * MaterialCardView holding a knob layout, an image and a title. inflate creates the view tree and
 * passes its root to bind. bind fetches the three children by id in a fixed order, returning a
 * holder with all of them or throwing for the first one absent.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import jp.co.lorletia.android.tepra2.R;

/**
 * Fields are final and filled only by the private constructor, which bind calls after every lookup
 * has succeeded.
 */
public final class ItemCatalogFileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout foregroundKnobLayout;

  @NonNull
  public final ImageView imageviewCatalog;

  @NonNull
  public final TextView textviewCatalogTitle;

  private ItemCatalogFileBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout foregroundKnobLayout, @NonNull ImageView imageviewCatalog,
      @NonNull TextView textviewCatalogTitle) {
    this.rootView = rootView;
    this.foregroundKnobLayout = foregroundKnobLayout;
    this.imageviewCatalog = imageviewCatalog;
    this.textviewCatalogTitle = textviewCatalogTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card itself, the view to add to a list or container.
    return rootView;
  }

  @NonNull
  public static ItemCatalogFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is kept false here so that root is the card
    // and not the parent.
    View root = inflater.inflate(R.layout.item_catalog_file, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.foregroundKnobLayout;
      ConstraintLayout foregroundKnobLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundKnobLayout == null) {
        break missingId;
      }

      id = R.id.imageview_catalog;
      ImageView imageviewCatalog = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCatalog == null) {
        break missingId;
      }

      id = R.id.textview_catalog_title;
      TextView textviewCatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewCatalogTitle == null) {
        break missingId;
      }

      // The root passed in must be a MaterialCardView; the cast is checked only after all three
      // children have been found.
      return new ItemCatalogFileBinding((MaterialCardView) rootView, foregroundKnobLayout,
          imageviewCatalog, textviewCatalogTitle);
    }
    // Turns the int id left by the break into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
