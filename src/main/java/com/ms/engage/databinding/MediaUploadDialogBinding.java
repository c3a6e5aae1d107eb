/*
 * Holds typed references to the views of the media upload dialog layout, so callers need no id
 * lookups of their own. Either inflate overload builds the view tree and hands its root to bind.
 * Bind looks up seven required children, stops at the first one that is absent, and otherwise
 * stores them together with the root. The root is exposed twice, through getRoot and through
 * takePhotoVideoLayout, which point at the same LinearLayout.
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

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class MediaUploadDialogBinding implements ViewBinding {
  /**
   * Same view object as takePhotoVideoLayout, since bind passes rootView for both.
   */
  @NonNull
  private final LinearLayout mediaUploadRootLayout;

  @NonNull
  public final LinearLayout capturePicture;

  @NonNull
  public final LinearLayout chooseFromGallery;

  @NonNull
  public final TextView chooseFromLib;

  @NonNull
  public final TextAwesome iconFolder;

  @NonNull
  public final LinearLayout recordAudio;

  @NonNull
  public final LinearLayout recordVideo;

  @NonNull
  public final TextView takePhoto;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it aliases getRoot().
   */
  @NonNull
  public final LinearLayout takePhotoVideoLayout;

  private MediaUploadDialogBinding(@NonNull LinearLayout mediaUploadRootLayout,
      @NonNull LinearLayout capturePicture, @NonNull LinearLayout chooseFromGallery,
      @NonNull TextView chooseFromLib, @NonNull TextAwesome iconFolder,
      @NonNull LinearLayout recordAudio, @NonNull LinearLayout recordVideo,
      @NonNull TextView takePhoto, @NonNull LinearLayout takePhotoVideoLayout) {
    this.mediaUploadRootLayout = mediaUploadRootLayout;
    this.capturePicture = capturePicture;
    this.chooseFromGallery = chooseFromGallery;
    this.chooseFromLib = chooseFromLib;
    this.iconFolder = iconFolder;
    this.recordAudio = recordAudio;
    this.recordVideo = recordVideo;
    this.takePhoto = takePhoto;
    this.takePhotoVideoLayout = takePhotoVideoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return mediaUploadRootLayout;
  }

  @NonNull
  public static MediaUploadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaUploadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false for attach lets the inflater build layout params suited to parent,
    // while the attach is done below by hand; when attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.media_upload_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaUploadDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a failed lookup breaks out with it still set to that
    // id, which the message below names.
    int id;
    missingId: {
      id = R.id.capture_picture;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // descendant has the id; each null exits the block at once, so only the first missing view
      // is reported.
      LinearLayout capturePicture = ViewBindings.findChildViewById(rootView, id);
      if (capturePicture == null) {
        break missingId;
      }
      id = R.id.choose_from_gallery;
      LinearLayout chooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromGallery == null) {
        break missingId;
      }
      id = R.id.choose_from_lib;
      TextView chooseFromLib = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromLib == null) {
        break missingId;
      }
      id = R.id.icon_folder;
      TextAwesome iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }
      id = R.id.record_audio;
      LinearLayout recordAudio = ViewBindings.findChildViewById(rootView, id);
      if (recordAudio == null) {
        break missingId;
      }
      id = R.id.record_video;
      LinearLayout recordVideo = ViewBindings.findChildViewById(rootView, id);
      if (recordVideo == null) {
        break missingId;
      }
      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The root is reused rather than looked up, because the child search never matches rootView;
      // a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout takePhotoVideoLayout = (LinearLayout) rootView;

      return new MediaUploadDialogBinding((LinearLayout) rootView, capturePicture,
          chooseFromGallery, chooseFromLib, iconFolder, recordAudio, recordVideo, takePhoto,
          takePhotoVideoLayout);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
