/*
 * Binds the views of the item_contacts_settings_item layout to typed final fields, so callers
 * reach each row's toggle, label and separator without calling findViewById themselves. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up all 45 child views
 * by R.id in a fixed order, casts the root to ConstraintLayout and hands everything to the private
 * constructor. If any ID is not found, bind throws NullPointerException naming that ID, and no
 * binding is created. An instance holds only the view references it was built with and has no
 * other state.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lorletia.android.tepra2.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. Because the
 * constructor is private, every instance comes from bind, directly or through inflate.
 */
public final class ItemContactsSettingsItemBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot. It is the very view passed to bind, cast to
   * ConstraintLayout, not the result of any lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Ten ToggleButtons, one per numbered row from 1 to 10. Fields and constructor parameters are
   * sorted by name as strings, so item 10 sits between 1 and 2 here and in every numbered group
   * below.
   */
  @NonNull
  public final ToggleButton buttonItem1;

  @NonNull
  public final ToggleButton buttonItem10;

  @NonNull
  public final ToggleButton buttonItem2;

  @NonNull
  public final ToggleButton buttonItem3;

  @NonNull
  public final ToggleButton buttonItem4;

  @NonNull
  public final ToggleButton buttonItem5;

  @NonNull
  public final ToggleButton buttonItem6;

  @NonNull
  public final ToggleButton buttonItem7;

  @NonNull
  public final ToggleButton buttonItem8;

  @NonNull
  public final ToggleButton buttonItem9;

  /**
   * A ConstraintLayout that bind finds by ID below the root, so it is a different view from
   * rootView. Its ID is camelCase in R, unlike the snake_case IDs used everywhere else.
   */
  @NonNull
  public final ConstraintLayout foregroundKnobLayout;

  /**
   * A single LinearLayout with no number. It is looked up right after the knob layout and before
   * the ten numbered row layouts.
   */
  @NonNull
  public final LinearLayout layoutContactsSettingsContacts;

  /**
   * Ten row containers numbered 1 to 10, in the same string order as the buttons.
   */
  @NonNull
  public final LinearLayout layoutContactsSettingsItem1;

  @NonNull
  public final LinearLayout layoutContactsSettingsItem10;

  @NonNull
  public final LinearLayout layoutContactsSettingsItem2;

  @NonNull
  public final LinearLayout layoutContactsSettingsItem3;

  @NonNull
  public final LinearLayout layoutContactsSettingsItem4;

  @NonNull
  public final LinearLayout layoutContactsSettingsItem5;

  @NonNull
  public final LinearLayout layoutContactsSettingsItem6;

  @NonNull
  public final LinearLayout layoutContactsSettingsItem7;

  @NonNull
  public final LinearLayout layoutContactsSettingsItem8;

  @NonNull
  public final LinearLayout layoutContactsSettingsItem9;

  /**
   * A Space child. bind requires it to exist even though it holds no content.
   */
  @NonNull
  public final Space spaceBottom;

  /**
   * The single Switch in the layout, separate from the ten ToggleButtons.
   */
  @NonNull
  public final Switch switchContactsSelect;

  /**
   * The one unnumbered TextView, distinct from the ten numbered name labels that follow.
   */
  @NonNull
  public final TextView textviewContactsItemName;

  /**
   * Ten name labels, one per numbered row, in the same string order as the other groups.
   */
  @NonNull
  public final TextView textviewContactsName1;

  @NonNull
  public final TextView textviewContactsName10;

  @NonNull
  public final TextView textviewContactsName2;

  @NonNull
  public final TextView textviewContactsName3;

  @NonNull
  public final TextView textviewContactsName4;

  @NonNull
  public final TextView textviewContactsName5;

  @NonNull
  public final TextView textviewContactsName6;

  @NonNull
  public final TextView textviewContactsName7;

  @NonNull
  public final TextView textviewContactsName8;

  @NonNull
  public final TextView textviewContactsName9;

  /**
   * The ten separators are typed as plain View. The cast bind inserts for them therefore accepts a
   * view of any class that has the ID.
   */
  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator10;

  @NonNull
  public final View viewSeparator2;

  @NonNull
  public final View viewSeparator3;

  @NonNull
  public final View viewSeparator4;

  @NonNull
  public final View viewSeparator5;

  @NonNull
  public final View viewSeparator6;

  @NonNull
  public final View viewSeparator7;

  @NonNull
  public final View viewSeparator8;

  @NonNull
  public final View viewSeparator9;

  /**
   * Stores each reference exactly as given, with no checks. Parameters are positional and many of
   * the same type sit next to each other, so swapping two of them in the call in bind would still
   * compile but would bind the wrong views.
   */
  private ItemContactsSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton buttonItem1, @NonNull ToggleButton buttonItem10,
      @NonNull ToggleButton buttonItem2, @NonNull ToggleButton buttonItem3,
      @NonNull ToggleButton buttonItem4, @NonNull ToggleButton buttonItem5,
      @NonNull ToggleButton buttonItem6, @NonNull ToggleButton buttonItem7,
      @NonNull ToggleButton buttonItem8, @NonNull ToggleButton buttonItem9,
      @NonNull ConstraintLayout foregroundKnobLayout,
      @NonNull LinearLayout layoutContactsSettingsContacts,
      @NonNull LinearLayout layoutContactsSettingsItem1,
      @NonNull LinearLayout layoutContactsSettingsItem10,
      @NonNull LinearLayout layoutContactsSettingsItem2,
      @NonNull LinearLayout layoutContactsSettingsItem3,
      @NonNull LinearLayout layoutContactsSettingsItem4,
      @NonNull LinearLayout layoutContactsSettingsItem5,
      @NonNull LinearLayout layoutContactsSettingsItem6,
      @NonNull LinearLayout layoutContactsSettingsItem7,
      @NonNull LinearLayout layoutContactsSettingsItem8,
      @NonNull LinearLayout layoutContactsSettingsItem9, @NonNull Space spaceBottom,
      @NonNull Switch switchContactsSelect, @NonNull TextView textviewContactsItemName,
      @NonNull TextView textviewContactsName1, @NonNull TextView textviewContactsName10,
      @NonNull TextView textviewContactsName2, @NonNull TextView textviewContactsName3,
      @NonNull TextView textviewContactsName4, @NonNull TextView textviewContactsName5,
      @NonNull TextView textviewContactsName6, @NonNull TextView textviewContactsName7,
      @NonNull TextView textviewContactsName8, @NonNull TextView textviewContactsName9,
      @NonNull View viewSeparator1, @NonNull View viewSeparator10, @NonNull View viewSeparator2,
      @NonNull View viewSeparator3, @NonNull View viewSeparator4, @NonNull View viewSeparator5,
      @NonNull View viewSeparator6, @NonNull View viewSeparator7, @NonNull View viewSeparator8,
      @NonNull View viewSeparator9) {
    this.rootView = rootView;
    this.buttonItem1 = buttonItem1;
    this.buttonItem10 = buttonItem10;
    this.buttonItem2 = buttonItem2;
    this.buttonItem3 = buttonItem3;
    this.buttonItem4 = buttonItem4;
    this.buttonItem5 = buttonItem5;
    this.buttonItem6 = buttonItem6;
    this.buttonItem7 = buttonItem7;
    this.buttonItem8 = buttonItem8;
    this.buttonItem9 = buttonItem9;
    this.foregroundKnobLayout = foregroundKnobLayout;
    this.layoutContactsSettingsContacts = layoutContactsSettingsContacts;
    this.layoutContactsSettingsItem1 = layoutContactsSettingsItem1;
    this.layoutContactsSettingsItem10 = layoutContactsSettingsItem10;
    this.layoutContactsSettingsItem2 = layoutContactsSettingsItem2;
    this.layoutContactsSettingsItem3 = layoutContactsSettingsItem3;
    this.layoutContactsSettingsItem4 = layoutContactsSettingsItem4;
    this.layoutContactsSettingsItem5 = layoutContactsSettingsItem5;
    this.layoutContactsSettingsItem6 = layoutContactsSettingsItem6;
    this.layoutContactsSettingsItem7 = layoutContactsSettingsItem7;
    this.layoutContactsSettingsItem8 = layoutContactsSettingsItem8;
    this.layoutContactsSettingsItem9 = layoutContactsSettingsItem9;
    this.spaceBottom = spaceBottom;
    this.switchContactsSelect = switchContactsSelect;
    this.textviewContactsItemName = textviewContactsItemName;
    this.textviewContactsName1 = textviewContactsName1;
    this.textviewContactsName10 = textviewContactsName10;
    this.textviewContactsName2 = textviewContactsName2;
    this.textviewContactsName3 = textviewContactsName3;
    this.textviewContactsName4 = textviewContactsName4;
    this.textviewContactsName5 = textviewContactsName5;
    this.textviewContactsName6 = textviewContactsName6;
    this.textviewContactsName7 = textviewContactsName7;
    this.textviewContactsName8 = textviewContactsName8;
    this.textviewContactsName9 = textviewContactsName9;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator10 = viewSeparator10;
    this.viewSeparator2 = viewSeparator2;
    this.viewSeparator3 = viewSeparator3;
    this.viewSeparator4 = viewSeparator4;
    this.viewSeparator5 = viewSeparator5;
    this.viewSeparator6 = viewSeparator6;
    this.viewSeparator7 = viewSeparator7;
    this.viewSeparator8 = viewSeparator8;
    this.viewSeparator9 = viewSeparator9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same stored root on every call, which is the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemContactsSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. Without a parent, LayoutInflater builds no LayoutParams from
    // the root's layout_ attributes, so the caller has to supply params when it adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. This makes inflate
    // return the layout's own root rather than the parent. A non-null parent is still used to
    // build the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_contacts_settings_item, parent, false);
    if (attachToParent) {
      // Attaches by hand instead. With attachToParent set to true, parent must be non-null, or
      // this call throws NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind only searches below root, so the lookups give the same result whether or not root has
    // just been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemContactsSettingsItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed. The throw at the end reads it from here.
    int id;
    // Labeled block. Each failed lookup breaks out past the return and falls through to the throw.
    // Only a run in which all 45 lookups succeed reaches the return inside.
    missingId: {
      id = R.id.button_item_1;
      // ViewBindings.findChildViewById searches the root's descendants through each child's
      // findViewById, and returns null if none has this ID. The assignment inserts a cast to
      // ToggleButton, so a view of another class carrying this ID throws ClassCastException
      // instead of taking the break.
      ToggleButton buttonItem1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonItem1 == null) {
        break missingId;
      }

      id = R.id.button_item_10;
      ToggleButton buttonItem10 = ViewBindings.findChildViewById(rootView, id);
      if (buttonItem10 == null) {
        break missingId;
      }

      id = R.id.button_item_2;
      ToggleButton buttonItem2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonItem2 == null) {
        break missingId;
      }

      id = R.id.button_item_3;
      ToggleButton buttonItem3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonItem3 == null) {
        break missingId;
      }

      id = R.id.button_item_4;
      ToggleButton buttonItem4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonItem4 == null) {
        break missingId;
      }

      id = R.id.button_item_5;
      ToggleButton buttonItem5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonItem5 == null) {
        break missingId;
      }

      id = R.id.button_item_6;
      ToggleButton buttonItem6 = ViewBindings.findChildViewById(rootView, id);
      if (buttonItem6 == null) {
        break missingId;
      }

      id = R.id.button_item_7;
      ToggleButton buttonItem7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonItem7 == null) {
        break missingId;
      }

      id = R.id.button_item_8;
      ToggleButton buttonItem8 = ViewBindings.findChildViewById(rootView, id);
      if (buttonItem8 == null) {
        break missingId;
      }

      id = R.id.button_item_9;
      ToggleButton buttonItem9 = ViewBindings.findChildViewById(rootView, id);
      if (buttonItem9 == null) {
        break missingId;
      }

      // Looks up the only camelCase ID. Renaming it in the layout changes the R constant and
      // breaks this line at compile time, not at run time.
      id = R.id.foregroundKnobLayout;
      ConstraintLayout foregroundKnobLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundKnobLayout == null) {
        break missingId;
      }

      // The unnumbered contacts layout is checked before the ten row layouts. Its absence is
      // therefore reported ahead of any missing row layout.
      id = R.id.layout_contacts_settings_contacts;
      LinearLayout layoutContactsSettingsContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsSettingsContacts == null) {
        break missingId;
      }

      id = R.id.layout_contacts_settings_item_1;
      LinearLayout layoutContactsSettingsItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsSettingsItem1 == null) {
        break missingId;
      }

      id = R.id.layout_contacts_settings_item_10;
      LinearLayout layoutContactsSettingsItem10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsSettingsItem10 == null) {
        break missingId;
      }

      id = R.id.layout_contacts_settings_item_2;
      LinearLayout layoutContactsSettingsItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsSettingsItem2 == null) {
        break missingId;
      }

      id = R.id.layout_contacts_settings_item_3;
      LinearLayout layoutContactsSettingsItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsSettingsItem3 == null) {
        break missingId;
      }

      id = R.id.layout_contacts_settings_item_4;
      LinearLayout layoutContactsSettingsItem4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsSettingsItem4 == null) {
        break missingId;
      }

      id = R.id.layout_contacts_settings_item_5;
      LinearLayout layoutContactsSettingsItem5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsSettingsItem5 == null) {
        break missingId;
      }

      id = R.id.layout_contacts_settings_item_6;
      LinearLayout layoutContactsSettingsItem6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsSettingsItem6 == null) {
        break missingId;
      }

      id = R.id.layout_contacts_settings_item_7;
      LinearLayout layoutContactsSettingsItem7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsSettingsItem7 == null) {
        break missingId;
      }

      id = R.id.layout_contacts_settings_item_8;
      LinearLayout layoutContactsSettingsItem8 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsSettingsItem8 == null) {
        break missingId;
      }

      id = R.id.layout_contacts_settings_item_9;
      LinearLayout layoutContactsSettingsItem9 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsSettingsItem9 == null) {
        break missingId;
      }

      // The Space must be present, like every other view. Removing it from the layout makes every
      // bind call throw, even though it has no content.
      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      // The cast target here is android.widget.Switch. A layout that uses a different switch class
      // under this ID makes this line throw ClassCastException.
      id = R.id.switch_contacts_select;
      Switch switchContactsSelect = ViewBindings.findChildViewById(rootView, id);
      if (switchContactsSelect == null) {
        break missingId;
      }

      // Lookups follow the field order, so this unnumbered label is checked before the ten
      // numbered ones.
      id = R.id.textview_contacts_item_name;
      TextView textviewContactsItemName = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactsItemName == null) {
        break missingId;
      }

      id = R.id.textview_contacts_name_1;
      TextView textviewContactsName1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactsName1 == null) {
        break missingId;
      }

      id = R.id.textview_contacts_name_10;
      TextView textviewContactsName10 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactsName10 == null) {
        break missingId;
      }

      id = R.id.textview_contacts_name_2;
      TextView textviewContactsName2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactsName2 == null) {
        break missingId;
      }

      id = R.id.textview_contacts_name_3;
      TextView textviewContactsName3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactsName3 == null) {
        break missingId;
      }

      id = R.id.textview_contacts_name_4;
      TextView textviewContactsName4 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactsName4 == null) {
        break missingId;
      }

      id = R.id.textview_contacts_name_5;
      TextView textviewContactsName5 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactsName5 == null) {
        break missingId;
      }

      id = R.id.textview_contacts_name_6;
      TextView textviewContactsName6 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactsName6 == null) {
        break missingId;
      }

      id = R.id.textview_contacts_name_7;
      TextView textviewContactsName7 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactsName7 == null) {
        break missingId;
      }

      id = R.id.textview_contacts_name_8;
      TextView textviewContactsName8 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactsName8 == null) {
        break missingId;
      }

      id = R.id.textview_contacts_name_9;
      TextView textviewContactsName9 = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactsName9 == null) {
        break missingId;
      }

      // Because separators are typed as View, any view class is accepted here. Only a missing ID
      // can fail these lookups.
      id = R.id.view_separator_1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      id = R.id.view_separator_10;
      View viewSeparator10 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator10 == null) {
        break missingId;
      }

      id = R.id.view_separator_2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      id = R.id.view_separator_3;
      View viewSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator3 == null) {
        break missingId;
      }

      id = R.id.view_separator_4;
      View viewSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator4 == null) {
        break missingId;
      }

      id = R.id.view_separator_5;
      View viewSeparator5 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator5 == null) {
        break missingId;
      }

      id = R.id.view_separator_6;
      View viewSeparator6 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator6 == null) {
        break missingId;
      }

      id = R.id.view_separator_7;
      View viewSeparator7 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator7 == null) {
        break missingId;
      }

      id = R.id.view_separator_8;
      View viewSeparator8 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator8 == null) {
        break missingId;
      }

      // The last lookup. If it is the only missing view, the exception message names
      // view_separator_9.
      id = R.id.view_separator_9;
      View viewSeparator9 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator9 == null) {
        break missingId;
      }

      // The root is cast only after all 45 children have been found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, not the NullPointerException
      // below. The argument order must match the constructor's parameter list exactly.
      return new ItemContactsSettingsItemBinding((ConstraintLayout) rootView, buttonItem1,
          buttonItem10, buttonItem2, buttonItem3, buttonItem4, buttonItem5, buttonItem6, buttonItem7,
          buttonItem8, buttonItem9, foregroundKnobLayout, layoutContactsSettingsContacts,
          layoutContactsSettingsItem1, layoutContactsSettingsItem10, layoutContactsSettingsItem2,
          layoutContactsSettingsItem3, layoutContactsSettingsItem4, layoutContactsSettingsItem5,
          layoutContactsSettingsItem6, layoutContactsSettingsItem7, layoutContactsSettingsItem8,
          layoutContactsSettingsItem9, spaceBottom, switchContactsSelect, textviewContactsItemName,
          textviewContactsName1, textviewContactsName10, textviewContactsName2,
          textviewContactsName3, textviewContactsName4, textviewContactsName5,
          textviewContactsName6, textviewContactsName7, textviewContactsName8,
          textviewContactsName9, viewSeparator1, viewSeparator10, viewSeparator2, viewSeparator3,
          viewSeparator4, viewSeparator5, viewSeparator6, viewSeparator7, viewSeparator8,
          viewSeparator9);
    }
    // The id here always comes from R, so it resolves to a name in package:type/entry form, for
    // example "jp.co.lorletia.android.tepra2:id/space_bottom".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported. For example, if button_item_1, button_item_10 and
    // button_item_2 are found but button_item_3 is not, id holds R.id.button_item_3, the later
    // lookups never run, and the message names only that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
