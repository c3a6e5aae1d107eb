/*
 * Binds the fragment_like_list_member_reaction layout, whose root is a RelativeLayout, to final
 * references for its ten named children: two plain Views, two custom text-entry widgets, two
 * TextViews, a RelativeLayout, a LinearLayout, an EmptyRecyclerView and a ProgressBar. inflate
 * builds the view tree and passes its root to bind. bind may also be called on a view tree that
 * already exists. bind resolves all ten children in a fixed order before building the object, and
 * the first child it cannot find ends the call with a NullPointerException naming that resource.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.CustomClearEditText;
import com.ms.engage.widget.OCCustomMultiAutoCompleteTextView;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class FragmentLikeListMemberReactionBinding implements ViewBinding {
  /**
   * This is the layout root, typed RelativeLayout to match the cast in bind; callers reach it
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * divider and divider1 are bound as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final CustomClearEditText editQuery;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final EmptyRecyclerView fragmentReactionList;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout searchContainerBar;

  @NonNull
  public final TextView searchIcon;

  @NonNull
  public final OCCustomMultiAutoCompleteTextView toEditText;

  /**
   * bind is the only caller of this constructor, and every argument it passes has already passed a
   * null check.
   */
  private FragmentLikeListMemberReactionBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull View divider1, @NonNull CustomClearEditText editQuery,
      @NonNull TextView emptyListText, @NonNull RelativeLayout filterLayout,
      @NonNull EmptyRecyclerView fragmentReactionList, @NonNull ProgressBar loadingIndicator,
      @NonNull LinearLayout searchContainerBar, @NonNull TextView searchIcon,
      @NonNull OCCustomMultiAutoCompleteTextView toEditText) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.editQuery = editQuery;
    this.emptyListText = emptyListText;
    this.filterLayout = filterLayout;
    this.fragmentReactionList = fragmentReactionList;
    this.loadingIndicator = loadingIndicator;
    this.searchContainerBar = searchContainerBar;
    this.searchIcon = searchIcon;
    this.toEditText = toEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and false, so the root is returned unattached and has no layout
   * parameters from a parent.
   */
  @NonNull
  public static FragmentLikeListMemberReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeListMemberReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attachToParent is true, so it returns the layout root
    // itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_like_list_member_reaction, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeListMemberReactionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores the next ID in id before the lookup, so a break leaves id naming exactly
    // the child that was not found. For example, if only searchIcon is absent, id holds
    // R.id.searchIcon when the block exits.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.editQuery;
      CustomClearEditText editQuery = ViewBindings.findChildViewById(rootView, id);
      if (editQuery == null) {
        break missingId;
      }

      id = R.id.empty_list_text;
      TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.fragment_reaction_list;
      EmptyRecyclerView fragmentReactionList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReactionList == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.searchContainerBar;
      LinearLayout searchContainerBar = ViewBindings.findChildViewById(rootView, id);
      if (searchContainerBar == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      TextView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // findChildViewById returns whatever view carries this ID. If that view is not an
      // OCCustomMultiAutoCompleteTextView, the assignment throws ClassCastException rather than
      // reporting a missing view.
      id = R.id.to_edit_text;
      OCCustomMultiAutoCompleteTextView toEditText = ViewBindings.findChildViewById(rootView, id);
      if (toEditText == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups succeeded. The cast then requires the root to be
      // a RelativeLayout.
      return new FragmentLikeListMemberReactionBinding((RelativeLayout) rootView, divider, divider1,
          editQuery, emptyListText, filterLayout, fragmentReactionList, loadingIndicator,
          searchContainerBar, searchIcon, toEditText);
    }
    // This error path runs only after a break. The exception message carries the resource name of
    // the first child that was not found, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
