/*
 * Holds typed references to the views of the activity_post_preview layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which finds each required child by id in a
 * fixed order, wraps the translation area in its own SeeTranslationViewLayoutBinding, and hands
 * everything to the private constructor. Once built, every field is final and non-null. If any id
 * is absent from the tree, bind throws instead of returning an object with gaps, so layout edits
 * that drop or rename one of these ids break at bind time.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class ActivityPostPreviewBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView alertTxt;

  @NonNull
  public final TextView announcementTxt;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final TextView createdBy;

  @NonNull
  public final LinearLayout creatorName;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextView mustreadTxt;

  @NonNull
  public final RelativeLayout postContainer;

  @NonNull
  public final TextView postShortDesc;

  @NonNull
  public final TextView postTitle;

  /**
   * A Fresco SimpleDraweeView found at id profile_img, so the layout must declare that exact view
   * type at this id.
   */
  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final Button tabToView;

  @NonNull
  public final LinearLayout tags;

  /**
   * Nested binding for the included layout with id trans_layout, not the included view itself.
   */
  @NonNull
  public final SeeTranslationViewLayoutBinding transLayout;

  @NonNull
  public final RelativeLayout userProfile;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ActivityPostPreviewBinding(@NonNull RelativeLayout root, @NonNull TextView alertTxt,
      @NonNull TextView announcementTxt, @NonNull TextView createdAt, @NonNull TextView createdBy,
      @NonNull LinearLayout creatorName, @NonNull Toolbar headerBar, @NonNull TextView mustreadTxt,
      @NonNull RelativeLayout postContainer, @NonNull TextView postShortDesc,
      @NonNull TextView postTitle, @NonNull SimpleDraweeView profileImg, @NonNull Button tabToView,
      @NonNull LinearLayout tags, @NonNull SeeTranslationViewLayoutBinding transLayout,
      @NonNull RelativeLayout userProfile) {
    this.root = root;
    this.alertTxt = alertTxt;
    this.announcementTxt = announcementTxt;
    this.createdAt = createdAt;
    this.createdBy = createdBy;
    this.creatorName = creatorName;
    this.headerBar = headerBar;
    this.mustreadTxt = mustreadTxt;
    this.postContainer = postContainer;
    this.postShortDesc = postShortDesc;
    this.postTitle = postTitle;
    this.profileImg = profileImg;
    this.tabToView = tabToView;
    this.tags = tags;
    this.transLayout = transLayout;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent and no attach, so the root is left detached with no container layout
   * parameters.
   */
  @NonNull
  public static ActivityPostPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be built; attaching happens through
    // addView, so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_post_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostPreviewBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so a break leaves it pointing at the first missing view in
    // this order; for example, if both created_at and tags are absent, the message names
    // created_at.
    int id;
    missingId: {
      id = R.id.alert_txt;
      TextView alertTxt = ViewBindings.findChildViewById(rootView, id);
      if (alertTxt == null) {
        break missingId;
      }

      id = R.id.announcement_txt;
      TextView announcementTxt = ViewBindings.findChildViewById(rootView, id);
      if (announcementTxt == null) {
        break missingId;
      }

      id = R.id.created_at;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.created_by;
      TextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.creatorName;
      LinearLayout creatorName = ViewBindings.findChildViewById(rootView, id);
      if (creatorName == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.mustread_txt;
      TextView mustreadTxt = ViewBindings.findChildViewById(rootView, id);
      if (mustreadTxt == null) {
        break missingId;
      }

      id = R.id.post_container;
      RelativeLayout postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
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

      id = R.id.profile_img;
      // The assignment to a typed local casts the found view, so a different view type at id
      // profile_img throws ClassCastException here rather than a missing-view error.
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.tabToView;
      Button tabToView = ViewBindings.findChildViewById(rootView, id);
      if (tabToView == null) {
        break missingId;
      }

      id = R.id.tags;
      LinearLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.trans_layout;
      View transLayout = ViewBindings.findChildViewById(rootView, id);
      if (transLayout == null) {
        break missingId;
      }
      // The nested bind runs before user_profile is checked, so a view missing inside the included
      // layout is reported first even when user_profile is missing too.
      SeeTranslationViewLayoutBinding binding_transLayout = SeeTranslationViewLayoutBinding.bind(transLayout);

      id = R.id.user_profile;
      RelativeLayout userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException here,
      // after all lookups have passed.
      return new ActivityPostPreviewBinding((RelativeLayout) rootView, alertTxt, announcementTxt,
          createdAt, createdBy, creatorName, headerBar, mustreadTxt, postContainer, postShortDesc,
          postTitle, profileImg, tabToView, tags, binding_transLayout, userProfile);
    }
    // Converts the id left by the break into its full resource name, so the message ends in
    // something like id/post_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
