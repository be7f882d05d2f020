/*
 * Binds the progress2 layout, a FrameLayout root holding a horizontal ProgressBar, to typed
 * fields. Both inflate overloads inflate it detached and pass it to bind, which checks for the bar
 * by ID and fails with the missing resource name.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lorletia.android.tepra2.R;

public final class Progress2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar horizontalProgress2;

  /**
   * Refers to the same FrameLayout as rootView, as set in bind.
   */
  @NonNull
  public final FrameLayout progress2;

  private Progress2Binding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar horizontalProgress2, @NonNull FrameLayout progress2) {
    this.rootView = rootView;
    this.horizontalProgress2 = horizontalProgress2;
    this.progress2 = progress2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Progress2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Progress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress2, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Progress2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.horizontal_progress2;
      ProgressBar horizontalProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgress2 == null) {
        break missingId;
      }

      // This field needs no lookup because the root itself is used. The cast fails with
      // ClassCastException if the view passed in is not a FrameLayout.
      FrameLayout progress2 = (FrameLayout) rootView;

      return new Progress2Binding((FrameLayout) rootView, horizontalProgress2, progress2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
