/*
 * Binds the item_mode_select layout: a MaterialCardView root with an ImageView icon, two TextViews
 * and a ConstraintLayout. Both inflate overloads route through bind, which fetches the four
 * children by id in the order icon, description, title, background. It builds the binding only
 * when all four are present. Because the checks run one after another, a layout missing several
 * views reports the earliest in that order. The fields stay fixed for the life of the object and
 * refer to views inside the tree returned by getRoot.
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

public final class ItemModeSelectBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageviewModeSelectIcon;

  @NonNull
  public final TextView textviewModeSelectDescription;

  @NonNull
  public final TextView textviewModeSelectTitle;

  /**
   * The lookup is generic and typed by the variable it is assigned to. A view of another class
   * under this id therefore fails with ClassCastException when it is stored, not with the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout viewModeSelectBackground;

  private ItemModeSelectBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageviewModeSelectIcon,
      @NonNull TextView textviewModeSelectDescription, @NonNull TextView textviewModeSelectTitle,
      @NonNull ConstraintLayout viewModeSelectBackground) {
    this.rootView = rootView;
    this.imageviewModeSelectIcon = imageviewModeSelectIcon;
    this.textviewModeSelectDescription = textviewModeSelectDescription;
    this.textviewModeSelectTitle = textviewModeSelectTitle;
    this.viewModeSelectBackground = viewModeSelectBackground;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.imageview_mode_select_icon;
      ImageView imageviewModeSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewModeSelectIcon == null) {
        break missingId;
      }

      id = R.id.textview_mode_select_description;
      TextView textviewModeSelectDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewModeSelectDescription == null) {
        break missingId;
      }

      id = R.id.textview_mode_select_title;
      TextView textviewModeSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewModeSelectTitle == null) {
        break missingId;
      }

      id = R.id.view_mode_select_background;
      ConstraintLayout viewModeSelectBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewModeSelectBackground == null) {
        break missingId;
      }

      return new ItemModeSelectBinding((MaterialCardView) rootView, imageviewModeSelectIcon,
          textviewModeSelectDescription, textviewModeSelectTitle, viewModeSelectBackground);
    }
    // Runs only after a break. At that point id still holds the resource id of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
