/*
 * Binds the views of the docs_list_layout resource to typed fields, so callers do not have to look
 * them up by ID again and again. Either inflate overload builds the root and passes it to bind, or
 * a caller can pass an already inflated root to bind directly. bind finds six required children
 * under a LinearLayout root and builds the holder. The search header is an included layout, so its
 * View is wrapped in a SearchHeaderBinding, and that binding's own lookups become part of this
 * one.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;

public final class DocsListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView docsListId;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final HeaderBar headerbar;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final SearchHeaderBinding searchHeaderLayoutId;

  private DocsListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView docsListId,
      @NonNull TextView emptyListLabel, @NonNull LinearLayout footerLayout,
      @NonNull HeaderBar headerbar, @NonNull LinearLayout progressLarge,
      @NonNull SearchHeaderBinding searchHeaderLayoutId) {
    this.rootView = rootView;
    this.docsListId = docsListId;
    this.emptyListLabel = emptyListLabel;
    this.footerLayout = footerLayout;
    this.headerbar = headerbar;
    this.progressLarge = progressLarge;
    this.searchHeaderLayoutId = searchHeaderLayoutId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no parent layout params, and
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given a parent and told to attach, LayoutInflater returns the parent rather than the
    // inflated root. Attaching is therefore done afterwards with addView, so bind always gets the
    // layout's own root. The parent is still passed here so the root's layout params are generated
    // for it. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.docs_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocsListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID of the view
      // that was not found.
      id = R.id.docs_list_id;
      ListView docsListId = ViewBindings.findChildViewById(rootView, id);
      if (docsListId == null) {
        break missingId;
      }

      id = R.id.empty_list_label;
      TextView emptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.headerbar;
      HeaderBar headerbar = ViewBindings.findChildViewById(rootView, id);
      if (headerbar == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.search_header_layout_id;
      // Fetched as a plain View because SearchHeaderBinding.bind wraps it, and that call can throw
      // for a missing child of the included layout even after every lookup here has succeeded.
      View searchHeaderLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderLayoutId == null) {
        break missingId;
      }
      SearchHeaderBinding binding_searchHeaderLayoutId = SearchHeaderBinding.bind(searchHeaderLayoutId);

      // The cast needs the root to be a LinearLayout; any other root type fails with
      // ClassCastException even when every child was found.
      return new DocsListLayoutBinding((LinearLayout) rootView, docsListId, emptyListLabel,
          footerLayout, headerbar, progressLarge, binding_searchHeaderLayoutId);
    }
    // getResourceName turns the numeric ID into its package-qualified id/entry name, so the
    // message reads, for example, "...id/docs_list_id" rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
