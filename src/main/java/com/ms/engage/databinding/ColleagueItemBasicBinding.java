/*
 * Binds the basic colleague row layout, a RelativeLayout, to typed fields for its image, text and
 * layout children. inflate creates the row and hands it to bind. bind looks up twelve children by
 * ID in field order and takes the container directly from the root. It either returns a binding
 * with every field set or throws naming the first absent ID. The fields are final, so a binding
 * stays tied to the one row it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class ColleagueItemBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activeChatBubbleImg;

  @NonNull
  public final TextView additionalInfoAboutItem;

  @NonNull
  public final SimpleDraweeView colleagueBadgeImg;

  /**
   * Same object as the root view, not a separate child: bind fills it by casting rootView, so
   * changes made through this field and through getRoot() apply to one view.
   */
  @NonNull
  public final RelativeLayout colleagueContainer;

  @NonNull
  public final TextView guestText;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final ImageView presenceBottomImageview;

  /**
   * Declared as a SimpleDraweeView, so the view in the layout with this ID must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final LinearLayout profileImgLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView statusTxt;

  /**
   * Private so that only bind creates instances, after every lookup has produced a non-null view.
   */
  private ColleagueItemBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activeChatBubbleImg, @NonNull TextView additionalInfoAboutItem,
      @NonNull SimpleDraweeView colleagueBadgeImg,
      @NonNull RelativeLayout colleagueContainer, @NonNull TextView guestText,
      @NonNull LinearLayout msgLayout, @NonNull TextView msgTxt,
      @NonNull ImageView presenceBottomImageview, @NonNull SimpleDraweeView profileImg,
      @NonNull LinearLayout profileImgLayout, @NonNull ImageView rightIcon,
      @NonNull TextView separator, @NonNull TextView statusTxt) {
    this.rootView = rootView;
    this.activeChatBubbleImg = activeChatBubbleImg;
    this.additionalInfoAboutItem = additionalInfoAboutItem;
    this.colleagueBadgeImg = colleagueBadgeImg;
    this.colleagueContainer = colleagueContainer;
    this.guestText = guestText;
    this.msgLayout = msgLayout;
    this.msgTxt = msgTxt;
    this.presenceBottomImageview = presenceBottomImageview;
    this.profileImg = profileImg;
    this.profileImgLayout = profileImgLayout;
    this.rightIcon = rightIcon;
    this.separator = separator;
    this.statusTxt = statusTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColleagueItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same inflate-then-bind path as the one-argument overload. When attachToParent is true, parent
   * must be non-null, because the row is added to it directly.
   */
  @NonNull
  public static ColleagueItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching lets the inflater apply the parent's layout params to the
    // row without adding it yet.
    View root = inflater.inflate(R.layout.colleague_item_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueItemBasicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each assignment to id comes just before its lookup, so at a break id names exactly the view
    // that was not found.
    missingId: {
      id = R.id.active_chat_bubble_img;
      // The lookup's result is cast to the declared field type, so a view of an unrelated class
      // under this ID throws ClassCastException rather than being reported as missing.
      ImageView activeChatBubbleImg = ViewBindings.findChildViewById(rootView, id);
      if (activeChatBubbleImg == null) {
        break missingId;
      }

      id = R.id.additional_info_about_item;
      TextView additionalInfoAboutItem = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoAboutItem == null) {
        break missingId;
      }

      id = R.id.colleague_badge_img;
      SimpleDraweeView colleagueBadgeImg = ViewBindings.findChildViewById(rootView, id);
      if (colleagueBadgeImg == null) {
        break missingId;
      }

      // No lookup and no update to id here: the container is the root itself, so this step cannot
      // fail.
      RelativeLayout colleagueContainer = (RelativeLayout) rootView;

      id = R.id.guest_text;
      TextView guestText = ViewBindings.findChildViewById(rootView, id);
      if (guestText == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.msg_txt;
      TextView msgTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.presence_bottom_imageview;
      ImageView presenceBottomImageview = ViewBindings.findChildViewById(rootView, id);
      if (presenceBottomImageview == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_img_layout;
      LinearLayout profileImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImgLayout == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status_txt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so the root field and colleagueContainer hold
      // the same RelativeLayout.
      return new ColleagueItemBasicBinding((RelativeLayout) rootView, activeChatBubbleImg,
          additionalInfoAboutItem, colleagueBadgeImg, colleagueContainer, guestText, msgLayout,
          msgTxt, presenceBottomImageview, profileImg, profileImgLayout, rightIcon, separator,
          statusTxt);
    }
    // Example: if msg_txt is absent, id was last set to R.id.msg_txt, so getResourceName gives a
    // name in package:id/msg_txt form and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
