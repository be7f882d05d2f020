/*
 * Binds the item_license layout: a MaterialCardView root holding an ImageButton, a
 * ConstraintLayout and a TextView. inflate turns the layout into views and passes the root to
 * bind. bind looks up the three children in the order button, layout, text and stops at the first
 * one that is absent; otherwise it wraps all of them with the root in a new binding. The fields
 * are final and set once in the private constructor, so every instance comes from bind.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import jp.co.lorletia.android.tepra2.R;

public final class ItemLicenseBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Only a reference to the button; bind sets no click handler on it.
   */
  @NonNull
  public final ImageButton buttonLicense;

  @NonNull
  public final ConstraintLayout foregroundKnobLayout;

  @NonNull
  public final TextView textviewLicenseName;

  private ItemLicenseBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton buttonLicense, @NonNull ConstraintLayout foregroundKnobLayout,
      @NonNull TextView textviewLicenseName) {
    this.rootView = rootView;
    this.buttonLicense = buttonLicense;
    this.foregroundKnobLayout = foregroundKnobLayout;
    this.textviewLicenseName = textviewLicenseName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params, and attaching is
    // done separately. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLicenseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.button_license;
      ImageButton buttonLicense = ViewBindings.findChildViewById(rootView, id);
      if (buttonLicense == null) {
        break missingId;
      }

      id = R.id.foregroundKnobLayout;
      ConstraintLayout foregroundKnobLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundKnobLayout == null) {
        break missingId;
      }

      // When several views are missing, the one checked first is reported. The text view is
      // therefore named only when the other two exist.
      id = R.id.textview_license_name;
      TextView textviewLicenseName = ViewBindings.findChildViewById(rootView, id);
      if (textviewLicenseName == null) {
        break missingId;
      }

      return new ItemLicenseBinding((MaterialCardView) rootView, buttonLicense, foregroundKnobLayout,
          textviewLicenseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
