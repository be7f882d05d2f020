/*
 * Binds the sign item layout, whose root is a ConstraintLayout, and exposes its sign ImageView and
 * the plain View named viewSignSelect. bind resolves both by id and throws naming the first one
 * missing; inflate builds the layout and then calls bind.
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

import jp.co.lorletia.android.tepra2.R;

public final class ItemSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewSign;

  @NonNull
  public final View viewSignSelect;

  private ItemSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageviewSign,
      @NonNull View viewSignSelect) {
    this.rootView = rootView;
    this.imageviewSign = imageviewSign;
    this.viewSignSelect = viewSignSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise parent.addView is
   * called on it.
   */
  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A null result breaks out with id pointing at the missing view
    // and skips the constructor.
    missingId: {
      id = R.id.imageview_sign;
      ImageView imageviewSign = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSign == null) {
        break missingId;
      }

      id = R.id.view_sign_select;
      View viewSignSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSignSelect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemSignBinding((ConstraintLayout) rootView, imageviewSign, viewSignSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
