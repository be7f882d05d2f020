/*
 * Wraps the sign-category item layout, a ConstraintLayout root whose only bound child is a
 * RecyclerView. bind fetches that RecyclerView by id and throws a NullPointerException naming it
 * if it is absent. inflate inflates the layout and then binds it.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lorletia.android.tepra2.R;

public final class ItemSignCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerSignCategory;

  private ItemSignCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerSignCategory) {
    this.rootView = rootView;
    this.recyclerSignCategory = recyclerSignCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The root is added to parent afterwards only if
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemSignCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure reports the resource name of recycler_sign_category.
      id = R.id.recycler_sign_category;
      RecyclerView recyclerSignCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSignCategory == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout with another root type fails here.
      return new ItemSignCategoryBinding((ConstraintLayout) rootView, recyclerSignCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
