/*
 * Binds the sixteen required views of a company news slider card to typed fields: a tile image,
 * title text, several layout containers, a separator, and six reaction images with a count label
 * and their container. Both inflate methods end in bind, which looks each view up in a fixed order
 * and builds the holder only when every lookup succeeds. The first missing view aborts
 * construction with a NullPointerException carrying its resource name, so callers never receive a
 * holder with a null field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ms.engage.R;

/**
 * Holds references only; it sets no text or images, leaving all content to the code that receives
 * the holder.
 */
public final class CompanyNewsSliderItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a CardView rather than a plain View.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final FrameLayout announcementTxt;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout contentMain;

  @NonNull
  public final LinearLayout mustReadLayout;

  @NonNull
  public final FrameLayout mustreadTxt;

  @NonNull
  public final TextView reactionCountTotal;

  @NonNull
  public final ImageView reactionHahaImg;

  @NonNull
  public final ImageView reactionLikeImg;

  @NonNull
  public final ImageView reactionSadImg;

  @NonNull
  public final ImageView reactionSuperlikeImg;

  @NonNull
  public final LinearLayout reactionView;

  @NonNull
  public final ImageView reactionWowImg;

  @NonNull
  public final ImageView reactionYayImg;

  /**
   * Typed as a plain View, so any view class under separator_view satisfies the lookup; only a
   * missing id fails.
   */
  @NonNull
  public final View separatorView;

  /**
   * The lookup result is cast to SimpleDraweeView on assignment, so a view of another class under
   * tile_image throws ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final SimpleDraweeView tileImage;

  private CompanyNewsSliderItemBinding(@NonNull CardView root,
      @NonNull FrameLayout announcementTxt, @NonNull TextView companyTitle,
      @NonNull RelativeLayout content, @NonNull RelativeLayout contentMain,
      @NonNull LinearLayout mustReadLayout, @NonNull FrameLayout mustreadTxt,
      @NonNull TextView reactionCountTotal, @NonNull ImageView reactionHahaImg,
      @NonNull ImageView reactionLikeImg, @NonNull ImageView reactionSadImg,
      @NonNull ImageView reactionSuperlikeImg, @NonNull LinearLayout reactionView,
      @NonNull ImageView reactionWowImg, @NonNull ImageView reactionYayImg,
      @NonNull View separatorView, @NonNull SimpleDraweeView tileImage) {
    this.root = root;
    this.announcementTxt = announcementTxt;
    this.companyTitle = companyTitle;
    this.content = content;
    this.contentMain = contentMain;
    this.mustReadLayout = mustReadLayout;
    this.mustreadTxt = mustreadTxt;
    this.reactionCountTotal = reactionCountTotal;
    this.reactionHahaImg = reactionHahaImg;
    this.reactionLikeImg = reactionLikeImg;
    this.reactionSadImg = reactionSadImg;
    this.reactionSuperlikeImg = reactionSuperlikeImg;
    this.reactionView = reactionView;
    this.reactionWowImg = reactionWowImg;
    this.reactionYayImg = reactionYayImg;
    this.separatorView = separatorView;
    this.tileImage = tileImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  /**
   * This overload passes no parent, so the card is neither attached nor given layout parameters
   * from a container.
   */
  @NonNull
  public static CompanyNewsSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyNewsSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself is returned rather than the parent; attaching
    // afterwards is conditional and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.company_news_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyNewsSliderItemBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so the failure path can report exactly which one was
    // missing.
    int id;
    // Any null lookup breaks out of this labeled block; control then skips the constructor call
    // and lands on the exception below.
    missingId: {
      id = R.id.announcement_txt;
      FrameLayout announcementTxt = ViewBindings.findChildViewById(rootView, id);
      if (announcementTxt == null) {
        break missingId;
      }

      id = R.id.company_title;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_main;
      RelativeLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.must_read_layout;
      LinearLayout mustReadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mustReadLayout == null) {
        break missingId;
      }

      id = R.id.mustread_txt;
      FrameLayout mustreadTxt = ViewBindings.findChildViewById(rootView, id);
      if (mustreadTxt == null) {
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

      // reactionView is checked after four of the reaction images and before wow and yay,
      // following field order, and that order decides which id is reported when several are
      // missing.
      id = R.id.reaction_view;
      LinearLayout reactionView = ViewBindings.findChildViewById(rootView, id);
      if (reactionView == null) {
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

      id = R.id.tile_image;
      SimpleDraweeView tileImage = ViewBindings.findChildViewById(rootView, id);
      if (tileImage == null) {
        break missingId;
      }

      // Casts the root to CardView; a root of any other class throws ClassCastException instead of
      // the missing-id error.
      return new CompanyNewsSliderItemBinding((CardView) rootView, announcementTxt, companyTitle,
          content, contentMain, mustReadLayout, mustreadTxt, reactionCountTotal, reactionHahaImg,
          reactionLikeImg, reactionSadImg, reactionSuperlikeImg, reactionView, reactionWowImg,
          reactionYayImg, separatorView, tileImage);
    }
    // Example: with both reaction_sad_img and tile_image absent, the block breaks at
    // reaction_sad_img and id keeps that value, so only that name appears in the message;
    // tile_image is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
