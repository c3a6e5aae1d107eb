/*
 * Maps the document_view_layout resource onto eleven typed child views and its LinearLayout root.
 * The inflate overloads create the root and hand it to bind. bind finds every child in a fixed
 * order and constructs the holder only when all are found. Because the constructor is private and
 * only bind calls it, any instance has every field non-null. The fields are public and final, so
 * callers use the views directly but cannot swap them.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class DocumentViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout docDetails;

  /**
   * Typed as a plain View, so using widget-specific methods on it needs a cast by the caller.
   */
  @NonNull
  public final View docDetailsHeaderId;

  @NonNull
  public final RelativeLayout docTypeBar;

  @NonNull
  public final TextView docTypeTxt;

  @NonNull
  public final Button docViewBtn;

  /**
   * Found by its own ID; progressBar and progressBarUnit are resolved separately by their own IDs,
   * not through this field.
   */
  @NonNull
  public final LinearLayout downloadProgressbar;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * This is the appcompat Toolbar. The generic return of findChildViewById is cast at assignment,
   * so a view with this ID of another type fails with ClassCastException in bind.
   */
  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  private DocumentViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout docDetails, @NonNull View docDetailsHeaderId,
      @NonNull RelativeLayout docTypeBar, @NonNull TextView docTypeTxt,
      @NonNull Button docViewBtn, @NonNull LinearLayout downloadProgressbar,
      @NonNull LinearLayout footerLayout, @NonNull Toolbar headerBar,
      @NonNull ImageView infoImg, @NonNull ProgressBar progressBar,
      @NonNull TextView progressBarUnit) {
    this.rootView = rootView;
    this.docDetails = docDetails;
    this.docDetailsHeaderId = docDetailsHeaderId;
    this.docTypeBar = docTypeBar;
    this.docTypeTxt = docTypeTxt;
    this.docViewBtn = docViewBtn;
    this.downloadProgressbar = downloadProgressbar;
    this.footerLayout = footerLayout;
    this.headerBar = headerBar;
    this.infoImg = infoImg;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView below, instead of here, makes sure bind receives the inflated root
    // rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.document_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Eleven lookups follow in constructor-parameter order. The first one that returns null
      // decides which ID the exception reports, and the lookups after it are not tried.
      id = R.id.doc_details;
      RelativeLayout docDetails = ViewBindings.findChildViewById(rootView, id);
      if (docDetails == null) {
        break missingId;
      }

      id = R.id.doc_details_header_id;
      View docDetailsHeaderId = ViewBindings.findChildViewById(rootView, id);
      if (docDetailsHeaderId == null) {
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

      id = R.id.doc_view_btn;
      Button docViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (docViewBtn == null) {
        break missingId;
      }

      id = R.id.download_progressbar;
      LinearLayout downloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressbar == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.info_img;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_unit;
      TextView progressBarUnit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUnit == null) {
        break missingId;
      }

      // Cast requires the root to be a LinearLayout; another root type throws ClassCastException
      // after all lookups have passed.
      return new DocumentViewLayoutBinding((LinearLayout) rootView, docDetails, docDetailsHeaderId,
          docTypeBar, docTypeTxt, docViewBtn, downloadProgressbar, footerLayout, headerBar,
          infoImg, progressBar, progressBarUnit);
    }
    // The message carries the resource name of the ID held at the break, for example one ending in
    // id/doc_view_btn if that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
