/*
 * Binds the search toolbar layout: a RelativeLayout root holding a cancel button, a clearable
 * query field, a container bar and a search icon. inflate builds the tree from
 * R.layout.search_toolbar and passes it to bind, which resolves the four child ids in a fixed
 * order and stores them with the root. The first id not found ends the lookups and is named in the
 * thrown exception.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.CustomClearEditText;

public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final CustomClearEditText editQuery;

  @NonNull
  public final LinearLayout searchContainerBar;

  /**
   * Refers to the same object as the root view; bind assigns it from the cast root rather than by
   * id.
   */
  @NonNull
  public final RelativeLayout searchHeaderLayout;

  @NonNull
  public final TextView searchIcon;

  private SearchToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull CustomClearEditText editQuery,
      @NonNull LinearLayout searchContainerBar, @NonNull RelativeLayout searchHeaderLayout,
      @NonNull TextView searchIcon) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.editQuery = editQuery;
    this.searchContainerBar = searchContainerBar;
    this.searchHeaderLayout = searchHeaderLayout;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it on request and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported by name.
    int id;
    // Lookups run btnCancel, editQuery, searchContainerBar, searchIcon; if editQuery is absent, id
    // still holds R.id.editQuery when the block breaks, so the message ends in id/editQuery even
    // if later views are missing too.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.editQuery;
      CustomClearEditText editQuery = ViewBindings.findChildViewById(rootView, id);
      if (editQuery == null) {
        break missingId;
      }

      id = R.id.searchContainerBar;
      LinearLayout searchContainerBar = ViewBindings.findChildViewById(rootView, id);
      if (searchContainerBar == null) {
        break missingId;
      }

      // The header layout is the root itself, so no lookup or null check is needed and id is left
      // unchanged.
      RelativeLayout searchHeaderLayout = (RelativeLayout) rootView;

      id = R.id.searchIcon;
      TextView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new SearchToolbarBinding((RelativeLayout) rootView, btnCancel, editQuery,
          searchContainerBar, searchHeaderLayout, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
