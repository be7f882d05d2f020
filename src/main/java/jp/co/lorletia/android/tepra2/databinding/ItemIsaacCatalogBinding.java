/*
 * Binds the item_isaac_catalog layout: a ConstraintLayout root with an ImageView and a TextView
 * below it. Callers either inflate the layout through one of the inflate methods or hand an
 * existing root to bind. Both paths end in bind, which resolves each child by id once. It then
 * returns a binding holding all three views, or throws naming the first id it could not find.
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

import jp.co.lorletia.android.tepra2.R;

public final class ItemIsaacCatalogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nothing here loads an image; the ImageView is only exposed for callers to fill.
   */
  @NonNull
  public final ImageView imageviewIsaacCatalogThumbnail;

  @NonNull
  public final TextView textviewIsaacCatalogFilename;

  private ItemIsaacCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewIsaacCatalogThumbnail,
      @NonNull TextView textviewIsaacCatalogFilename) {
    this.rootView = rootView;
    this.imageviewIsaacCatalogThumbnail = imageviewIsaacCatalogThumbnail;
    this.textviewIsaacCatalogFilename = textviewIsaacCatalogFilename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIsaacCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIsaacCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_isaac_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIsaacCatalogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.imageview_isaac_catalog_thumbnail;
      // The search runs over the views below rootView, so an id set on rootView itself is not
      // matched.
      ImageView imageviewIsaacCatalogThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIsaacCatalogThumbnail == null) {
        break missingId;
      }

      id = R.id.textview_isaac_catalog_filename;
      TextView textviewIsaacCatalogFilename = ViewBindings.findChildViewById(rootView, id);
      if (textviewIsaacCatalogFilename == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast fails with ClassCastException
      // rather than the missing-view error.
      return new ItemIsaacCatalogBinding((ConstraintLayout) rootView, imageviewIsaacCatalogThumbnail,
          textviewIsaacCatalogFilename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
