/*
 * Gives typed access to the views of the item_catalog_category layout, which hold a custom layout,
 * a RecyclerView and a WebView. inflate creates the tree from the layout resource and hands its
 * root to bind. bind checks the three ids in order and builds one immutable holder, or throws
 * NullPointerException naming the first id not found under the root.
 */
package jp.co.lorletia.android.tepra2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lorletia.android.tepra2.R;
import jp.co.lorletia.android.tepra2.view.CustomLayout;

/**
 * Instances only come from bind, so each non-null field is guaranteed.
 */
public final class ItemCatalogCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomLayout layoutWebBase;

  @NonNull
  public final RecyclerView recyclerCatalogCategory;

  @NonNull
  public final WebView webviewCatalogDownload;

  private ItemCatalogCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLayout layoutWebBase, @NonNull RecyclerView recyclerCatalogCategory,
      @NonNull WebView webviewCatalogDownload) {
    this.rootView = rootView;
    this.layoutWebBase = layoutWebBase;
    this.recyclerCatalogCategory = recyclerCatalogCategory;
    this.webviewCatalogDownload = webviewCatalogDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's root, which bind expects. The
    // parent, if given, only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_catalog_category, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_web_base;
      // The field type is CustomLayout, so the view under this id must be that class or a
      // subclass.
      CustomLayout layoutWebBase = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebBase == null) {
        break missingId;
      }

      id = R.id.recycler_catalog_category;
      RecyclerView recyclerCatalogCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCatalogCategory == null) {
        break missingId;
      }

      id = R.id.webview_catalog_download;
      WebView webviewCatalogDownload = ViewBindings.findChildViewById(rootView, id);
      if (webviewCatalogDownload == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; the root must itself be a ConstraintLayout
      // for the cast.
      return new ItemCatalogCategoryBinding((ConstraintLayout) rootView, layoutWebBase,
          recyclerCatalogCategory, webviewCatalogDownload);
    }
    // id names the first lookup that failed. For example, if the WebView is absent, the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
