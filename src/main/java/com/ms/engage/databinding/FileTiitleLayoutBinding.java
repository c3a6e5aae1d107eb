/*
 * Holds typed references to the views of the file_tiitle_layout resource, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind checks every required child in a fixed order and then calls the private constructor, and it
 * can also be called directly on a tree inflated elsewhere. The object only stores references, so
 * it shares the live views with whatever hierarchy the root sits in, and a missing child stops
 * construction with an exception naming that view's resource.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ms.engage.widget.EllipsizeTextView;
import com.ms.engage.widget.TextAwesome;

public final class FileTiitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final RelativeLayout docTitleLayout;

  @NonNull
  public final TextView dotTxt;

  @NonNull
  public final EllipsizeTextView fileNameView;

  @NonNull
  public final TextView fileParentNameView;

  @NonNull
  public final TextAwesome folderImg;

  @NonNull
  public final TextAwesome govIcon;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final TextAwesome playImage;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView subWikiCount;

  /**
   * Only reached from bind after every lookup succeeded, so no field is ever null.
   */
  private FileTiitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout docTitleLayout, @NonNull TextView dotTxt,
      @NonNull EllipsizeTextView fileNameView, @NonNull TextView fileParentNameView,
      @NonNull TextAwesome folderImg, @NonNull TextAwesome govIcon, @NonNull LinearLayout imgLayout,
      @NonNull TextAwesome playImage, @NonNull SimpleDraweeView profileImg,
      @NonNull ProgressBar progressView, @NonNull TextView subWikiCount) {
    this.rootView = rootView;
    this.divider = divider;
    this.docTitleLayout = docTitleLayout;
    this.dotTxt = dotTxt;
    this.fileNameView = fileNameView;
    this.fileParentNameView = fileParentNameView;
    this.folderImg = folderImg;
    this.govIcon = govIcon;
    this.imgLayout = imgLayout;
    this.playImage = playImage;
    this.profileImg = profileImg;
    this.progressView = progressView;
    this.subWikiCount = subWikiCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileTiitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileTiitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root; with true it would return
    // parent, and bind would then search and cast the wrong view. The parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.file_tiitle_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileTiitleLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, on a break, id names exactly the missing
      // view; for example if dot_txt is absent after divider was found, id holds R.id.dot_txt and
      // the message ends with that resource name.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with ClassCastException instead of the missing-view message.
      RelativeLayout docTitleLayout = (RelativeLayout) rootView;

      id = R.id.dot_txt;
      TextView dotTxt = ViewBindings.findChildViewById(rootView, id);
      if (dotTxt == null) {
        break missingId;
      }

      id = R.id.file_name_view;
      EllipsizeTextView fileNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }

      id = R.id.file_parent_name_view;
      TextView fileParentNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileParentNameView == null) {
        break missingId;
      }

      id = R.id.folder_img;
      TextAwesome folderImg = ViewBindings.findChildViewById(rootView, id);
      if (folderImg == null) {
        break missingId;
      }

      id = R.id.govIcon;
      TextAwesome govIcon = ViewBindings.findChildViewById(rootView, id);
      if (govIcon == null) {
        break missingId;
      }

      id = R.id.img_layout;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.play_image;
      TextAwesome playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sub_wiki_count;
      TextView subWikiCount = ViewBindings.findChildViewById(rootView, id);
      if (subWikiCount == null) {
        break missingId;
      }

      return new FileTiitleLayoutBinding((RelativeLayout) rootView, divider, docTitleLayout,
          dotTxt, fileNameView, fileParentNameView, folderImg, govIcon, imgLayout, playImage,
          profileImg, progressView, subWikiCount);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
