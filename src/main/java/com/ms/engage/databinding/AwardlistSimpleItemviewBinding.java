/*
 * Binds the award list item layout, including a nested binding for the core values section. bind
 * casts the root, then looks up eight child IDs in order, and for core_values_layout it builds a
 * CoreValuesLayoutBinding from the view it found. The resulting object exposes the root twice,
 * through getRoot and through awardContainer. It also exposes the nested binding as a field, so
 * code that fills an item reaches the views inside the core values section through
 * coreValuesLayout.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class AwardlistSimpleItemviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, and no separate lookup is made for it.
   */
  @NonNull
  public final LinearLayout awardContainer;

  @NonNull
  public final TextView awardTitle;

  @NonNull
  public final TextView awardedBy;

  @NonNull
  public final TextView awardedByTitle;

  /**
   * This field holds a nested binding rather than a view. Views inside that section are reached
   * through it, for example coreValuesLayout.getRoot() for the included container.
   */
  @NonNull
  public final CoreValuesLayoutBinding coreValuesLayout;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final LinearLayout profileImgLayout;

  private AwardlistSimpleItemviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout awardContainer, @NonNull TextView awardTitle,
      @NonNull TextView awardedBy, @NonNull TextView awardedByTitle,
      @NonNull CoreValuesLayoutBinding coreValuesLayout, @NonNull TextView createdAt,
      @NonNull LinearLayout msgLayout, @NonNull SimpleDraweeView profileImg,
      @NonNull LinearLayout profileImgLayout) {
    this.rootView = rootView;
    this.awardContainer = awardContainer;
    this.awardTitle = awardTitle;
    this.awardedBy = awardedBy;
    this.awardedByTitle = awardedByTitle;
    this.coreValuesLayout = coreValuesLayout;
    this.createdAt = createdAt;
    this.msgLayout = msgLayout;
    this.profileImg = profileImg;
    this.profileImgLayout = profileImgLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardlistSimpleItemviewBinding bind(@NonNull View rootView) {
    int id;
    // A wrong root type fails at this cast with ClassCastException before any ID is checked, so no
    // missing-ID error is reported in that case.
    missingId: {
      // The root view itself is the award container
      LinearLayout awardContainer = (LinearLayout) rootView;

      id = R.id.award_title;
      TextView awardTitle = ViewBindings.findChildViewById(rootView, id);
      if (awardTitle == null) {
        break missingId;
      }

      id = R.id.awarded_by;
      TextView awardedBy = ViewBindings.findChildViewById(rootView, id);
      if (awardedBy == null) {
        break missingId;
      }

      id = R.id.awarded_by_title;
      TextView awardedByTitle = ViewBindings.findChildViewById(rootView, id);
      if (awardedByTitle == null) {
        break missingId;
      }

      id = R.id.core_values_layout;
      // The view is found as a plain View and handed to CoreValuesLayoutBinding.bind, which
      // accepts any View.
      View coreValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreValuesLayout == null) {
        break missingId;
      }
      // Nothing the nested bind throws is caught here. Such an exception leaves this method before
      // created_at and the later IDs are checked.
      CoreValuesLayoutBinding binding_coreValuesLayout = CoreValuesLayoutBinding.bind(coreValuesLayout);

      id = R.id.created_at;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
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

      // rootView is passed twice, once as the root and once as awardContainer.
      return new AwardlistSimpleItemviewBinding((LinearLayout) rootView, awardContainer, awardTitle,
          awardedBy, awardedByTitle, binding_coreValuesLayout, createdAt, msgLayout, profileImg,
          profileImgLayout);
    }
    // This line is reached only through a break, and the message names the resource whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AwardlistSimpleItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwardlistSimpleItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached. When attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.awardlist_simple_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
