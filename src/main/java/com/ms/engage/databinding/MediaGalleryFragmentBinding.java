/*
 * Holds typed references to the views of the media_gallery_fragment layout: a RelativeLayout root
 * whose descendants include the filterHeader layout, selectedFilterCount and clearAllFilters
 * texts, a SwipeRefreshLayout, an EmptyRecyclerView list, an empty label, an offline empty layout
 * with its text, and the progress_large and recentView LinearLayouts. inflate turns the layout
 * resource into a view tree and passes it to bind. bind looks up ten children by id, in field
 * order, and builds the binding only when all are found.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class MediaGalleryFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearAllFilters;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final RelativeLayout filterHeader;

  /**
   * Typed as EmptyRecyclerView, so bind fails with ClassCastException if the layout puts a
   * different view class under this id.
   */
  @NonNull
  public final EmptyRecyclerView mediaGalleryList;

  @NonNull
  public final RelativeLayout offlineEmptyListLayout;

  @NonNull
  public final TextView offlineEmptyTextView;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final LinearLayout recentView;

  @NonNull
  public final TextView selectedFilterCount;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MediaGalleryFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clearAllFilters, @NonNull TextView emptyLabel,
      @NonNull RelativeLayout filterHeader, @NonNull EmptyRecyclerView mediaGalleryList,
      @NonNull RelativeLayout offlineEmptyListLayout, @NonNull TextView offlineEmptyTextView,
      @NonNull LinearLayout progressLarge, @NonNull LinearLayout recentView,
      @NonNull TextView selectedFilterCount, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.clearAllFilters = clearAllFilters;
    this.emptyLabel = emptyLabel;
    this.filterHeader = filterHeader;
    this.mediaGalleryList = mediaGalleryList;
    this.offlineEmptyListLayout = offlineEmptyListLayout;
    this.offlineEmptyTextView = offlineEmptyTextView;
    this.progressLarge = progressLarge;
    this.recentView = recentView;
    this.selectedFilterCount = selectedFilterCount;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for callers with no container: no layout params come from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent instead
    // of the inflated root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.media_gallery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaGalleryFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup. When a lookup returns null, the break leaves it on the missing
    // id, which feeds the error message below.
    int id;
    // Leaving this block by break is the only way to reach the throw. A full pass ends in the
    // return.
    missingId: {
      id = R.id.clearAllFilters;
      TextView clearAllFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearAllFilters == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.filterHeader;
      RelativeLayout filterHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterHeader == null) {
        break missingId;
      }

      id = R.id.media_gallery_list;
      EmptyRecyclerView mediaGalleryList = ViewBindings.findChildViewById(rootView, id);
      if (mediaGalleryList == null) {
        break missingId;
      }

      id = R.id.offline_empty_list_layout;
      RelativeLayout offlineEmptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyListLayout == null) {
        break missingId;
      }

      id = R.id.offline_empty_text_view;
      TextView offlineEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyTextView == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.recentView;
      LinearLayout recentView = ViewBindings.findChildViewById(rootView, id);
      if (recentView == null) {
        break missingId;
      }

      id = R.id.selectedFilterCount;
      TextView selectedFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilterCount == null) {
        break missingId;
      }

      // Checked last. If several ids are missing, the exception names the first one in this order,
      // for example clearAllFilters before swipeRefreshLayout.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new MediaGalleryFragmentBinding((RelativeLayout) rootView, clearAllFilters, emptyLabel,
          filterHeader, mediaGalleryList, offlineEmptyListLayout, offlineEmptyTextView, progressLarge,
          recentView, selectedFilterCount, swipeRefreshLayout);
    }
    // Turns the numeric id into its package-qualified resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
