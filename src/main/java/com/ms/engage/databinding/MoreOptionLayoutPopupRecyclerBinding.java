/*
 * Wraps the more_option_layout_popup_recycler layout so callers reach its RelativeLayout root and
 * four named children through typed fields. Callers either use an inflate overload, which inflates
 * the layout and hands the root to bind, or call bind on a view they already hold. bind looks up
 * each child once and passes the references to the constructor, so reading a field later needs no
 * further lookup.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MoreOptionLayoutPopupRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView moreOptionList;

  @NonNull
  public final TextView title;

  private MoreOptionLayoutPopupRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogLayout, @NonNull View divider,
      @NonNull RecyclerView moreOptionList, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.divider = divider;
    this.moreOptionList = moreOptionList;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreOptionLayoutPopupRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreOptionLayoutPopupRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is always
    // false here and is done below instead, so bind receives the inflated root rather than the
    // parent. When attachToParent is true the parent must not be null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.more_option_layout_popup_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreOptionLayoutPopupRecyclerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    missingId: {
      id = R.id.dialog_layout;
      // Only descendants of rootView are searched. The lookups run in the order dialog_layout,
      // divider, more_option_list, title, and the first one absent ends the search.
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more_option_list;
      RecyclerView moreOptionList = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout. Any other root type fails here with a
      // ClassCastException, and only after all four lookups have succeeded.
      return new MoreOptionLayoutPopupRecyclerBinding((RelativeLayout) rootView, dialogLayout,
          divider, moreOptionList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
