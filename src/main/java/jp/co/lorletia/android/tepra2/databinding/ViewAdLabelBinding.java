/*
 * Wraps the view_ad_label layout, which exposes no child views, so the binding holds only its
 * ConstraintLayout root. The inflate overloads create that root detached and add it to a parent on
 * request before calling bind.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.co.lorletia.android.tepra2.R;

public final class ViewAdLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewAdLabelBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ad_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdLabelBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to check, so this explicit null test gives the
    // only descriptive failure. A root that is not a ConstraintLayout fails at the cast below
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAdLabelBinding((ConstraintLayout) rootView);
  }
}
