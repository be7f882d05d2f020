/*
 * Binds the item_outer_frame layout: a MaterialCardView root holding a ConstraintLayout, an
 * ImageView and a plain View. Both inflate paths end in bind, which resolves the three children in
 * a fixed order. It either returns a binding holding them with the root, or throws naming the
 * first id it could not find. The fields are final, so a binding always describes the one view
 * tree it was made from.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import jp.co.lorletia.android.tepra2.R;

public final class ItemOuterFrameBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout foregroundKnobLayout;

  @NonNull
  public final ImageView imageviewFramePreview;

  /**
   * A plain View, so its lookup accepts a view of any class under this id.
   */
  @NonNull
  public final View viewOuterFrameSelect;

  private ItemOuterFrameBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout foregroundKnobLayout, @NonNull ImageView imageviewFramePreview,
      @NonNull View viewOuterFrameSelect) {
    this.rootView = rootView;
    this.foregroundKnobLayout = foregroundKnobLayout;
    this.imageviewFramePreview = imageviewFramePreview;
    this.viewOuterFrameSelect = viewOuterFrameSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOuterFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOuterFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent. The
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_outer_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOuterFrameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The foreground layout is checked first, so it is the one named when several views are
      // absent.
      id = R.id.foregroundKnobLayout;
      ConstraintLayout foregroundKnobLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundKnobLayout == null) {
        break missingId;
      }

      id = R.id.imageview_frame_preview;
      ImageView imageviewFramePreview = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFramePreview == null) {
        break missingId;
      }

      id = R.id.view_outer_frame_select;
      View viewOuterFrameSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewOuterFrameSelect == null) {
        break missingId;
      }

      // A root of any class other than MaterialCardView fails this cast with ClassCastException.
      return new ItemOuterFrameBinding((MaterialCardView) rootView, foregroundKnobLayout,
          imageviewFramePreview, viewOuterFrameSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
