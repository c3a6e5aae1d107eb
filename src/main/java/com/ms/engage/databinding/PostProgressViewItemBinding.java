/*
 * Binds the post_progress_view_item layout to typed fields so callers reach its thirteen child
 * views without repeated lookups. Callers either inflate the layout through inflate, which always
 * hands the new view to bind, or pass an already inflated view straight to bind. bind resolves
 * each id in a fixed order. It either returns a binding with every field set, or throws naming the
 * first id it could not find, so no partly filled binding is ever produced.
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
import com.ms.engage.widget.TextAwesome;

public final class PostProgressViewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View companyTitle;

  @NonNull
  public final View createdBy;

  @NonNull
  public final RelativeLayout feedStatusReactionLayout;

  @NonNull
  public final TextAwesome imageView2;

  @NonNull
  public final DontPressWithParentTextView likeTxt;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final View separatorView;

  /**
   * Found by id through a lookup under the root, so it is a separate CardView object from the root
   * even though both have the same type.
   */
  @NonNull
  public final CardView tile;

  @NonNull
  public final View tileImage;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout userProfile;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final LinearLayout viewLayout;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private PostProgressViewItemBinding(@NonNull CardView rootView, @NonNull View companyTitle,
      @NonNull View createdBy, @NonNull RelativeLayout feedStatusReactionLayout,
      @NonNull TextAwesome imageView2, @NonNull DontPressWithParentTextView likeTxt,
      @NonNull ImageView profileImg, @NonNull View separatorView, @NonNull CardView tile,
      @NonNull View tileImage, @NonNull LinearLayout titleLayout,
      @NonNull RelativeLayout userProfile, @NonNull TextView viewCount,
      @NonNull LinearLayout viewLayout) {
    this.rootView = rootView;
    this.companyTitle = companyTitle;
    this.createdBy = createdBy;
    this.feedStatusReactionLayout = feedStatusReactionLayout;
    this.imageView2 = imageView2;
    this.likeTxt = likeTxt;
    this.profileImg = profileImg;
    this.separatorView = separatorView;
    this.tile = tile;
    this.tileImage = tileImage;
    this.titleLayout = titleLayout;
    this.userProfile = userProfile;
    this.viewCount = viewCount;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostProgressViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a parent, and the result is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostProgressViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so bind receives
    // the inflated view itself rather than the parent. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.post_progress_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostProgressViewItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // returned null, which the error message then names.
    int id;
    // Each step stores its id before the lookup and breaks out on null. For example, if like_txt
    // is absent, the first four lookups succeed, id equals R.id.like_txt at the break, and the
    // exception names that resource.
    missingId: {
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

      id = R.id.imageView2;
      TextAwesome imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.like_txt;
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

      id = R.id.view_count;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.view_layout;
      LinearLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // given root is not a CardView.
      return new PostProgressViewItemBinding((CardView) rootView, companyTitle, createdBy,
          feedStatusReactionLayout, imageView2, likeTxt, profileImg, separatorView, tile, tileImage,
          titleLayout, userProfile, viewCount, viewLayout);
    }
    // getResourceName turns the integer id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
