/*
 * Binds the fourteen child views of the ma_recent_search_list resource, plus its RelativeLayout
 * root, to typed final fields. Callers either inflate the layout, which then calls bind, or call
 * bind on a root they already have. bind checks each required view in declaration order. It builds
 * the binding only when all are present; otherwise it throws a NullPointerException naming the
 * first missing id. The fields never change after construction, so a binding stays tied to the
 * view tree it was made from.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class MaRecentSearchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final ProgressBar clearProgress;

  @NonNull
  public final NestedScrollView listLayout;

  /**
   * Despite its name, this field is typed as a RelativeLayout; the actual ProgressBar widgets are
   * clearProgress and recentProgressBar.
   */
  @NonNull
  public final RelativeLayout progressBar;

  /**
   * TextAwesome and EmptyRecyclerView fields are project widget classes; the view with each id
   * must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextAwesome recentIcon;

  @NonNull
  public final ProgressBar recentProgressBar;

  @NonNull
  public final RelativeLayout recentSearchEmpty;

  @NonNull
  public final EmptyRecyclerView recentSearchList;

  @NonNull
  public final TextAwesome saveIcon;

  @NonNull
  public final EmptyRecyclerView saveSearchList;

  @NonNull
  public final CardView saveSearchTitle;

  @NonNull
  public final RelativeLayout savedSearchEmpty;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; bind is the only place that calls it, after every argument has been checked for null.
   */
  private MaRecentSearchListBinding(@NonNull RelativeLayout rootView, @NonNull TextView clearBtn,
      @NonNull ProgressBar clearProgress, @NonNull NestedScrollView listLayout,
      @NonNull RelativeLayout progressBar, @NonNull TextAwesome recentIcon,
      @NonNull ProgressBar recentProgressBar, @NonNull RelativeLayout recentSearchEmpty,
      @NonNull EmptyRecyclerView recentSearchList, @NonNull TextAwesome saveIcon,
      @NonNull EmptyRecyclerView saveSearchList, @NonNull CardView saveSearchTitle,
      @NonNull RelativeLayout savedSearchEmpty, @NonNull TextView searchHint,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.clearProgress = clearProgress;
    this.listLayout = listLayout;
    this.progressBar = progressBar;
    this.recentIcon = recentIcon;
    this.recentProgressBar = recentProgressBar;
    this.recentSearchEmpty = recentSearchEmpty;
    this.recentSearchList = recentSearchList;
    this.saveIcon = saveIcon;
    this.saveSearchList = saveSearchList;
    this.saveSearchTitle = saveSearchTitle;
    this.savedSearchEmpty = savedSearchEmpty;
    this.searchHint = searchHint;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaRecentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaRecentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the root's layout attributes be resolved against it, while the
    // inflater itself is always told not to attach.
    View root = inflater.inflate(R.layout.ma_recent_search_list, parent, false);
    // Attaching is done here by hand, which requires parent to be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so an inflated layout missing a required view fails the same
    // way a bound one does.
    return bind(root);
  }

  @NonNull
  public static MaRecentSearchListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it still holds the failing id for the error
    // message.
    int id;
    missingId: {
      // Order matters only for reporting. For example, if clearBtn and searchHint were both
      // missing, the exception would name clearBtn, because the lookup breaks out at the first
      // null.
      id = R.id.clearBtn;
      TextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.clearProgress;
      ProgressBar clearProgress = ViewBindings.findChildViewById(rootView, id);
      if (clearProgress == null) {
        break missingId;
      }

      id = R.id.listLayout;
      NestedScrollView listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // The lookup's generic return is cast to RelativeLayout here, so the view with this id must
      // be a RelativeLayout rather than a ProgressBar.
      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recentIcon;
      TextAwesome recentIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentIcon == null) {
        break missingId;
      }

      id = R.id.recentProgressBar;
      ProgressBar recentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (recentProgressBar == null) {
        break missingId;
      }

      id = R.id.recentSearchEmpty;
      RelativeLayout recentSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchEmpty == null) {
        break missingId;
      }

      id = R.id.recentSearchList;
      EmptyRecyclerView recentSearchList = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchList == null) {
        break missingId;
      }

      id = R.id.saveIcon;
      TextAwesome saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.saveSearchList;
      EmptyRecyclerView saveSearchList = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchList == null) {
        break missingId;
      }

      id = R.id.saveSearchTitle;
      CardView saveSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchTitle == null) {
        break missingId;
      }

      id = R.id.savedSearchEmpty;
      RelativeLayout savedSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchEmpty == null) {
        break missingId;
      }

      id = R.id.searchHint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned views; the root cast requires the
      // layout's top element to be a RelativeLayout.
      return new MaRecentSearchListBinding((RelativeLayout) rootView, clearBtn, clearProgress,
          listLayout, progressBar, recentIcon, recentProgressBar, recentSearchEmpty,
          recentSearchList, saveIcon, saveSearchList, saveSearchTitle, savedSearchEmpty,
          searchHint, swipeRefreshLayout);
    }
    // The id left over from the failed lookup is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
