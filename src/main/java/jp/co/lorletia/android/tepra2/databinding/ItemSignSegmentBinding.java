/*
 * Holds typed references into the sign segment item layout: a ConstraintLayout root with an icon
 * ImageView, a LinearLayout background, a title TextView and a background View. inflate creates
 * the layout and passes it to bind, which resolves the four children by id in field order. The
 * first child not found stops the lookup, and its resource name goes into a NullPointerException,
 * so a binding is built only when all four exist. All fields are final, so the references stay
 * fixed for the binding's lifetime.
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

public final class ItemSignSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewSignSegmentIcon;

  @NonNull
  public final LinearLayout layoutSignCategoryBackground;

  @NonNull
  public final TextView textviewSignSegmentTitle;

  @NonNull
  public final View viewSignSegmentBackground;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private ItemSignSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewSignSegmentIcon,
      @NonNull LinearLayout layoutSignCategoryBackground,
      @NonNull TextView textviewSignSegmentTitle, @NonNull View viewSignSegmentBackground) {
    this.rootView = rootView;
    this.imageviewSignSegmentIcon = imageviewSignSegmentIcon;
    this.layoutSignCategoryBackground = layoutSignCategoryBackground;
    this.textviewSignSegmentTitle = textviewSignSegmentTitle;
    this.viewSignSegmentBackground = viewSignSegmentBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation while attach stays false. If attaching is
    // requested, addView does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_sign_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignSegmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the search, so the shared error path knows which view failed. For
    // example, if the LinearLayout is missing, id is R.id.layout_sign_category_background and the
    // last two lookups never run.
    missingId: {
      id = R.id.imageview_sign_segment_icon;
      ImageView imageviewSignSegmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSignSegmentIcon == null) {
        break missingId;
      }

      id = R.id.layout_sign_category_background;
      LinearLayout layoutSignCategoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignCategoryBackground == null) {
        break missingId;
      }

      id = R.id.textview_sign_segment_title;
      TextView textviewSignSegmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSignSegmentTitle == null) {
        break missingId;
      }

      id = R.id.view_sign_segment_background;
      View viewSignSegmentBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewSignSegmentBackground == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is another type.
      return new ItemSignSegmentBinding((ConstraintLayout) rootView, imageviewSignSegmentIcon,
          layoutSignCategoryBackground, textviewSignSegmentTitle, viewSignSegmentBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
