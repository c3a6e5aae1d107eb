/*
 * Binds leaderboard_list_item, a LinearLayout row with a LinearLayout card container, a Fresco
 * SimpleDraweeView image and three text views. inflate inflates the layout detached, attaches it
 * on request, and calls bind. bind looks up five children in turn and exposes the root twice, as
 * rootView and as gridViewItems. The first missing child ends binding with a NullPointerException
 * carrying its resource name.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class LeaderboardListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView gridItemTextView;

  /**
   * This is the same object as rootView. It comes from the root itself, not from an ID lookup, so
   * it can never be reported missing.
   */
  @NonNull
  public final LinearLayout gridViewItems;

  /**
   * This is Fresco's image view, so image loading for this row goes through that library's view
   * rather than a plain ImageView.
   */
  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final TextView lblListItem;

  @NonNull
  public final TextView textViewAward;

  private LeaderboardListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull TextView gridItemTextView,
      @NonNull LinearLayout gridViewItems, @NonNull SimpleDraweeView imageView,
      @NonNull TextView lblListItem, @NonNull TextView textViewAward) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.gridItemTextView = gridItemTextView;
    this.gridViewItems = gridViewItems;
    this.imageView = imageView;
    this.lblListItem = lblListItem;
    this.textViewAward = textViewAward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leaderboard_list_item, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in a fixed order: card_view, gridItemTextView, imageView, lblListItem,
      // then textViewAward. Only the first absent one is reported.
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.gridItemTextView;
      TextView gridItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTextView == null) {
        break missingId;
      }

      // The cast happens partway through the lookups. A root that is not a LinearLayout therefore
      // throws a ClassCastException here, before imageView and the later views are checked.
      LinearLayout gridViewItems = (LinearLayout) rootView;

      id = R.id.imageView;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lblListItem;
      TextView lblListItem = ViewBindings.findChildViewById(rootView, id);
      if (lblListItem == null) {
        break missingId;
      }

      id = R.id.textViewAward;
      TextView textViewAward = ViewBindings.findChildViewById(rootView, id);
      if (textViewAward == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through gridViewItems, so both fields
      // refer to the same view.
      return new LeaderboardListItemBinding((LinearLayout) rootView, cardView, gridItemTextView,
          gridViewItems, imageView, lblListItem, textViewAward);
    }
    // Reached only through a break. For example, if lblListItem is missing, id equals
    // R.id.lblListItem and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
