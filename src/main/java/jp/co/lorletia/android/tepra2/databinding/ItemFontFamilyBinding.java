/*
 * Holds direct references to the views of the item_font_family layout: a MaterialCardView root
 * with a ConstraintLayout and a TextView below it. Callers get an instance from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or they call bind on a view tree
 * that already exists. bind finds each child once, so later access goes straight through the
 * fields with no further lookups.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import jp.co.lorletia.android.tepra2.R;

public final class ItemFontFamilyBinding implements ViewBinding {
  /**
   * The card view given to bind, returned by getRoot so a caller can add or reuse the whole item.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout foregroundKnobLayout;

  @NonNull
  public final TextView textviewFontName;

  private ItemFontFamilyBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout foregroundKnobLayout, @NonNull TextView textviewFontName) {
    this.rootView = rootView;
    this.foregroundKnobLayout = foregroundKnobLayout;
    this.textviewFontName = textviewFontName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // parent without adding the view. If attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_font_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontFamilyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Each lookup searches only below rootView. If every view is found, the block returns, so the
    // code after it runs only when a view is missing.
    missingId: {
      id = R.id.foregroundKnobLayout;
      ConstraintLayout foregroundKnobLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundKnobLayout == null) {
        break missingId;
      }

      id = R.id.textview_font_name;
      TextView textviewFontName = ViewBindings.findChildViewById(rootView, id);
      if (textviewFontName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemFontFamilyBinding((MaterialCardView) rootView, foregroundKnobLayout,
          textviewFontName);
    }
    // getResourceName turns the numeric id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
