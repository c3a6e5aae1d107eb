/*
 * Binds the award image layout. inflate builds the tree from the layout resource, and bind looks
 * up five required children before wrapping them with the LinearLayout root. The children are an
 * image container, two SimpleDraweeView images, a text view and a plain View. Any missing child
 * aborts binding with a NullPointerException that names its ID.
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

public final class AwardImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout awardImageLayout;

  @NonNull
  public final SimpleDraweeView awardPreviewImage;

  @NonNull
  public final TextView recognizeText;

  @NonNull
  public final SimpleDraweeView toAwardeeImg;

  @NonNull
  public final View toAwardeeImgView;

  private AwardImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout awardImageLayout, @NonNull SimpleDraweeView awardPreviewImage,
      @NonNull TextView recognizeText, @NonNull SimpleDraweeView toAwardeeImg,
      @NonNull View toAwardeeImgView) {
    this.rootView = rootView;
    this.awardImageLayout = awardImageLayout;
    this.awardPreviewImage = awardPreviewImage;
    this.recognizeText = recognizeText;
    this.toAwardeeImg = toAwardeeImg;
    this.toAwardeeImgView = toAwardeeImgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, award_image_layout first and to_awardee_img_view last. The
    // first null result breaks here with id still set to that resource.
    missingId: {
      id = R.id.award_image_layout;
      RelativeLayout awardImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardImageLayout == null) {
        break missingId;
      }

      id = R.id.award_preview_image;
      SimpleDraweeView awardPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (awardPreviewImage == null) {
        break missingId;
      }

      id = R.id.recognizeText;
      TextView recognizeText = ViewBindings.findChildViewById(rootView, id);
      if (recognizeText == null) {
        break missingId;
      }

      id = R.id.to_awardee_img;
      SimpleDraweeView toAwardeeImg = ViewBindings.findChildViewById(rootView, id);
      if (toAwardeeImg == null) {
        break missingId;
      }

      id = R.id.to_awardee_img_view;
      // This view is typed as a plain View, so any widget class with this ID satisfies the lookup,
      // and only its presence is checked.
      View toAwardeeImgView = ViewBindings.findChildViewById(rootView, id);
      if (toAwardeeImgView == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's top element is of
      // another type.
      return new AwardImageLayoutBinding((LinearLayout) rootView, awardImageLayout,
          awardPreviewImage, recognizeText, toAwardeeImg, toAwardeeImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AwardImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwardImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to get layout parameters, but the inflater never
    // attaches it. addView below does that, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.award_image_layout, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
