/*
 * Binds the learn_progress_bar layout: a LinearLayout root holding a CardView tile and nine
 * further child views, including a profile image and a reaction area. inflate builds the tree and
 * hands its root to bind. bind looks up ten ids in sequence and returns a binding with every one
 * of them set, or throws at the first that is absent. Four of the fields are typed only as View,
 * so callers must cast them to use anything beyond View methods.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.DontPressWithParentTextView;

public final class LearnProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * companyTitle, createdBy, separatorView and tileImage are all plain View, so bind accepts a
   * view of any class under those ids.
   */
  @NonNull
  public final View companyTitle;

  @NonNull
  public final View createdBy;

  @NonNull
  public final RelativeLayout feedStatusReactionLayout;

  /**
   * likeTxt is the app's own DontPressWithParentTextView. The view found under like_txt must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DontPressWithParentTextView likeTxt;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final View separatorView;

  /**
   * tile is a CardView below the root, not the root itself; getRoot returns the LinearLayout.
   */
  @NonNull
  public final CardView tile;

  @NonNull
  public final View tileImage;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout userProfile;

  private LearnProgressBarBinding(@NonNull LinearLayout rootView, @NonNull View companyTitle,
      @NonNull View createdBy, @NonNull RelativeLayout feedStatusReactionLayout,
      @NonNull DontPressWithParentTextView likeTxt, @NonNull ImageView profileImg,
      @NonNull View separatorView, @NonNull CardView tile, @NonNull View tileImage,
      @NonNull LinearLayout titleLayout, @NonNull RelativeLayout userProfile) {
    this.rootView = rootView;
    this.companyTitle = companyTitle;
    this.createdBy = createdBy;
    this.feedStatusReactionLayout = feedStatusReactionLayout;
    this.likeTxt = likeTxt;
    this.profileImg = profileImg;
    this.separatorView = separatorView;
    this.tile = tile;
    this.tileImage = tileImage;
    this.titleLayout = titleLayout;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so the parent supplies layout parameters. The addView below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.learn_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      return bind(root);
  }

  @NonNull
  public static LearnProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so a break leaves the failing id in place for the error
    // message below.
    missingId: {
      // The layout ids are snake_case while the fields are camelCase. Renaming an id in the XML
      // changes which R constant must be read here.
      id = R.id.company_title;
      View companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.created_by;
      View createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.feed_status_reaction_layout;
      RelativeLayout feedStatusReactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedStatusReactionLayout == null) {
        break missingId;
      }

      id = R.id.like_txt;
      // The view's class is checked only through the assignment's inferred type. A missing view
      // gives null, but a view of the wrong class throws here.
      DontPressWithParentTextView likeTxt = ViewBindings.findChildViewById(rootView, id);
      if (likeTxt == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tile;
      CardView tile = ViewBindings.findChildViewById(rootView, id);
      if (tile == null) {
        break missingId;
      }

      id = R.id.tile_image;
      View tileImage = ViewBindings.findChildViewById(rootView, id);
      if (tileImage == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.user_profile;
      RelativeLayout userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      // Reaching this return means all ten lookups succeeded. The root is cast to LinearLayout, so
      // a different root type fails with ClassCastException.
      return new LearnProgressBarBinding((LinearLayout) rootView, companyTitle, createdBy,
          feedStatusReactionLayout, likeTxt, profileImg, separatorView, tile, tileImage, titleLayout,
          userProfile);
    }
    // The reported name uses the XML id, not the field name: a missing likeTxt is reported as
    // id/like_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
