/*
 * Binds the inflated post_feed_layout view tree to final typed fields, so callers reach its chips,
 * text views, preview image and two included layouts without repeated lookups. The inflate
 * overloads create the tree and pass it to bind. bind resolves each required id under the root in
 * a fixed order and wraps the two included layouts in their own binding classes. If any view is
 * absent, bind throws an exception naming the first missing id. The resulting object only holds
 * references to views that already exist.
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
import com.google.android.material.chip.Chip;
import com.ms.engage.R;

public final class PostFeedLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chip announcementTxt;

  /**
   * Holds the binding that FeaturedImagePlayButtonLayoutBinding.bind built for the view with id
   * featureImagePlayBtn, not the raw view itself.
   */
  @NonNull
  public final FeaturedImagePlayButtonLayoutBinding featureImagePlayBtn;

  @NonNull
  public final LinearLayout mustReadLayout;

  @NonNull
  public final Chip mustreadTxt;

  @NonNull
  public final LinearLayout postImgLayout;

  @NonNull
  public final SimpleDraweeView postPreviewImage;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView postTextAwsomeView;

  @NonNull
  public final SeeTranslationViewLayoutBinding postTranslationLayout;

  @NonNull
  public final TextView tileTextView;

  private PostFeedLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Chip announcementTxt,
      @NonNull FeaturedImagePlayButtonLayoutBinding featureImagePlayBtn,
      @NonNull LinearLayout mustReadLayout, @NonNull Chip mustreadTxt,
      @NonNull LinearLayout postImgLayout, @NonNull SimpleDraweeView postPreviewImage,
      @NonNull TextView postText, @NonNull TextView postTextAwsomeView,
      @NonNull SeeTranslationViewLayoutBinding postTranslationLayout,
      @NonNull TextView tileTextView) {
    this.rootView = rootView;
    this.announcementTxt = announcementTxt;
    this.featureImagePlayBtn = featureImagePlayBtn;
    this.mustReadLayout = mustReadLayout;
    this.mustreadTxt = mustreadTxt;
    this.postImgLayout = postImgLayout;
    this.postPreviewImage = postPreviewImage;
    this.postText = postText;
    this.postTextAwsomeView = postTextAwsomeView;
    this.postTranslationLayout = postTranslationLayout;
    this.tileTextView = tileTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostFeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout params declared on the XML root are not applied and the
    // view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while attaching is left
    // to the explicit addView below; a null parent with attachToParent true fails at that addView.
    View root = inflater.inflate(R.layout.post_feed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostFeedLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a view is missing, breaking out of this
    // labelled block leaves id naming that view for the message below. Lookups follow field order
    // and stop at the first miss.
    missingId: {
      id = R.id.announcement_txt;
      Chip announcementTxt = ViewBindings.findChildViewById(rootView, id);
      if (announcementTxt == null) {
        break missingId;
      }

      id = R.id.featureImagePlayBtn;
      View featureImagePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (featureImagePlayBtn == null) {
        break missingId;
      }
      // The included root is located and null-checked first and only then bound, so a missing
      // include is reported here under its own id.
      FeaturedImagePlayButtonLayoutBinding binding_featureImagePlayBtn = FeaturedImagePlayButtonLayoutBinding.bind(featureImagePlayBtn);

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

      id = R.id.post_img_layout;
      LinearLayout postImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (postImgLayout == null) {
        break missingId;
      }

      id = R.id.postPreviewImage;
      SimpleDraweeView postPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (postPreviewImage == null) {
        break missingId;
      }

      id = R.id.postText;
      TextView postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.post_text_awsome_view;
      TextView postTextAwsomeView = ViewBindings.findChildViewById(rootView, id);
      if (postTextAwsomeView == null) {
        break missingId;
      }

      id = R.id.post_translation_layout;
      View postTranslationLayout = ViewBindings.findChildViewById(rootView, id);
      if (postTranslationLayout == null) {
        break missingId;
      }
      SeeTranslationViewLayoutBinding binding_postTranslationLayout = SeeTranslationViewLayoutBinding.bind(postTranslationLayout);

      id = R.id.tileTextView;
      TextView tileTextView = ViewBindings.findChildViewById(rootView, id);
      if (tileTextView == null) {
        break missingId;
      }

      // The cast requires the root of post_feed_layout to be a RelativeLayout; any other root type
      // throws ClassCastException rather than the missing-view error.
      return new PostFeedLayoutBinding((RelativeLayout) rootView, announcementTxt,
          binding_featureImagePlayBtn, mustReadLayout, mustreadTxt, postImgLayout,
          postPreviewImage, postText, postTextAwsomeView, binding_postTranslationLayout,
          tileTextView);
    }
    // Example: if every view through postText is found but post_text_awsome_view is absent, id
    // still holds R.id.post_text_awsome_view and the message ends with a name such as
    // <package>:id/post_text_awsome_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
