/*
 * Gives typed access to the views of the item_contacts_settings_contacts layout: a knob
 * ConstraintLayout, a LinearLayout and a name label inside a ConstraintLayout root. inflate
 * creates the tree and hands its root to bind. bind resolves the three ids in order, building the
 * holder when all are present or throwing NullPointerException with the name of the first absent
 * id.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lorletia.android.tepra2.R;

/**
 * Fields are final and assigned once; instances exist only after bind has found all three views.
 */
public final class ItemContactsSettingsContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child distinct from the root, even though both are ConstraintLayouts; it is found by
   * id, not taken from getRoot.
   */
  @NonNull
  public final ConstraintLayout foregroundKnobLayout;

  @NonNull
  public final LinearLayout layoutContactsSettingsContacts;

  @NonNull
  public final TextView textviewContactsName;

  private ItemContactsSettingsContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout foregroundKnobLayout,
      @NonNull LinearLayout layoutContactsSettingsContacts,
      @NonNull TextView textviewContactsName) {
    this.rootView = rootView;
    this.foregroundKnobLayout = foregroundKnobLayout;
    this.layoutContactsSettingsContacts = layoutContactsSettingsContacts;
    this.textviewContactsName = textviewContactsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsSettingsContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller places getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsSettingsContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attach is false so the returned view is the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.item_contacts_settings_contacts, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsSettingsContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.foregroundKnobLayout;
      ConstraintLayout foregroundKnobLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundKnobLayout == null) {
        break missingId;
      }

      id = R.id.layout_contacts_settings_contacts;
      LinearLayout layoutContactsSettingsContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsSettingsContacts == null) {
        break missingId;
      }

      id = R.id.textview_contacts_name;
      TextView textviewContactsName = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactsName == null) {
        break missingId;
      }

      // Reached once every lookup succeeds; the root must itself be a ConstraintLayout or the cast
      // throws.
      return new ItemContactsSettingsContactsBinding((ConstraintLayout) rootView,
          foregroundKnobLayout, layoutContactsSettingsContacts, textviewContactsName);
    }
    // Converts the id of the first failed lookup into its full resource name. For example, if the
    // name label is absent, it reports textview_contacts_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
