/*
 * Binds the posts_item_old layout, which has a RelativeLayout root, to nine typed fields:
 * announcement and must-read labels, a creator image, title, short description, author, creation
 * time and a tags row. inflate creates the view and passes it to bind. Unlike the other fields,
 * postContainer is not looked up but set to the root itself, so it and getRoot() return the same
 * object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class PostsItemOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView announcementTxt;

  @NonNull
  public final SimpleDraweeView creatorProfileImg;

  @NonNull
  public final TextView mustreadTxt;

  /**
   * Holds the same RelativeLayout as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout postContainer;

  @NonNull
  public final TextView postCreatedAt;

  @NonNull
  public final TextView postCreatedBy;

  @NonNull
  public final TextView postShortDesc;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final LinearLayout tags;

  /**
   * Private so that instances come only from bind, after its lookups have succeeded.
   */
  private PostsItemOldBinding(@NonNull RelativeLayout rootView, @NonNull TextView announcementTxt,
      @NonNull SimpleDraweeView creatorProfileImg, @NonNull TextView mustreadTxt,
      @NonNull RelativeLayout postContainer, @NonNull TextView postCreatedAt,
      @NonNull TextView postCreatedBy, @NonNull TextView postShortDesc, @NonNull TextView postTitle,
      @NonNull LinearLayout tags) {
    this.rootView = rootView;
    this.announcementTxt = announcementTxt;
    this.creatorProfileImg = creatorProfileImg;
    this.mustreadTxt = mustreadTxt;
    this.postContainer = postContainer;
    this.postCreatedAt = postCreatedAt;
    this.postCreatedBy = postCreatedBy;
    this.postShortDesc = postShortDesc;
    this.postTitle = postTitle;
    this.tags = tags;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsItemOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned binding wraps the item root. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.posts_item_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsItemOldBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id after a break so the thrown message can name it.
    int id;
    missingId: {
      id = R.id.announcement_txt;
      TextView announcementTxt = ViewBindings.findChildViewById(rootView, id);
      if (announcementTxt == null) {
        break missingId;
      }

      id = R.id.creator_profile_img;
      SimpleDraweeView creatorProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (creatorProfileImg == null) {
        break missingId;
      }

      id = R.id.mustread_txt;
      TextView mustreadTxt = ViewBindings.findChildViewById(rootView, id);
      if (mustreadTxt == null) {
        break missingId;
      }

      // The post container is the root view itself
      RelativeLayout postContainer = (RelativeLayout) rootView;

      // No id is stored for postContainer, so id moves straight from mustread_txt to
      // post_created_at. If the root is not a RelativeLayout, the cast just above throws
      // ClassCastException before these remaining lookups run.
      id = R.id.post_created_at;
      TextView postCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (postCreatedAt == null) {
        break missingId;
      }

      id = R.id.post_created_by;
      TextView postCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (postCreatedBy == null) {
        break missingId;
      }

      id = R.id.post_short_desc;
      TextView postShortDesc = ViewBindings.findChildViewById(rootView, id);
      if (postShortDesc == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.tags;
      LinearLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already stored in postContainer.
      return new PostsItemOldBinding((RelativeLayout) rootView, announcementTxt, creatorProfileImg,
          mustreadTxt, postContainer, postCreatedAt, postCreatedBy, postShortDesc, postTitle, tags);
    }
    // Reached only through a break; id holds the first id whose lookup returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
