/*
 * Binds chat_loading_layout, whose tree holds a CardView among several linear and relative
 * layouts, an image view and text views, to fifteen typed fields. Inflation leads to bind, which
 * resolves fourteen child IDs in a fixed order and fills the remaining field, feedsListItemId,
 * with the root view itself. A missing child stops binding with an exception that names its
 * resource. Otherwise every field is assigned once in the private constructor and never changes.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.DontPressWithParentTextView;

public final class ChatLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cardViewContainer;

  @NonNull
  public final LinearLayout feedInnerLayout;

  @NonNull
  public final CardView feedLayout;

  @NonNull
  public final LinearLayout feedStatusOuterLayout;

  @NonNull
  public final TextView feedTimeTxt;

  /**
   * Not looked up by ID; it always holds the root, so it can never trigger the missing-view error.
   */
  @NonNull
  public final RelativeLayout feedsListItemId;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final RelativeLayout profileTitleLayout;

  @NonNull
  public final RelativeLayout quizPlayersLayout;

  @NonNull
  public final DontPressWithParentTextView quizPlayersTxt;

  @NonNull
  public final TextView timeTxt;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private; bind is the only caller and passes rootView twice, once as the root and once as
   * feedsListItemId.
   */
  private ChatLoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardViewContainer, @NonNull LinearLayout feedInnerLayout,
      @NonNull CardView feedLayout, @NonNull LinearLayout feedStatusOuterLayout,
      @NonNull TextView feedTimeTxt, @NonNull RelativeLayout feedsListItemId,
      @NonNull ImageView profileImg, @NonNull RelativeLayout profileLayout,
      @NonNull RelativeLayout profileTitleLayout, @NonNull RelativeLayout quizPlayersLayout,
      @NonNull DontPressWithParentTextView quizPlayersTxt, @NonNull TextView timeTxt,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleTxt,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.feedInnerLayout = feedInnerLayout;
    this.feedLayout = feedLayout;
    this.feedStatusOuterLayout = feedStatusOuterLayout;
    this.feedTimeTxt = feedTimeTxt;
    this.feedsListItemId = feedsListItemId;
    this.profileImg = profileImg;
    this.profileLayout = profileLayout;
    this.profileTitleLayout = profileTitleLayout;
    this.quizPlayersLayout = quizPlayersLayout;
    this.quizPlayersTxt = quizPlayersTxt;
    this.timeTxt = timeTxt;
    this.titleLayout = titleLayout;
    this.titleTxt = titleTxt;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root gets no container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that adding the view is controlled by attachToParent below. A
    // true flag with a null parent is not allowed.
    View root = inflater.inflate(R.layout.chat_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so leaving this block early carries the ID of the first absent
    // view to the error code after it.
    missingId: {
      id = R.id.card_view_container;
      // findChildViewById is generic, and the result is cast to the declared type at assignment. A
      // view with this id but of another class fails with ClassCastException rather than taking
      // the null path.
      LinearLayout cardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R.id.feed_inner_layout;
      LinearLayout feedInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedInnerLayout == null) {
        break missingId;
      }

      id = R.id.feed_layout;
      CardView feedLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedLayout == null) {
        break missingId;
      }

      id = R.id.feed_status_outer_layout;
      LinearLayout feedStatusOuterLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedStatusOuterLayout == null) {
        break missingId;
      }

      id = R.id.feed_time_txt;
      TextView feedTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedTimeTxt == null) {
        break missingId;
      }

      // The root view itself is the feeds list item
      RelativeLayout feedsListItemId = (RelativeLayout) rootView;

      // The root assignment just above cannot fail, so it needs no check. id keeps the
      // feed_time_txt value until this line, but no break can happen in between.
      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profile_title_layout;
      RelativeLayout profileTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleLayout == null) {
        break missingId;
      }

      id = R.id.quiz_players_layout;
      RelativeLayout quizPlayersLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizPlayersLayout == null) {
        break missingId;
      }

      id = R.id.quiz_players_txt;
      // Declared with the custom DontPressWithParentTextView type, so the found view must be an
      // instance of it or the assignment cast fails.
      DontPressWithParentTextView quizPlayersTxt = ViewBindings.findChildViewById(rootView, id);
      if (quizPlayersTxt == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast; feedsListItemId was already cast
      // the same way above.
      return new ChatLoadingLayoutBinding((RelativeLayout) rootView, cardViewContainer,
          feedInnerLayout, feedLayout, feedStatusOuterLayout, feedTimeTxt, feedsListItemId,
          profileImg, profileLayout, profileTitleLayout, quizPlayersLayout, quizPlayersTxt, timeTxt,
          titleLayout, titleTxt, topLayout);
    }
    // Only the break path gets here; the message carries the resource name of the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
