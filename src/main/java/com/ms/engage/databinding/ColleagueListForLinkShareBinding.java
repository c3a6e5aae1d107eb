/*
 * Binds the link-share colleague list layout: a pinned-header expandable list, the LinearLayout
 * that contains it, a header row and an included search box. inflate inflates the layout and
 * passes it to bind. bind looks up four children in a fixed order and wraps the search box view in
 * its own binding. It returns a complete binding, or throws naming the first ID it could not find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.PinnedHeaderExpandableListView;

public final class ColleagueListForLinkShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PinnedHeaderExpandableListView coworkerList;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * Nested binding for the included search box layout, created in bind; the search box's own
   * children are reached through it.
   */
  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayout;

  @NonNull
  public final LinearLayout shareHeaderLayout;

  /**
   * Private so that only bind, after checking each view, builds an instance.
   */
  private ColleagueListForLinkShareBinding(@NonNull RelativeLayout rootView,
      @NonNull PinnedHeaderExpandableListView coworkerList,
      @NonNull LinearLayout listContainer,
      @NonNull MaSearchBoxLayoutBinding searchBoxLayout,
      @NonNull LinearLayout shareHeaderLayout) {
    this.rootView = rootView;
    this.coworkerList = coworkerList;
    this.listContainer = listContainer;
    this.searchBoxLayout = searchBoxLayout;
    this.shareHeaderLayout = shareHeaderLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColleagueListForLinkShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueListForLinkShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params;
    // attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.colleague_list_for_link_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueListForLinkShareBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.coworker_list;
      // If coworker_list is absent, id already holds its ID, and no later view is examined.
      PinnedHeaderExpandableListView coworkerList = ViewBindings.findChildViewById(rootView, id);
      if (coworkerList == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.search_box_layout;
      // Looked up as a generic View because it is an included layout's root; the typed wrapping
      // happens on the next line.
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

      id = R.id.share_header_layout;
      LinearLayout shareHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws before the binding is built.
      return new ColleagueListForLinkShareBinding((RelativeLayout) rootView, coworkerList,
          listContainer, binding_searchBoxLayout, shareHeaderLayout);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // layout ID, such as share_header_layout, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
