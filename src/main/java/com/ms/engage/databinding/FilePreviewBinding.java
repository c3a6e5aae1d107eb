/*
 * Binds the file_preview resource: a RelativeLayout root with eight required children, namely one
 * ImageView, one LinearLayout and six TextViews, including the one exposed as btnOpen. inflate
 * produces the root view and hands it to bind. bind looks up each child by id in declaration order
 * and constructs the binding only after every lookup returns non-null. A null result stops the
 * search and becomes a NullPointerException carrying the resource name of that id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FilePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, so the btn_open view must be a TextView or a subclass of it for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final ImageView imgFile;

  /**
   * This container is looked up separately from txtDateModified, and bind requires both ids to be
   * present.
   */
  @NonNull
  public final LinearLayout lytDateModified;

  @NonNull
  public final TextView txtDateCreated;

  @NonNull
  public final TextView txtDateModified;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileType;

  @NonNull
  public final TextView txtsize;

  private FilePreviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnOpen,
      @NonNull ImageView imgFile, @NonNull LinearLayout lytDateModified,
      @NonNull TextView txtDateCreated, @NonNull TextView txtDateModified,
      @NonNull TextView txtFileName, @NonNull TextView txtFileType, @NonNull TextView txtsize) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.imgFile = imgFile;
    this.lytDateModified = lytDateModified;
    this.txtDateCreated = txtDateCreated;
    this.txtDateModified = txtDateModified;
    this.txtFileName = txtFileName;
    this.txtFileType = txtFileType;
    this.txtsize = txtsize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root receives no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.file_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so if imgFile and txtsize are both missing, the message names
      // imgFile.
      id = R.id.btn_open;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.imgFile;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.lytDateModified;
      LinearLayout lytDateModified = ViewBindings.findChildViewById(rootView, id);
      if (lytDateModified == null) {
        break missingId;
      }

      id = R.id.txtDateCreated;
      TextView txtDateCreated = ViewBindings.findChildViewById(rootView, id);
      if (txtDateCreated == null) {
        break missingId;
      }

      id = R.id.txtDateModified;
      TextView txtDateModified = ViewBindings.findChildViewById(rootView, id);
      if (txtDateModified == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileType;
      TextView txtFileType = ViewBindings.findChildViewById(rootView, id);
      if (txtFileType == null) {
        break missingId;
      }

      // This is the last lookup, and reaching the return means all eight children were found.
      id = R.id.txtsize;
      TextView txtsize = ViewBindings.findChildViewById(rootView, id);
      if (txtsize == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout,
      // even when every child was found.
      return new FilePreviewBinding((RelativeLayout) rootView, btnOpen, imgFile, lytDateModified,
          txtDateCreated, txtDateModified, txtFileName, txtFileType, txtsize);
    }
    // id still holds the id whose lookup failed, because each step assigns id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
