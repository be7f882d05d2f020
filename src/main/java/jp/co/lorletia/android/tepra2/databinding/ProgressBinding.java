/*
 * Gives typed access to the progress layout: a FrameLayout root and the horizontal ProgressBar
 * inside it. inflate(inflater) delegates to the three-argument form, which inflates without
 * attaching, optionally adds the view to the parent, then hands it to bind. Only bind validates
 * the hierarchy.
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

public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar horizontalProgress;

  /**
   * The same object as the private rootView, exposed publicly.
   */
  @NonNull
  public final FrameLayout progress;

  private ProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar horizontalProgress,
      @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.horizontalProgress = horizontalProgress;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this child is required. If findChildViewById returns null, control breaks out with id
      // still set to it for the error message.
      id = R.id.horizontal_progress;
      ProgressBar horizontalProgress = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgress == null) {
        break missingId;
      }

      FrameLayout progress = (FrameLayout) rootView;

      return new ProgressBinding((FrameLayout) rootView, horizontalProgress, progress);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
