/*
 * Wraps the inflated attachment option layout, whose root is a RelativeLayout, and exposes twelve
 * of its descendant views as typed final fields. Callers get an instance from either inflate
 * overload, which inflates R.layout.attachment_option_layout and hands the root to bind, or by
 * calling bind on a view that is already inflated. bind looks up each view once, in a fixed order,
 * and the private constructor only stores what bind found, so every field is non-null for the life
 * of the object.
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

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class AttachmentOptionLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private so callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addCameraLayout;

  @NonNull
  public final LinearLayout addFileLayout;

  @NonNull
  public final LinearLayout addGiphyLayout;

  @NonNull
  public final LinearLayout addSpecialMessage;

  @NonNull
  public final LinearLayout addTalkLayout;

  @NonNull
  public final LinearLayout galleryViewLayout;

  @NonNull
  public final TextAwesome iconSpclMenu;

  @NonNull
  public final View talkDividerView;

  @NonNull
  public final TextAwesome talkImage;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView titleSpecialMenu;

  @NonNull
  public final TextView txtTalk;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever assigned null.
   */
  private AttachmentOptionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addCameraLayout, @NonNull LinearLayout addFileLayout,
      @NonNull LinearLayout addGiphyLayout, @NonNull LinearLayout addSpecialMessage,
      @NonNull LinearLayout addTalkLayout, @NonNull LinearLayout galleryViewLayout,
      @NonNull TextAwesome iconSpclMenu, @NonNull View talkDividerView,
      @NonNull TextAwesome talkImage, @NonNull TextView textView2,
      @NonNull TextView titleSpecialMenu, @NonNull TextView txtTalk) {
    this.rootView = rootView;
    this.addCameraLayout = addCameraLayout;
    this.addFileLayout = addFileLayout;
    this.addGiphyLayout = addGiphyLayout;
    this.addSpecialMessage = addSpecialMessage;
    this.addTalkLayout = addTalkLayout;
    this.galleryViewLayout = galleryViewLayout;
    this.iconSpclMenu = iconSpclMenu;
    this.talkDividerView = talkDividerView;
    this.talkImage = talkImage;
    this.textView2 = textView2;
    this.titleSpecialMenu = titleSpecialMenu;
    this.txtTalk = txtTalk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attaching off, so the root gets no layout params from a parent
   * container.
   */
  @NonNull
  public static AttachmentOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. Attaching is done separately below, and when attachToParent is true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.attachment_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static AttachmentOptionLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that was not
    // found. For example, if add_giphy_layout is absent, the first two lookups succeed, id holds
    // R.id.add_giphy_layout, and the throw below reports that view.
    missingId: {
      id = R.id.add_camera_layout;
      // If a view has this id but a different class, the cast throws ClassCastException instead of
      // reaching the missing-view path.
      LinearLayout addCameraLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addCameraLayout == null) {
        break missingId;
      }

      id = R.id.add_file_layout;
      LinearLayout addFileLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addFileLayout == null) {
        break missingId;
      }

      id = R.id.add_giphy_layout;
      LinearLayout addGiphyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addGiphyLayout == null) {
        break missingId;
      }

      id = R.id.add_special_message;
      LinearLayout addSpecialMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addSpecialMessage == null) {
        break missingId;
      }

      id = R.id.add_talk_layout;
      LinearLayout addTalkLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addTalkLayout == null) {
        break missingId;
      }

      id = R.id.gallery_view_layout;
      LinearLayout galleryViewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (galleryViewLayout == null) {
        break missingId;
      }

      id = R.id.icon_spcl_menu;
      TextAwesome iconSpclMenu = (TextAwesome) ViewBindings.findChildViewById(rootView, id);
      if (iconSpclMenu == null) {
        break missingId;
      }

      id = R.id.talk_divider_view;
      // The divider is kept as a plain View, so no cast is needed and any view type with this id
      // is accepted.
      View talkDividerView = ViewBindings.findChildViewById(rootView, id);
      if (talkDividerView == null) {
        break missingId;
      }

      id = R.id.talk_image;
      TextAwesome talkImage = (TextAwesome) ViewBindings.findChildViewById(rootView, id);
      if (talkImage == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title_special_menu;
      TextView titleSpecialMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSpecialMenu == null) {
        break missingId;
      }

      id = R.id.txt_talk;
      TextView txtTalk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTalk == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed, and rootView must itself be a RelativeLayout
      // or this cast throws.
      return new AttachmentOptionLayoutBinding((RelativeLayout) rootView, addCameraLayout,
          addFileLayout, addGiphyLayout, addSpecialMessage, addTalkLayout, galleryViewLayout,
          iconSpclMenu, talkDividerView, talkImage, textView2, titleSpecialMenu, txtTalk);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A miss throws rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
