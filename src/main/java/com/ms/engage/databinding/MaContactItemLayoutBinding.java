/*
 * Binds the views of one list item layout to final fields: name, about and extra-info text, an
 * image with a presence indicator, a checkbox, time text, a progress bar and a reinvite control.
 * inflate parses the layout and hands its root to bind. bind finds each child by ID, reuses the
 * root itself as mainLayout, and calls the private constructor only when every child is present. A
 * layout that lacks any required ID makes bind throw instead of returning a binding with gaps.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class MaContactItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView additionalInfoAboutItem;

  @NonNull
  public final ImageView bottomImageview;

  @NonNull
  public final CheckBox checkboxBtn;

  @NonNull
  public final TextView contactItemAboutTxt;

  @NonNull
  public final ImageView contactItemDivider;

  @NonNull
  public final SimpleDraweeView contactItemImage;

  @NonNull
  public final LinearLayout contactItemImageLayout;

  @NonNull
  public final LinearLayout contactItemLayout;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ImageView contactPresenceImageView;

  @NonNull
  public final LinearLayout itemRightLayout;

  /**
   * Refers to the same object as rootView, because bind assigns the root here directly instead of
   * looking it up among the children.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView msgTimeTxt;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView reinviteBtn;

  /**
   * Only bind calls this, and it passes the same root object as both rootView and mainLayout.
   */
  private MaContactItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalInfoAboutItem, @NonNull ImageView bottomImageview,
      @NonNull CheckBox checkboxBtn, @NonNull TextView contactItemAboutTxt,
      @NonNull ImageView contactItemDivider, @NonNull SimpleDraweeView contactItemImage,
      @NonNull LinearLayout contactItemImageLayout, @NonNull LinearLayout contactItemLayout,
      @NonNull TextView contactName, @NonNull ImageView contactPresenceImageView,
      @NonNull LinearLayout itemRightLayout, @NonNull RelativeLayout mainLayout,
      @NonNull TextView msgTimeTxt, @NonNull ProgressBar progress, @NonNull TextView reinviteBtn) {
    this.rootView = rootView;
    this.additionalInfoAboutItem = additionalInfoAboutItem;
    this.bottomImageview = bottomImageview;
    this.checkboxBtn = checkboxBtn;
    this.contactItemAboutTxt = contactItemAboutTxt;
    this.contactItemDivider = contactItemDivider;
    this.contactItemImage = contactItemImage;
    this.contactItemImageLayout = contactItemImageLayout;
    this.contactItemLayout = contactItemLayout;
    this.contactName = contactName;
    this.contactPresenceImageView = contactPresenceImageView;
    this.itemRightLayout = itemRightLayout;
    this.mainLayout = mainLayout;
    this.msgTimeTxt = msgTimeTxt;
    this.progress = progress;
    this.reinviteBtn = reinviteBtn;
  }

  /**
   * Returns the root that bind received; it is the same object as mainLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static MaContactItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static MaContactItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while keeping attachToRoot false lets layout parameters match the parent
    // but still returns the item's own root for bind.
    View root = inflater.inflate(R.layout.ma_contact_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the item's root view, because it is cast to RelativeLayout and used as
   * mainLayout.
   */
  @NonNull
  public static MaContactItemLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path can still read the ID of the failed lookup.
    int id;
    // Each break skips the constructor call and goes to the exception below.
    missingId: {
      id = R.id.additional_info_about_item;
      TextView additionalInfoAboutItem = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoAboutItem == null) {
        break missingId;
      }

      id = R.id.bottom_imageview;
      ImageView bottomImageview = ViewBindings.findChildViewById(rootView, id);
      if (bottomImageview == null) {
        break missingId;
      }

      id = R.id.checkbox_btn;
      CheckBox checkboxBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBtn == null) {
        break missingId;
      }

      id = R.id.contact_item_about_txt;
      TextView contactItemAboutTxt = ViewBindings.findChildViewById(rootView, id);
      if (contactItemAboutTxt == null) {
        break missingId;
      }

      id = R.id.contact_item_divider;
      ImageView contactItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDivider == null) {
        break missingId;
      }

      id = R.id.contact_item_image;
      SimpleDraweeView contactItemImage = ViewBindings.findChildViewById(rootView, id);
      if (contactItemImage == null) {
        break missingId;
      }

      id = R.id.contact_item_image_layout;
      LinearLayout contactItemImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactItemImageLayout == null) {
        break missingId;
      }

      id = R.id.contact_item_layout;
      LinearLayout contactItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactItemLayout == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_presence_imageView;
      ImageView contactPresenceImageView = ViewBindings.findChildViewById(rootView, id);
      if (contactPresenceImageView == null) {
        break missingId;
      }

      id = R.id.item_right_layout;
      LinearLayout itemRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRightLayout == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it has no null check; because the cast
      // runs between lookups, a root of another type throws ClassCastException here before
      // msg_time_txt, progress and reinvite_btn are checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.msg_time_txt;
      TextView msgTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeTxt == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reinvite_btn;
      TextView reinviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (reinviteBtn == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups succeeded; the root is passed twice, as rootView and
      // as mainLayout.
      return new MaContactItemLayoutBinding((RelativeLayout) rootView, additionalInfoAboutItem,
          bottomImageview, checkboxBtn, contactItemAboutTxt, contactItemDivider, contactItemImage,
          contactItemImageLayout, contactItemLayout, contactName, contactPresenceImageView,
          itemRightLayout, mainLayout, msgTimeTxt, progress, reinviteBtn);
    }
    // Example: if progress is absent, id holds R.id.progress at the break, and the message names
    // that resource while reinvite_btn is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
