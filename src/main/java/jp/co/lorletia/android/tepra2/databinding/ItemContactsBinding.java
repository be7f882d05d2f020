/*
 * Gives typed access to the views of the item_contacts layout, whose root is a MaterialCardView
 * holding a toggle button, a knob layout, a spacer and a name label. inflate creates the tree and
 * hands its root to bind. bind looks the four ids up in order, returning one immutable holder when
 * all exist or throwing NullPointerException naming the first one missing.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import jp.co.lorletia.android.tepra2.R;

/**
 * Created only by bind, so callers can use each field without null checks.
 */
public final class ItemContactsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as ToggleButton, so the view under this id must be a ToggleButton or a subclass of
   * it.
   */
  @NonNull
  public final ToggleButton buttonContactsSelect;

  @NonNull
  public final ConstraintLayout foregroundKnobLayout;

  @NonNull
  public final Space spaceContacts;

  @NonNull
  public final TextView textviewContactsName;

  private ItemContactsBinding(@NonNull MaterialCardView rootView,
      @NonNull ToggleButton buttonContactsSelect, @NonNull ConstraintLayout foregroundKnobLayout,
      @NonNull Space spaceContacts, @NonNull TextView textviewContactsName) {
    this.rootView = rootView;
    this.buttonContactsSelect = buttonContactsSelect;
    this.foregroundKnobLayout = foregroundKnobLayout;
    this.spaceContacts = spaceContacts;
    this.textviewContactsName = textviewContactsName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // The card is the top of the tree and the view a container should hold.
    return rootView;
  }

  @NonNull
  public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached card with no parent; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the card. A given parent only shapes the card's
    // layout params, and adding is done below.
    View root = inflater.inflate(R.layout.item_contacts, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_contacts_select;
      ToggleButton buttonContactsSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactsSelect == null) {
        break missingId;
      }

      id = R.id.foregroundKnobLayout;
      ConstraintLayout foregroundKnobLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundKnobLayout == null) {
        break missingId;
      }

      id = R.id.space_contacts;
      Space spaceContacts = ViewBindings.findChildViewById(rootView, id);
      if (spaceContacts == null) {
        break missingId;
      }

      id = R.id.textview_contacts_name;
      TextView textviewContactsName = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactsName == null) {
        break missingId;
      }

      // Runs after all four lookups succeed; the cast requires the root to be a MaterialCardView.
      return new ItemContactsBinding((MaterialCardView) rootView, buttonContactsSelect,
          foregroundKnobLayout, spaceContacts, textviewContactsName);
    }
    // id is whichever lookup failed first. For example, if only space_contacts is missing, the
    // message reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
