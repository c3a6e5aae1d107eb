/*
 * Keeps typed, final references to the views of the feed_item_header layout so callers reach them
 * without repeated lookups. An instance comes from inflate, which inflates the layout and passes
 * its root to bind, or from calling bind directly on a view inflated elsewhere, such as this
 * layout included inside a larger item. bind resolves each required child in a fixed order. It
 * then either builds the binding in one constructor call or throws, naming the first id it could
 * not find. The root RelativeLayout is reachable both through getRoot and as feedHeaderLayout.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class FeedItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout continue1;

  /**
   * Same object as rootView: bind takes it from the root itself rather than by searching the
   * children.
   */
  @NonNull
  public final RelativeLayout feedHeaderLayout;

  @NonNull
  public final SimpleDraweeView feedProfileImg;

  @NonNull
  public final TextView feedSender;

  @NonNull
  public final TextView feedTime;

  @NonNull
  public final CardView networkUser;

  @NonNull
  public final ImageView pinnedImg;

  @NonNull
  public final TextView quizText1;

  @NonNull
  public final TextView quizText2;

  @NonNull
  public final TextView quizText3;

  @NonNull
  public final LinearLayout quizTypeLayout;

  @NonNull
  public final LinearLayout rightIconsLayout;

  @NonNull
  public final TextView unreadImg;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views that have
   * already passed their null checks.
   */
  private FeedItemHeaderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout continue1,
      @NonNull RelativeLayout feedHeaderLayout, @NonNull SimpleDraweeView feedProfileImg,
      @NonNull TextView feedSender, @NonNull TextView feedTime, @NonNull CardView networkUser,
      @NonNull ImageView pinnedImg, @NonNull TextView quizText1, @NonNull TextView quizText2,
      @NonNull TextView quizText3, @NonNull LinearLayout quizTypeLayout,
      @NonNull LinearLayout rightIconsLayout, @NonNull TextView unreadImg) {
    this.rootView = rootView;
    this.continue1 = continue1;
    this.feedHeaderLayout = feedHeaderLayout;
    this.feedProfileImg = feedProfileImg;
    this.feedSender = feedSender;
    this.feedTime = feedTime;
    this.networkUser = networkUser;
    this.pinnedImg = pinnedImg;
    this.quizText1 = quizText1;
    this.quizText2 = quizText2;
    this.quizText3 = quizText3;
    this.quizTypeLayout = quizTypeLayout;
    this.rightIconsLayout = rightIconsLayout;
    this.unreadImg = unreadImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but never attaching here lets the inflater give the root the parent's layout
    // params, while keeping the returned view this layout's root rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.feed_item_header, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed, so the
    // code after the block can report it; e.g. if continue1 and feed_profile_img are found but
    // feed_sender is not, the message names feed_sender and the later ids are never tried.
    missingId: {
      id = R.id.continue1;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null if rootView is not a ViewGroup; the assignment casts the result,
      // so a view of the wrong type throws ClassCastException.
      RelativeLayout continue1 = ViewBindings.findChildViewById(rootView, id);
      if (continue1 == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a RelativeLayout, before the
      // remaining lookups run.
      RelativeLayout feedHeaderLayout = (RelativeLayout) rootView;

      id = R.id.feed_profile_img;
      SimpleDraweeView feedProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (feedProfileImg == null) {
        break missingId;
      }

      id = R.id.feed_sender;
      TextView feedSender = ViewBindings.findChildViewById(rootView, id);
      if (feedSender == null) {
        break missingId;
      }

      id = R.id.feed_time;
      TextView feedTime = ViewBindings.findChildViewById(rootView, id);
      if (feedTime == null) {
        break missingId;
      }

      id = R.id.networkUser;
      CardView networkUser = ViewBindings.findChildViewById(rootView, id);
      if (networkUser == null) {
        break missingId;
      }

      id = R.id.pinned_img;
      ImageView pinnedImg = ViewBindings.findChildViewById(rootView, id);
      if (pinnedImg == null) {
        break missingId;
      }

      id = R.id.quiz_text1;
      TextView quizText1 = ViewBindings.findChildViewById(rootView, id);
      if (quizText1 == null) {
        break missingId;
      }

      id = R.id.quiz_text2;
      TextView quizText2 = ViewBindings.findChildViewById(rootView, id);
      if (quizText2 == null) {
        break missingId;
      }

      id = R.id.quiz_text3;
      TextView quizText3 = ViewBindings.findChildViewById(rootView, id);
      if (quizText3 == null) {
        break missingId;
      }

      id = R.id.quiz_type_layout;
      LinearLayout quizTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizTypeLayout == null) {
        break missingId;
      }

      id = R.id.right_icons_layout;
      LinearLayout rightIconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightIconsLayout == null) {
        break missingId;
      }

      id = R.id.unread_img;
      TextView unreadImg = ViewBindings.findChildViewById(rootView, id);
      if (unreadImg == null) {
        break missingId;
      }

      return new FeedItemHeaderBinding((RelativeLayout) rootView, continue1, feedHeaderLayout,
          feedProfileImg, feedSender, feedTime, networkUser, pinnedImg, quizText1, quizText2,
          quizText3, quizTypeLayout, rightIconsLayout, unreadImg);
    }
    // Reached only through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
