/*
 * Binds reviews_list_item to typed references for its root LinearLayout and sixteen children.
 * These are the reviewer's profile image, name, designation and posted date; the comment text and
 * a MaRatingBar; the like and dislike icons, counts and their containers; the upvote and downvote
 * labels with the vote-count container; and a more-actions container. inflate inflates detached,
 * attaches on request, and passes the root to bind. bind looks up every child in field order and
 * returns a binding only when all sixteen resolve. The first absent id stops the search and is
 * named in a NullPointerException.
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
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.maratingbar.MaRatingBar;

/**
 * Binding for reviews_list_item: one course review.
 */
public final class ReviewsListItemBinding implements ViewBinding {
  /**
   * getRoot returns this same inflated view, even when inflate attached it to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView designation;

  @NonNull
  public final LinearLayout dislikeCountLayout;

  @NonNull
  public final TextView dislikeCountTxt;

  @NonNull
  public final TextAwesome dislikeImg;

  @NonNull
  public final TextView downvoteTxt;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final TextView likeCountTxt;

  @NonNull
  public final TextAwesome likeImg;

  @NonNull
  public final LinearLayout llMoreAction;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView posteddate;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final MaRatingBar ratingBar;

  @NonNull
  public final TextView upvoteTxt;

  @NonNull
  public final LinearLayout voteCountLayout;

  /**
   * Private; bind is the only caller and passes it views already checked for null, so every public
   * field is non-null.
   */
  private ReviewsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView comment,
      @NonNull TextView designation, @NonNull LinearLayout dislikeCountLayout,
      @NonNull TextView dislikeCountTxt, @NonNull TextAwesome dislikeImg,
      @NonNull TextView downvoteTxt, @NonNull LinearLayout likeCountLayout,
      @NonNull TextView likeCountTxt, @NonNull TextAwesome likeImg,
      @NonNull LinearLayout llMoreAction, @NonNull TextView name, @NonNull TextView posteddate,
      @NonNull SimpleDraweeView profileImg, @NonNull MaRatingBar ratingBar,
      @NonNull TextView upvoteTxt, @NonNull LinearLayout voteCountLayout) {
    this.rootView = rootView;
    this.comment = comment;
    this.designation = designation;
    this.dislikeCountLayout = dislikeCountLayout;
    this.dislikeCountTxt = dislikeCountTxt;
    this.dislikeImg = dislikeImg;
    this.downvoteTxt = downvoteTxt;
    this.likeCountLayout = likeCountLayout;
    this.likeCountTxt = likeCountTxt;
    this.likeImg = likeImg;
    this.llMoreAction = llMoreAction;
    this.name = name;
    this.posteddate = posteddate;
    this.profileImg = profileImg;
    this.ratingBar = ratingBar;
    this.upvoteTxt = upvoteTxt;
    this.voteCountLayout = voteCountLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the new root as the return value. A non-null parent still
    // provides the layout params.
    View root = inflater.inflate(R.layout.reviews_list_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups follow field order and each sets id first. A break therefore leaves id on the view
      // that is absent, and later views are never searched.
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.designation;
      TextView designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
        break missingId;
      }

      id = R.id.dislike_count_layout;
      LinearLayout dislikeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (dislikeCountLayout == null) {
        break missingId;
      }

      id = R.id.dislike_count_txt;
      TextView dislikeCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (dislikeCountTxt == null) {
        break missingId;
      }

      id = R.id.dislike_img;
      TextAwesome dislikeImg = ViewBindings.findChildViewById(rootView, id);
      if (dislikeImg == null) {
        break missingId;
      }

      id = R.id.downvoteTxt;
      TextView downvoteTxt = ViewBindings.findChildViewById(rootView, id);
      if (downvoteTxt == null) {
        break missingId;
      }

      id = R.id.like_count_layout;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLayout == null) {
        break missingId;
      }

      id = R.id.like_count_txt;
      TextView likeCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTxt == null) {
        break missingId;
      }

      id = R.id.like_img;
      TextAwesome likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = R.id.llMoreAction;
      LinearLayout llMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (llMoreAction == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.posteddate;
      TextView posteddate = ViewBindings.findChildViewById(rootView, id);
      if (posteddate == null) {
        break missingId;
      }

      id = R.id.profile_img;
      // The profile image is a Fresco SimpleDraweeView, so the lookup fails if the layout declares
      // an ordinary view under this id.
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // ratingBar is looked up as MaRatingBar, the widget type declared for this id.
      MaRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.upvoteTxt;
      TextView upvoteTxt = ViewBindings.findChildViewById(rootView, id);
      if (upvoteTxt == null) {
        break missingId;
      }

      id = R.id.voteCountLayout;
      LinearLayout voteCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteCountLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded. A root of a type other than LinearLayout
      // fails the cast with ClassCastException.
      return new ReviewsListItemBinding((LinearLayout) rootView, comment, designation,
          dislikeCountLayout, dislikeCountTxt, dislikeImg, downvoteTxt, likeCountLayout,
          likeCountTxt, likeImg, llMoreAction, name, posteddate, profileImg, ratingBar, upvoteTxt,
          voteCountLayout);
    }
    // id holds the first id that was not found. For example, if everything through name resolved
    // but posteddate did not, the message ends with the resource name of posteddate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
