/*
 * Gives typed references to the idea_vote_btn layout: a LinearLayout root holding two chips, a
 * count text view, an icon and the card around that icon. Both inflate overloads end in bind,
 * which resolves the five children in a fixed order and throws on the first one that is absent. As
 * a result, every field of a returned binding is set.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class IdeaVoteBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * closedBtn and upvoteBtn have the same type, so exchanging the closed_btn and upvote_btn ids in
   * the layout would swap these fields without any error.
   */
  @NonNull
  public final Chip closedBtn;

  @NonNull
  public final Chip upvoteBtn;

  @NonNull
  public final TextView upvoteCount;

  /**
   * If the view with id upvoteIcon has another type, bind fails with ClassCastException at the
   * assignment rather than with the missing-view exception.
   */
  @NonNull
  public final TextAwesome upvoteIcon;

  @NonNull
  public final MaterialCardView upvoteIconLayout;

  private IdeaVoteBtnBinding(@NonNull LinearLayout rootView, @NonNull Chip closedBtn,
      @NonNull Chip upvoteBtn, @NonNull TextView upvoteCount, @NonNull TextAwesome upvoteIcon,
      @NonNull MaterialCardView upvoteIconLayout) {
    this.rootView = rootView;
    this.closedBtn = closedBtn;
    this.upvoteBtn = upvoteBtn;
    this.upvoteCount = upvoteCount;
    this.upvoteIcon = upvoteIcon;
    this.upvoteIconLayout = upvoteIconLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaVoteBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaVoteBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.idea_vote_btn, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaVoteBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order only affects the message. If both closed_btn and upvoteCount are absent, id
      // still holds R.id.closed_btn at the break, so only that view is named.
      id = R.id.closed_btn;
      Chip closedBtn = ViewBindings.findChildViewById(rootView, id);
      if (closedBtn == null) {
        break missingId;
      }

      id = R.id.upvote_btn;
      Chip upvoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (upvoteBtn == null) {
        break missingId;
      }

      id = R.id.upvoteCount;
      TextView upvoteCount = ViewBindings.findChildViewById(rootView, id);
      if (upvoteCount == null) {
        break missingId;
      }

      id = R.id.upvoteIcon;
      TextAwesome upvoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (upvoteIcon == null) {
        break missingId;
      }

      id = R.id.upvoteIconLayout;
      MaterialCardView upvoteIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (upvoteIconLayout == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all five lookups have succeeded.
      return new IdeaVoteBtnBinding((LinearLayout) rootView, closedBtn, upvoteBtn, upvoteCount,
          upvoteIcon, upvoteIconLayout);
    }
    // getResourceName gives the package:type/entry form of the id that was still stored when the
    // block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
