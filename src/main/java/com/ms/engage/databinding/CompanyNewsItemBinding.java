/*
 * Maps a news-item layout onto typed view references so callers can fill one card without repeated
 * lookups. Either inflate the layout and then bind the new tree, or call bind directly on a tree
 * that already exists. bind searches the tree for every expected view id in a fixed order, stops
 * at the first id that cannot be found, and reports that id in the exception. Only when all
 * lookups succeed are the views handed to the private constructor. After that the instance holds
 * final references, and getRoot returns the outermost card.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.google.android.material.chip.Chip;
import com.ms.engage.R;
import com.ms.engage.widget.DontPressWithParentTextView;
import com.ms.engage.widget.TextAwesome;

/**
 * Holds one public final reference for each identified view in the item. Instances can only come
 * from bind, directly or through either inflate overload, so every field is set to a view that
 * bind actually found.
 */
public final class CompanyNewsItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CardView. It is the outermost element of the item, and
   * getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ackCountTxt;

  @NonNull
  public final TextAwesome ackImageView;

  @NonNull
  public final LinearLayout ackLayout;

  @NonNull
  public final Button ackPostBtn;

  @NonNull
  public final Chip announcementTxt;

  @NonNull
  public final Chip archivedView;

  @NonNull
  public final TextAwesome commentBtn;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final TextView createdBy;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final DontPressWithParentTextView editTxt;

  /**
   * Holds a nested binding for an embedded layout rather than a plain view. Reach that layout's
   * own children through this object, not through fields on this class.
   */
  @NonNull
  public final FeaturedImagePlayButtonLayoutBinding featureImagePlayBtn;

  @NonNull
  public final LinearLayout feedStatusLayoutLeft;

  @NonNull
  public final RelativeLayout feedStatusReactionLayout;

  @NonNull
  public final TextAwesome imageView2;

  @NonNull
  public final RelativeLayout likeCommentPodcastLayout;

  @NonNull
  public final DontPressWithParentTextView likeIconView;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextAwesome likeTxt;

  @NonNull
  public final LinearLayout mustReadLayout;

  @NonNull
  public final Chip mustreadTxt;

  /**
   * A RelativeLayout found by id inside the item. It is unrelated to the ViewGroup argument of
   * inflate, even though the two share a name.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final DontPressWithParentTextView pinItBtn;

  @NonNull
  public final LinearLayout pinItBtnParent;

  @NonNull
  public final TextAwesome pinItIcon;

  @NonNull
  public final TextAwesome podcastIcon;

  @NonNull
  public final Chip postAlertTxt;

  @NonNull
  public final TextView postTextAwsomeView;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final TextView reactionCountTotal;

  @NonNull
  public final ImageView reactionHahaImg;

  @NonNull
  public final LinearLayout reactionLayout;

  @NonNull
  public final ImageView reactionLikeImg;

  @NonNull
  public final ImageView reactionSadImg;

  @NonNull
  public final ImageView reactionSuperlikeImg;

  @NonNull
  public final RelativeLayout reactionViewCount;

  @NonNull
  public final ImageView reactionWowImg;

  @NonNull
  public final ImageView reactionYayImg;

  @NonNull
  public final View separatorView;

  /**
   * A CardView found among the root's descendants. findChildViewById searches the children of the
   * root and never checks the root itself, so this is a different view from rootView.
   */
  @NonNull
  public final CardView tile;

  @NonNull
  public final SimpleDraweeView tileImage;

  @NonNull
  public final TextView tileTextView;

  @NonNull
  public final RelativeLayout tiletextViewLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout userProfile;

  @NonNull
  public final FrameLayout viewAckLayout;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final LinearLayout viewLayout;

  /**
   * Only stores references; it does no lookups or checks of its own. bind passes the found views
   * in the same order as the parameters, so any added field must be added here, in the
   * assignments, and in bind's final call, all in matching positions.
   */
  private CompanyNewsItemBinding(@NonNull CardView rootView, @NonNull TextView ackCountTxt,
      @NonNull TextAwesome ackImageView, @NonNull LinearLayout ackLayout,
      @NonNull Button ackPostBtn, @NonNull Chip announcementTxt, @NonNull Chip archivedView,
      @NonNull TextAwesome commentBtn, @NonNull TextView companyTitle, @NonNull TextView createdAt,
      @NonNull TextView createdBy, @NonNull View divider1, @NonNull View divider2,
      @NonNull LinearLayout editLayout, @NonNull DontPressWithParentTextView editTxt,
      @NonNull FeaturedImagePlayButtonLayoutBinding featureImagePlayBtn,
      @NonNull LinearLayout feedStatusLayoutLeft,
      @NonNull RelativeLayout feedStatusReactionLayout, @NonNull TextAwesome imageView2,
      @NonNull RelativeLayout likeCommentPodcastLayout,
      @NonNull DontPressWithParentTextView likeIconView, @NonNull LinearLayout likeLayout,
      @NonNull TextAwesome likeTxt, @NonNull LinearLayout mustReadLayout,
      @NonNull Chip mustreadTxt, @NonNull RelativeLayout parent,
      @NonNull DontPressWithParentTextView pinItBtn, @NonNull LinearLayout pinItBtnParent,
      @NonNull TextAwesome pinItIcon, @NonNull TextAwesome podcastIcon,
      @NonNull Chip postAlertTxt, @NonNull TextView postTextAwsomeView,
      @NonNull SimpleDraweeView profileImg, @NonNull TextView reactionCountTotal,
      @NonNull ImageView reactionHahaImg, @NonNull LinearLayout reactionLayout,
      @NonNull ImageView reactionLikeImg, @NonNull ImageView reactionSadImg,
      @NonNull ImageView reactionSuperlikeImg, @NonNull RelativeLayout reactionViewCount,
      @NonNull ImageView reactionWowImg, @NonNull ImageView reactionYayImg,
      @NonNull View separatorView, @NonNull CardView tile, @NonNull SimpleDraweeView tileImage,
      @NonNull TextView tileTextView, @NonNull RelativeLayout tiletextViewLayout,
      @NonNull LinearLayout titleLayout, @NonNull RelativeLayout userProfile,
      @NonNull FrameLayout viewAckLayout, @NonNull TextView viewCount,
      @NonNull LinearLayout viewLayout) {
    // The root is stored first and kept private. Callers reach it through getRoot, which returns
    // it as a CardView rather than a plain View.
    this.rootView = rootView;
    this.ackCountTxt = ackCountTxt;
    this.ackImageView = ackImageView;
    this.ackLayout = ackLayout;
    this.ackPostBtn = ackPostBtn;
    this.announcementTxt = announcementTxt;
    this.archivedView = archivedView;
    this.commentBtn = commentBtn;
    this.companyTitle = companyTitle;
    this.createdAt = createdAt;
    this.createdBy = createdBy;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.editLayout = editLayout;
    this.editTxt = editTxt;
    this.featureImagePlayBtn = featureImagePlayBtn;
    this.feedStatusLayoutLeft = feedStatusLayoutLeft;
    this.feedStatusReactionLayout = feedStatusReactionLayout;
    this.imageView2 = imageView2;
    this.likeCommentPodcastLayout = likeCommentPodcastLayout;
    this.likeIconView = likeIconView;
    this.likeLayout = likeLayout;
    this.likeTxt = likeTxt;
    this.mustReadLayout = mustReadLayout;
    this.mustreadTxt = mustreadTxt;
    this.parent = parent;
    this.pinItBtn = pinItBtn;
    this.pinItBtnParent = pinItBtnParent;
    this.pinItIcon = pinItIcon;
    this.podcastIcon = podcastIcon;
    this.postAlertTxt = postAlertTxt;
    this.postTextAwsomeView = postTextAwsomeView;
    this.profileImg = profileImg;
    this.reactionCountTotal = reactionCountTotal;
    this.reactionHahaImg = reactionHahaImg;
    this.reactionLayout = reactionLayout;
    this.reactionLikeImg = reactionLikeImg;
    this.reactionSadImg = reactionSadImg;
    this.reactionSuperlikeImg = reactionSuperlikeImg;
    this.reactionViewCount = reactionViewCount;
    this.reactionWowImg = reactionWowImg;
    this.reactionYayImg = reactionYayImg;
    this.separatorView = separatorView;
    this.tile = tile;
    this.tileImage = tileImage;
    this.tileTextView = tileTextView;
    this.tiletextViewLayout = tiletextViewLayout;
    this.titleLayout = titleLayout;
    this.userProfile = userProfile;
    this.viewAckLayout = viewAckLayout;
    this.viewCount = viewCount;
    this.viewLayout = viewLayout;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers can use card-specific methods on
   * the root without casting it.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The new tree then gets no layout parameters from a
   * container, which suits a caller that will add the root somewhere itself.
   */
  @NonNull
  public static CompanyNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false. The null parent is never
    // dereferenced on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the item and, if asked, adds it to the given parent before binding. When
   * attachToParent is true, parent is used directly, so a non-null container must be supplied in
   * that case.
   */
  @NonNull
  public static CompanyNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested. The parent still supplies
    // layout parameters for the root, but adding the root to it is left to the explicit step
    // below. Because of this, the method returns the root and not the parent.
    View root = inflater.inflate(R.layout.company_news_item, parent, false);
    // Only called with true does the root become a child of parent, through addView. With false
    // the root stays detached, and the caller must add it somewhere to display it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment. A missing id therefore throws only after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Resolves every expected view under rootView and builds the binding. If any id has no matching
   * descendant, it throws instead of returning a partly filled object. The caller must also pass a
   * CardView, because the final step casts rootView to that type.
   */
  @NonNull
  public static CompanyNewsItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope after a break. At that point it
    // holds the id whose lookup just failed.
    int id;
    // Each lookup sets id and then breaks out of this block on null. The return at the end is
    // therefore reached only when every lookup has succeeded. Any other exit falls through to the
    // error path after the block.
    missingId: {
      // Lookups run in a fixed order, and the first missing id ends the search. For example, if
      // ack_count_txt is present but ack_imageView is missing, id equals R.id.ack_imageView at the
      // break, and only that id is reported.
      id = R.id.ack_count_txt;
      // findChildViewById returns null when rootView is not a ViewGroup or no descendant has the
      // id. A non-group root therefore fails here, on the first id.
      TextView ackCountTxt = ViewBindings.findChildViewById(rootView, id);
      // Each null check keeps the constructor's non-null contract. Without them, a missing view
      // would surface later as an unrelated null dereference wherever that field was used.
      if (ackCountTxt == null) {
        break missingId;
      }

      id = R.id.ack_imageView;
      TextAwesome ackImageView = ViewBindings.findChildViewById(rootView, id);
      if (ackImageView == null) {
        break missingId;
      }

      id = R.id.ack_layout;
      LinearLayout ackLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackLayout == null) {
        break missingId;
      }

      id = R.id.ackPostBtn;
      Button ackPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (ackPostBtn == null) {
        break missingId;
      }

      id = R.id.announcement_txt;
      Chip announcementTxt = ViewBindings.findChildViewById(rootView, id);
      if (announcementTxt == null) {
        break missingId;
      }

      id = R.id.archived_view;
      Chip archivedView = ViewBindings.findChildViewById(rootView, id);
      if (archivedView == null) {
        break missingId;
      }

      id = R.id.commentBtn;
      TextAwesome commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.company_title;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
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

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edit_txt;
      DontPressWithParentTextView editTxt = ViewBindings.findChildViewById(rootView, id);
      if (editTxt == null) {
        break missingId;
      }

      id = R.id.featureImagePlayBtn;
      // The embedded layout is first found as a plain View, because what is needed here is its
      // subtree, not its specific type.
      View featureImagePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (featureImagePlayBtn == null) {
        break missingId;
      }
      // Binds the embedded subtree with that layout's own bind method. That method may throw on
      // its own missing ids before this method checks the remaining ones.
      FeaturedImagePlayButtonLayoutBinding binding_featureImagePlayBtn = FeaturedImagePlayButtonLayoutBinding.bind(featureImagePlayBtn);

      id = R.id.feed_status_layout_left;
      LinearLayout feedStatusLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (feedStatusLayoutLeft == null) {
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

      id = R.id.likeCommentPodcastLayout;
      RelativeLayout likeCommentPodcastLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentPodcastLayout == null) {
        break missingId;
      }

      id = R.id.like_icon_view;
      DontPressWithParentTextView likeIconView = ViewBindings.findChildViewById(rootView, id);
      if (likeIconView == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.like_txt;
      TextAwesome likeTxt = ViewBindings.findChildViewById(rootView, id);
      if (likeTxt == null) {
        break missingId;
      }

      id = R.id.must_read_layout;
      LinearLayout mustReadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mustReadLayout == null) {
        break missingId;
      }

      id = R.id.mustread_txt;
      Chip mustreadTxt = ViewBindings.findChildViewById(rootView, id);
      if (mustreadTxt == null) {
        break missingId;
      }

      // This local only exists inside bind, so it does not clash with the parent argument of
      // inflate. It is the item's inner RelativeLayout.
      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.pin_it_btn;
      DontPressWithParentTextView pinItBtn = ViewBindings.findChildViewById(rootView, id);
      if (pinItBtn == null) {
        break missingId;
      }

      id = R.id.pin_it_btn_parent;
      LinearLayout pinItBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (pinItBtnParent == null) {
        break missingId;
      }

      id = R.id.pin_it_icon;
      TextAwesome pinItIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinItIcon == null) {
        break missingId;
      }

      id = R.id.podcastIcon;
      TextAwesome podcastIcon = ViewBindings.findChildViewById(rootView, id);
      if (podcastIcon == null) {
        break missingId;
      }

      id = R.id.post_alert_txt;
      Chip postAlertTxt = ViewBindings.findChildViewById(rootView, id);
      if (postAlertTxt == null) {
        break missingId;
      }

      id = R.id.post_text_awsome_view;
      TextView postTextAwsomeView = ViewBindings.findChildViewById(rootView, id);
      if (postTextAwsomeView == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.reaction_count_total;
      TextView reactionCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (reactionCountTotal == null) {
        break missingId;
      }

      id = R.id.reaction_haha_img;
      ImageView reactionHahaImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionHahaImg == null) {
        break missingId;
      }

      id = R.id.reaction_layout;
      LinearLayout reactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionLayout == null) {
        break missingId;
      }

      id = R.id.reaction_like_img;
      ImageView reactionLikeImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionLikeImg == null) {
        break missingId;
      }

      id = R.id.reaction_sad_img;
      ImageView reactionSadImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionSadImg == null) {
        break missingId;
      }

      id = R.id.reaction_superlike_img;
      ImageView reactionSuperlikeImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionSuperlikeImg == null) {
        break missingId;
      }

      id = R.id.reactionViewCount;
      RelativeLayout reactionViewCount = ViewBindings.findChildViewById(rootView, id);
      if (reactionViewCount == null) {
        break missingId;
      }

      id = R.id.reaction_wow_img;
      ImageView reactionWowImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionWowImg == null) {
        break missingId;
      }

      id = R.id.reaction_yay_img;
      ImageView reactionYayImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionYayImg == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Searches only the descendants of the root, so a CardView root carrying this id would not
      // satisfy the lookup; a separate child must have it.
      id = R.id.tile;
      CardView tile = ViewBindings.findChildViewById(rootView, id);
      if (tile == null) {
        break missingId;
      }

      id = R.id.tile_image;
      SimpleDraweeView tileImage = ViewBindings.findChildViewById(rootView, id);
      if (tileImage == null) {
        break missingId;
      }

      id = R.id.tileTextView;
      TextView tileTextView = ViewBindings.findChildViewById(rootView, id);
      if (tileTextView == null) {
        break missingId;
      }

      id = R.id.tiletextView_layout;
      RelativeLayout tiletextViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiletextViewLayout == null) {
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

      id = R.id.view_ack_layout;
      FrameLayout viewAckLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAckLayout == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      // This is the last required lookup. Once it passes, every local holds a non-null view and
      // control reaches the return below.
      id = R.id.view_layout;
      LinearLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Adjacent parameters share
      // types, such as several TextAwesome or ImageView entries, so swapping two of them would
      // still compile but would leave fields pointing at the wrong views. The cast throws
      // ClassCastException if rootView is not a CardView.
      return new CompanyNewsItemBinding((CardView) rootView, ackCountTxt, ackImageView, ackLayout,
          ackPostBtn, announcementTxt, archivedView, commentBtn, companyTitle, createdAt, createdBy,
          divider1, divider2, editLayout, editTxt, binding_featureImagePlayBtn, feedStatusLayoutLeft,
          feedStatusReactionLayout, imageView2, likeCommentPodcastLayout, likeIconView, likeLayout,
          likeTxt, mustReadLayout, mustreadTxt, parent, pinItBtn, pinItBtnParent, pinItIcon,
          podcastIcon, postAlertTxt, postTextAwsomeView, profileImg, reactionCountTotal,
          reactionHahaImg, reactionLayout, reactionLikeImg, reactionSadImg, reactionSuperlikeImg,
          reactionViewCount, reactionWowImg, reactionYayImg, separatorView, tile, tileImage,
          tileTextView, tiletextViewLayout, titleLayout, userProfile, viewAckLayout, viewCount,
          viewLayout);
    }
    // Reached only through a break. The resource name is taken from the id that failed, so the
    // message names the missing view rather than a bare number. For example, a missing tile gives
    // a name ending in id/tile, resolved through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals failure with NullPointerException instead of returning null, so callers never
    // receive a binding with unset views. The message is the fixed prefix followed by the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
