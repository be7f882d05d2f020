/*
 * Binds the sign header item layout: a ConstraintLayout root with one required child View,
 * viewSignSelect. bind looks the child up by id and throws naming that id if it is absent; inflate
 * inflates the layout and then calls bind.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lorletia.android.tepra2.R;

public final class ItemSignHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewSignSelect;

  private ItemSignHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewSignSelect) {
    this.rootView = rootView;
    this.viewSignSelect = viewSignSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent overload: the root is created detached and without layout params derived from a
   * parent.
   */
  @NonNull
  public static ItemSignHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so the error path can only report view_sign_select.
      id = R.id.view_sign_select;
      View viewSignSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSignSelect == null) {
        break missingId;
      }

      return new ItemSignHeaderBinding((ConstraintLayout) rootView, viewSignSelect);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
