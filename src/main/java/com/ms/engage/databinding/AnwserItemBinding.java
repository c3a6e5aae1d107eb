/*
 * Typed view holder for the anwser_item layout, whose root is a CardView holding nineteen
 * looked-up views: ten TextViews, six LinearLayouts, two TextAwesome views and an ImageView. The
 * inflate overloads and bind form one path: inflate builds the tree and optionally adds it to a
 * parent, then bind resolves each child by id into the final fields. questionLayout is not a child
 * at all but the root itself, so it and getRoot() return the same object.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class AnwserItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView aTxt;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final LinearLayout dislikeCountLayout;

  @NonNull
  public final TextView dislikeCountTxt;

  @NonNull
  public final TextAwesome dislikeImg;

  @NonNull
  public final TextView dotTxt2;

  @NonNull
  public final TextView dotTxt5;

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
  public final LinearLayout llUpvoteDownvote;

  @NonNull
  public final TextView moreActionTxt;

  /**
   * Not found by id: bind assigns the root view itself, so this never refers to a nested card.
   */
  @NonNull
  public final CardView questionLayout;

  @NonNull
  public final ImageView tickIcon;

  @NonNull
  public final TextView timeBy;

  @NonNull
  public final TextView upvoteTxt;

  @NonNull
  public final LinearLayout voteCountLayout;

  /**
   * Argument order must match the call at the end of bind. Many neighbouring parameters share a
   * type, so swapping two TextView or LinearLayout arguments would still compile but wire fields
   * to the wrong views.
   */
  private AnwserItemBinding(@NonNull CardView rootView, @NonNull TextView aTxt,
      @NonNull LinearLayout answerLayout, @NonNull TextView answerText,
      @NonNull LinearLayout dislikeCountLayout, @NonNull TextView dislikeCountTxt,
      @NonNull TextAwesome dislikeImg, @NonNull TextView dotTxt2, @NonNull TextView dotTxt5,
      @NonNull TextView downvoteTxt, @NonNull LinearLayout likeCountLayout,
      @NonNull TextView likeCountTxt, @NonNull TextAwesome likeImg,
      @NonNull LinearLayout llMoreAction, @NonNull LinearLayout llUpvoteDownvote,
      @NonNull TextView moreActionTxt, @NonNull CardView questionLayout,
      @NonNull ImageView tickIcon, @NonNull TextView timeBy, @NonNull TextView upvoteTxt,
      @NonNull LinearLayout voteCountLayout) {
    this.rootView = rootView;
    this.aTxt = aTxt;
    this.answerLayout = answerLayout;
    this.answerText = answerText;
    this.dislikeCountLayout = dislikeCountLayout;
    this.dislikeCountTxt = dislikeCountTxt;
    this.dislikeImg = dislikeImg;
    this.dotTxt2 = dotTxt2;
    this.dotTxt5 = dotTxt5;
    this.downvoteTxt = downvoteTxt;
    this.likeCountLayout = likeCountLayout;
    this.likeCountTxt = likeCountTxt;
    this.likeImg = likeImg;
    this.llMoreAction = llMoreAction;
    this.llUpvoteDownvote = llUpvoteDownvote;
    this.moreActionTxt = moreActionTxt;
    this.questionLayout = questionLayout;
    this.tickIcon = tickIcon;
    this.timeBy = timeBy;
    this.upvoteTxt = upvoteTxt;
    this.voteCountLayout = voteCountLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnwserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnwserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the CardView even though
    // attachToRoot is false. With attachToRoot false the call returns the CardView, not parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.anwser_item, parent, false);
    if (attachToParent) {
      // Attached only after inflation, so the view already carries the layout params made from
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnwserItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below the root and not the root itself, so the
      // root's own id would not be found this way. For that reason questionLayout is taken by
      // casting the root further down.
      id = R.id.aTxt;
      TextView aTxt = ViewBindings.findChildViewById(rootView, id);
      if (aTxt == null) {
        break missingId;
      }

      id = R.id.answerLayout;
      LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.answerText;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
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

      id = R.id.dot_txt2;
      TextView dotTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (dotTxt2 == null) {
        break missingId;
      }

      id = R.id.dot_txt5;
      TextView dotTxt5 = ViewBindings.findChildViewById(rootView, id);
      if (dotTxt5 == null) {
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

      id = R.id.llUpvoteDownvote;
      LinearLayout llUpvoteDownvote = ViewBindings.findChildViewById(rootView, id);
      if (llUpvoteDownvote == null) {
        break missingId;
      }

      id = R.id.moreActionTxt;
      TextView moreActionTxt = ViewBindings.findChildViewById(rootView, id);
      if (moreActionTxt == null) {
        break missingId;
      }

      // Runs after the first fifteen lookups, so a missing earlier child is reported before a
      // wrong root type. If the root is not a CardView, this cast throws ClassCastException and
      // the remaining four lookups are skipped.
      CardView questionLayout = (CardView) rootView;

      id = R.id.tickIcon;
      ImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickIcon == null) {
        break missingId;
      }

      id = R.id.timeBy;
      TextView timeBy = ViewBindings.findChildViewById(rootView, id);
      if (timeBy == null) {
        break missingId;
      }

      id = R.id.upvoteTxt;
      TextView upvoteTxt = ViewBindings.findChildViewById(rootView, id);
      if (upvoteTxt == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all nineteen children were found.
      id = R.id.voteCountLayout;
      LinearLayout voteCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteCountLayout == null) {
        break missingId;
      }

      return new AnwserItemBinding((CardView) rootView, aTxt, answerLayout, answerText,
          dislikeCountLayout, dislikeCountTxt, dislikeImg, dotTxt2, dotTxt5, downvoteTxt,
          likeCountLayout, likeCountTxt, likeImg, llMoreAction, llUpvoteDownvote, moreActionTxt,
          questionLayout, tickIcon, timeBy, upvoteTxt, voteCountLayout);
    }
    // Worked case: if only tickIcon is absent, the fifteen earlier lookups succeed and the break
    // leaves id equal to R.id.tickIcon. The message then ends with that entry's full resource
    // name, and timeBy, upvoteTxt and voteCountLayout are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
