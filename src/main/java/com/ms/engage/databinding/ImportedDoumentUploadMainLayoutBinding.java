/*
 * Wraps an inflated document-upload screen whose root is a LinearLayout, holding typed references
 * to twenty-one child views plus a nested binding for the more-details section. Callers either use
 * one of the two inflate methods, which both end in bind, or pass an already inflated view
 * straight to bind. bind looks up each child by id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. A binding object therefore exists only when
 * every child was found, and its references never change because every field is final.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ImportedDoumentUploadMainLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as the LinearLayout that bind cast
   * it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dividerAboveMoreDetails;

  @NonNull
  public final TextView docFolderPath;

  @NonNull
  public final ImageView docIcon;

  @NonNull
  public final RelativeLayout docIconLayout;

  @NonNull
  public final RelativeLayout docImageLayout;

  @NonNull
  public final ScrollView docScrollView;

  @NonNull
  public final TextView docSubTitle;

  /**
   * Typed as EditText, so callers can read or change the title text the user enters.
   */
  @NonNull
  public final EditText docTitle;

  @NonNull
  public final LinearLayout docTitleView;

  @NonNull
  public final RelativeLayout docTypeBar;

  @NonNull
  public final TextView docTypeTxt;

  @NonNull
  public final LinearLayout docViewBg;

  @NonNull
  public final LinearLayout editBtnLayout;

  @NonNull
  public final TextView editDetailsBtn;

  @NonNull
  public final LinearLayout folderNameLayout;

  @NonNull
  public final Toolbar headerBar;

  /**
   * Holds a binding object for the more-details section rather than a raw view; bind builds it
   * from the view found under the more_details id, so its own fields reach the views inside that
   * section.
   */
  @NonNull
  public final MoreDetailsForUploadDocLayoutBinding moreDetails;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TextView selectToUpload;

  @NonNull
  public final Button uploadBtn;

  @NonNull
  public final LinearLayout uploadBtnLayout;

  /**
   * Private, so instances come only from bind, which passes each argument after its lookup
   * succeeded; the constructor stores them without further checks.
   */
  private ImportedDoumentUploadMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dividerAboveMoreDetails, @NonNull TextView docFolderPath,
      @NonNull ImageView docIcon, @NonNull RelativeLayout docIconLayout,
      @NonNull RelativeLayout docImageLayout, @NonNull ScrollView docScrollView,
      @NonNull TextView docSubTitle, @NonNull EditText docTitle,
      @NonNull LinearLayout docTitleView, @NonNull RelativeLayout docTypeBar,
      @NonNull TextView docTypeTxt, @NonNull LinearLayout docViewBg,
      @NonNull LinearLayout editBtnLayout, @NonNull TextView editDetailsBtn,
      @NonNull LinearLayout folderNameLayout, @NonNull Toolbar headerBar,
      @NonNull MoreDetailsForUploadDocLayoutBinding moreDetails, @NonNull ImageView playImage,
      @NonNull TextView selectToUpload, @NonNull Button uploadBtn,
      @NonNull LinearLayout uploadBtnLayout) {
    this.rootView = rootView;
    this.dividerAboveMoreDetails = dividerAboveMoreDetails;
    this.docFolderPath = docFolderPath;
    this.docIcon = docIcon;
    this.docIconLayout = docIconLayout;
    this.docImageLayout = docImageLayout;
    this.docScrollView = docScrollView;
    this.docSubTitle = docSubTitle;
    this.docTitle = docTitle;
    this.docTitleView = docTitleView;
    this.docTypeBar = docTypeBar;
    this.docTypeTxt = docTypeTxt;
    this.docViewBg = docViewBg;
    this.editBtnLayout = editBtnLayout;
    this.editDetailsBtn = editDetailsBtn;
    this.folderNameLayout = folderNameLayout;
    this.headerBar = headerBar;
    this.moreDetails = moreDetails;
    this.playImage = playImage;
    this.selectToUpload = selectToUpload;
    this.uploadBtn = uploadBtn;
    this.uploadBtnLayout = uploadBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, so adding it to a container places the whole screen.
    return rootView;
  }

  @NonNull
  public static ImportedDoumentUploadMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportedDoumentUploadMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false and calling addView separately lets parent
    // supply layout parameters while attaching only on request; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.imported_doument_upload_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Succeeds only if rootView contains every required id; the checks run top to bottom, so with
   * both doc_icon and doc_title absent the message names doc_icon, the earlier one.
   */
  @NonNull
  public static ImportedDoumentUploadMainLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each check stores its id before searching, so when a break leaves the block, id holds
    // exactly the id that failed.
    missingId: {
      id = R.id.divider_above_more_details;
      ImageView dividerAboveMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveMoreDetails == null) {
        break missingId;
      }

      id = R.id.doc_folder_path;
      TextView docFolderPath = ViewBindings.findChildViewById(rootView, id);
      if (docFolderPath == null) {
        break missingId;
      }

      id = R.id.doc_icon;
      ImageView docIcon = ViewBindings.findChildViewById(rootView, id);
      if (docIcon == null) {
        break missingId;
      }

      id = R.id.doc_icon_layout;
      RelativeLayout docIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (docIconLayout == null) {
        break missingId;
      }

      id = R.id.doc_image_layout;
      RelativeLayout docImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (docImageLayout == null) {
        break missingId;
      }

      id = R.id.doc_scroll_view;
      ScrollView docScrollView = ViewBindings.findChildViewById(rootView, id);
      if (docScrollView == null) {
        break missingId;
      }

      id = R.id.doc_sub_title;
      TextView docSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (docSubTitle == null) {
        break missingId;
      }

      id = R.id.doc_title;
      EditText docTitle = ViewBindings.findChildViewById(rootView, id);
      if (docTitle == null) {
        break missingId;
      }

      id = R.id.doc_title_view;
      LinearLayout docTitleView = ViewBindings.findChildViewById(rootView, id);
      if (docTitleView == null) {
        break missingId;
      }

      id = R.id.doc_type_bar;
      RelativeLayout docTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (docTypeBar == null) {
        break missingId;
      }

      id = R.id.doc_type_txt;
      TextView docTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (docTypeTxt == null) {
        break missingId;
      }

      id = R.id.doc_view_bg;
      LinearLayout docViewBg = ViewBindings.findChildViewById(rootView, id);
      if (docViewBg == null) {
        break missingId;
      }

      id = R.id.edit_btn_layout;
      LinearLayout editBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBtnLayout == null) {
        break missingId;
      }

      id = R.id.edit_details_btn;
      TextView editDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (editDetailsBtn == null) {
        break missingId;
      }

      id = R.id.folder_name_layout;
      LinearLayout folderNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (folderNameLayout == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.more_details;
      // Looked up as a plain View because it is handed to another binding's bind rather than
      // stored directly.
      View moreDetails = ViewBindings.findChildViewById(rootView, id);
      if (moreDetails == null) {
        break missingId;
      }
      // Runs only after the section's root was found; anything this nested bind throws propagates
      // straight out of this method instead of going through the missing-view path below.
      MoreDetailsForUploadDocLayoutBinding binding_moreDetails = MoreDetailsForUploadDocLayoutBinding.bind(moreDetails);

      id = R.id.play_image;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.select_to_upload;
      TextView selectToUpload = ViewBindings.findChildViewById(rootView, id);
      if (selectToUpload == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.upload_btn_layout;
      LinearLayout uploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtnLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new ImportedDoumentUploadMainLayoutBinding((LinearLayout) rootView,
          dividerAboveMoreDetails, docFolderPath, docIcon, docIconLayout, docImageLayout,
          docScrollView, docSubTitle, docTitle, docTitleView, docTypeBar, docTypeTxt, docViewBg,
          editBtnLayout, editDetailsBtn, folderNameLayout, headerBar, binding_moreDetails,
          playImage, selectToUpload, uploadBtn, uploadBtnLayout);
    }
    // Reached only through a break; getResourceName turns the failed integer id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
