/*
 * Gives typed access to a screen with a toolbar, an entry area made of a label and a custom
 * auto-complete field inside a custom scroll view, and a list container holding a pinned-header
 * expandable list and an empty-state text. Both inflate overloads parse the layout and pass its
 * root to bind. bind looks up the seven children in a fixed order and constructs the binding only
 * when all are found; otherwise it throws, naming the first missing ID.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.CustomScrollView;
import com.ms.engage.widget.OCCustomMultiAutoCompleteTextView;
import com.ms.engage.widget.PinnedHeaderExpandableListView;

public final class MaConversationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PinnedHeaderExpandableListView coworkerList;

  @NonNull
  public final TextView emptyView;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so it suits
   * AppCompatActivity.setSupportActionBar and not the platform setActionBar.
   */
  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final OCCustomMultiAutoCompleteTextView toEditText;

  @NonNull
  public final CustomScrollView toLayout;

  @NonNull
  public final TextView toTextView;

  /**
   * Private, so only bind creates instances, and it does so only after every argument has been
   * found.
   */
  private MaConversationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PinnedHeaderExpandableListView coworkerList, @NonNull TextView emptyView,
      @NonNull Toolbar headerBar, @NonNull LinearLayout listContainer,
      @NonNull OCCustomMultiAutoCompleteTextView toEditText, @NonNull CustomScrollView toLayout,
      @NonNull TextView toTextView) {
    this.rootView = rootView;
    this.coworkerList = coworkerList;
    this.emptyView = emptyView;
    this.headerBar = headerBar;
    this.listContainer = listContainer;
    this.toEditText = toEditText;
    this.toLayout = toLayout;
    this.toTextView = toTextView;
  }

  /**
   * Returns the root passed to bind, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaConversationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaConversationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; attaching is done only by the
    // explicit addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ma_conversation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root; the RelativeLayout cast happens only after all seven
   * lookups succeed.
   */
  @NonNull
  public static MaConversationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.coworker_list;
      PinnedHeaderExpandableListView coworkerList = ViewBindings.findChildViewById(rootView, id);
      if (coworkerList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.to_edit_text;
      OCCustomMultiAutoCompleteTextView toEditText = ViewBindings.findChildViewById(rootView, id);
      if (toEditText == null) {
        break missingId;
      }

      id = R.id.to_layout;
      CustomScrollView toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      id = R.id.to_text_view;
      TextView toTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTextView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, even when every
      // child was present.
      return new MaConversationLayoutBinding((RelativeLayout) rootView, coworkerList, emptyView,
          headerBar, listContainer, toEditText, toLayout, toTextView);
    }
    // Resolves the failing numeric ID to its resource name so the NullPointerException below names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
