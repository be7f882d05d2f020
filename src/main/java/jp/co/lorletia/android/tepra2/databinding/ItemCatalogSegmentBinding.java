/*
 * Gives typed access to the views of the item_catalog_segment layout: an icon, a category
 * background layout, a title and a plain background view inside a ConstraintLayout root. inflate
 * creates the tree from the layout and delegates to bind. bind resolves the four ids one after
 * another and stops at the first absent one. On success it builds a holder whose fields callers
 * use directly; on failure it throws NullPointerException carrying that id's resource name.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lorletia.android.tepra2.R;

/**
 * Immutable holder: every field is final and non-null because bind refuses to construct it while
 * any view is absent.
 */
public final class ItemCatalogSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewCatalogSegmentIcon;

  @NonNull
  public final LinearLayout layoutCatalogCategoryBackground;

  @NonNull
  public final TextView textviewCatalogSegmentTitle;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup; callers get only View
   * methods on it without a cast.
   */
  @NonNull
  public final View viewCatalogSegmentBackground;

  private ItemCatalogSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewCatalogSegmentIcon,
      @NonNull LinearLayout layoutCatalogCategoryBackground,
      @NonNull TextView textviewCatalogSegmentTitle,
      @NonNull View viewCatalogSegmentBackground) {
    this.rootView = rootView;
    this.imageviewCatalogSegmentIcon = imageviewCatalogSegmentIcon;
    this.layoutCatalogCategoryBackground = layoutCatalogCategoryBackground;
    this.textviewCatalogSegmentTitle = textviewCatalogSegmentTitle;
    this.viewCatalogSegmentBackground = viewCatalogSegmentBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached instance with no parent; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here makes inflate return the layout's own ConstraintLayout root, which
    // bind casts. The parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.item_catalog_segment, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; the one-argument overload never reaches it because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogSegmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageview_catalog_segment_icon;
      ImageView imageviewCatalogSegmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCatalogSegmentIcon == null) {
        break missingId;
      }

      id = R.id.layout_catalog_category_background;
      // A mismatch between the layout and this type would surface as a ClassCastException from the
      // lookup, not as the missing-view exception below.
      LinearLayout layoutCatalogCategoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatalogCategoryBackground == null) {
        break missingId;
      }

      id = R.id.textview_catalog_segment_title;
      TextView textviewCatalogSegmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewCatalogSegmentTitle == null) {
        break missingId;
      }

      id = R.id.view_catalog_segment_background;
      View viewCatalogSegmentBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewCatalogSegmentBackground == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root itself must be a ConstraintLayout for
      // this cast.
      return new ItemCatalogSegmentBinding((ConstraintLayout) rootView, imageviewCatalogSegmentIcon,
          layoutCatalogCategoryBackground, textviewCatalogSegmentTitle,
          viewCatalogSegmentBackground);
    }
    // For example, if the title is absent but the icon and background layout exist, id is
    // R.id.textview_catalog_segment_title, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
