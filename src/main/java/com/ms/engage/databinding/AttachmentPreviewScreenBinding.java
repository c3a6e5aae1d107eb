/*
 * Binds the attachment preview screen layout and exposes eighteen views as non-null final fields,
 * one of which, rootLayout, is the root itself. The inflate overloads inflate
 * R.layout.attachment_preview_screen, optionally add it to a parent, and defer to bind. bind
 * resolves seventeen views by id below the root in a fixed order, takes rootLayout directly from
 * the root, and then either constructs the object or throws for the first id that is missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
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
import com.ms.engage.widget.TextAwesome;

public final class AttachmentPreviewScreenBinding implements ViewBinding {
  /**
   * Same object as rootLayout, and getRoot returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final EditText caption;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView changeView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView1;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final TextView folderNameView;

  @NonNull
  public final GridView gridMedia;

  @NonNull
  public final TextAwesome iconFolderOpen;

  @NonNull
  public final CheckBox notifyCheckbox;

  @NonNull
  public final RelativeLayout notifyNewFileVersionLayout;

  @NonNull
  public final TextView notifyTitle;

  @NonNull
  public final RelativeLayout previewAttachmentLayout;

  @NonNull
  public final LinearLayout previewBottomLayout;

  @NonNull
  public final LinearLayout previewHeader;

  /**
   * Not looked up by id: bind assigns the root view here, so rootLayout and getRoot() refer to one
   * object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout selectFolderLayout;

  /**
   * Receives the root twice, as rootView and as rootLayout, and both arguments come from casting
   * the same view in bind.
   */
  private AttachmentPreviewScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowView, @NonNull EditText caption, @NonNull CardView cardview,
      @NonNull TextView changeView, @NonNull View dividerView, @NonNull View dividerView1,
      @NonNull View dividerView2, @NonNull TextView folderNameView, @NonNull GridView gridMedia,
      @NonNull TextAwesome iconFolderOpen, @NonNull CheckBox notifyCheckbox,
      @NonNull RelativeLayout notifyNewFileVersionLayout, @NonNull TextView notifyTitle,
      @NonNull RelativeLayout previewAttachmentLayout, @NonNull LinearLayout previewBottomLayout,
      @NonNull LinearLayout previewHeader, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout selectFolderLayout) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.caption = caption;
    this.cardview = cardview;
    this.changeView = changeView;
    this.dividerView = dividerView;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    this.folderNameView = folderNameView;
    this.gridMedia = gridMedia;
    this.iconFolderOpen = iconFolderOpen;
    this.notifyCheckbox = notifyCheckbox;
    this.notifyNewFileVersionLayout = notifyNewFileVersionLayout;
    this.notifyTitle = notifyTitle;
    this.previewAttachmentLayout = previewAttachmentLayout;
    this.previewBottomLayout = previewBottomLayout;
    this.previewHeader = previewHeader;
    this.rootLayout = rootLayout;
    this.selectFolderLayout = selectFolderLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentPreviewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentPreviewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root the parent's
    // layout params while the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.attachment_preview_screen, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentPreviewScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is overwritten just before every lookup, so on a break it holds the first missing id.
    // When several views are absent, the error names the earliest one in this order.
    missingId: {
      id = R.id.arrow_view;
      ImageView arrowView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.caption;
      EditText caption = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.cardview;
      // The layout must use the androidx CardView class for this id, or the cast throws
      // ClassCastException.
      CardView cardview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.change_view;
      TextView changeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // dividerView, dividerView1 and dividerView2 are separate ids, each of them required, and
      // they are kept as plain Views with no cast.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.divider_view1;
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.divider_view2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.folder_name_view;
      TextView folderNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (folderNameView == null) {
        break missingId;
      }

      id = R.id.gridMedia;
      GridView gridMedia = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (gridMedia == null) {
        break missingId;
      }

      id = R.id.icon_folder_open;
      TextAwesome iconFolderOpen = (TextAwesome) ViewBindings.findChildViewById(rootView, id);
      if (iconFolderOpen == null) {
        break missingId;
      }

      id = R.id.notify_checkbox;
      CheckBox notifyCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (notifyCheckbox == null) {
        break missingId;
      }

      id = R.id.notify_new_file_version_layout;
      RelativeLayout notifyNewFileVersionLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifyNewFileVersionLayout == null) {
        break missingId;
      }

      id = R.id.notify_title;
      TextView notifyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      id = R.id.preview_attachment_layout;
      RelativeLayout previewAttachmentLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewAttachmentLayout == null) {
        break missingId;
      }

      id = R.id.preview_bottom_layout;
      LinearLayout previewBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewBottomLayout == null) {
        break missingId;
      }

      id = R.id.preview_header;
      LinearLayout previewHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewHeader == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so it sits between lookups without a null
      // check. A root that is not a RelativeLayout throws ClassCastException here, before
      // select_folder_layout is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // This is the last lookup, so if only this view is missing, id holds
      // R.id.select_folder_layout and the message names it.
      id = R.id.select_folder_layout;
      RelativeLayout selectFolderLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectFolderLayout == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, and this cannot fail because the same cast
      // already succeeded for rootLayout.
      return new AttachmentPreviewScreenBinding((RelativeLayout) rootView, arrowView, caption,
          cardview, changeView, dividerView, dividerView1, dividerView2, folderNameView, gridMedia,
          iconFolderOpen, notifyCheckbox, notifyNewFileVersionLayout, notifyTitle,
          previewAttachmentLayout, previewBottomLayout, previewHeader, rootLayout,
          selectFolderLayout);
    }
    // The resource name is looked up only on failure, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
