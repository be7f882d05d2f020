/*
 * Binds the table item layout, a ConstraintLayout root with a TextView and a selection View, to
 * final fields. bind finds both children by id and throws a NullPointerException naming the first
 * one missing; inflate creates the layout and then binds it.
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

import jp.co.lorletia.android.tepra2.R;

public final class ItemTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tableText;

  @NonNull
  public final View viewTableSelect;

  private ItemTableBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tableText,
      @NonNull View viewTableSelect) {
    this.rootView = rootView;
    this.tableText = tableText;
    this.viewTableSelect = viewTableSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the addView call throws.
   */
  @NonNull
  public static ItemTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips construction, leaving id at the missing
    // view's id.
    missingId: {
      id = R.id.table_text;
      TextView tableText = ViewBindings.findChildViewById(rootView, id);
      if (tableText == null) {
        break missingId;
      }

      id = R.id.view_table_select;
      View viewTableSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewTableSelect == null) {
        break missingId;
      }

      return new ItemTableBinding((ConstraintLayout) rootView, tableText, viewTableSelect);
    }
    // getResourceName gives the readable name of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
