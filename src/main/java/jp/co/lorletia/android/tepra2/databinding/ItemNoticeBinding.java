/*
 * Binds the item_notice layout: a MaterialCardView root holding a ConstraintLayout, an ImageView,
 * two TextViews and two plain Views. inflate builds the tree and hands its root to bind, which
 * looks the six children up one by one in field order and stops at the first that is absent. Only
 * when all six are found does it build the binding, passing them to the private constructor
 * together with the root cast to MaterialCardView. Callers then read or change the views through
 * the public final fields.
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

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout foregroundKnobLayout;

  @NonNull
  public final ImageView imageviewNoticeIcon;

  @NonNull
  public final TextView textviewNoticeDate;

  @NonNull
  public final TextView textviewNoticeTitle;

  /**
   * Typed as a plain View, so a view of any class under this id is accepted.
   */
  @NonNull
  public final View viewNoticeBadge;

  /**
   * Also a plain View, so, like the badge, its lookup cannot fail on the view's class.
   */
  @NonNull
  public final View viewNoticeSeparator;

  private ItemNoticeBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout foregroundKnobLayout, @NonNull ImageView imageviewNoticeIcon,
      @NonNull TextView textviewNoticeDate, @NonNull TextView textviewNoticeTitle,
      @NonNull View viewNoticeBadge, @NonNull View viewNoticeSeparator) {
    this.rootView = rootView;
    this.foregroundKnobLayout = foregroundKnobLayout;
    this.imageviewNoticeIcon = imageviewNoticeIcon;
    this.textviewNoticeDate = textviewNoticeDate;
    this.textviewNoticeTitle = textviewNoticeTitle;
    this.viewNoticeBadge = viewNoticeBadge;
    this.viewNoticeSeparator = viewNoticeSeparator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from it. attachToRoot stays false, so
    // attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.foregroundKnobLayout;
      ConstraintLayout foregroundKnobLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundKnobLayout == null) {
        break missingId;
      }

      id = R.id.imageview_notice_icon;
      ImageView imageviewNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNoticeIcon == null) {
        break missingId;
      }

      id = R.id.textview_notice_date;
      TextView textviewNoticeDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoticeDate == null) {
        break missingId;
      }

      id = R.id.textview_notice_title;
      TextView textviewNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoticeTitle == null) {
        break missingId;
      }

      // These last two lookups fail only when no view carries the id, since any View matches.
      id = R.id.view_notice_badge;
      View viewNoticeBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewNoticeBadge == null) {
        break missingId;
      }

      id = R.id.view_notice_separator;
      View viewNoticeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewNoticeSeparator == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // MaterialCardView.
      return new ItemNoticeBinding((MaterialCardView) rootView, foregroundKnobLayout,
          imageviewNoticeIcon, textviewNoticeDate, textviewNoticeTitle, viewNoticeBadge,
          viewNoticeSeparator);
    }
    // Only the first missing id is reported; the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
