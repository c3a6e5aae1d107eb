/*
 * Binds the gallery layout's LinearLayout root and ten required descendant views to final fields.
 * inflate builds the view tree from R.layout.gallery and passes it to bind. bind looks up every ID
 * in a fixed order and either returns a fully populated binding or throws on the first ID it
 * cannot find. The private constructor sets each field once.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;

public final class GalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final HeaderBar galleryHeaderLayout;

  @NonNull
  public final GridView gridGallery;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final TextView photoLayout;

  @NonNull
  public final TextView photoSelectorDivider;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView videoLayout;

  @NonNull
  public final TextView videoSelectorDivider;

  /**
   * Only bind calls this constructor, and only after all ten lookups have returned non-null views,
   * so none of these fields is ever null.
   */
  private GalleryBinding(@NonNull LinearLayout rootView, @NonNull ImageView cameraIcon,
      @NonNull TextView emptyText, @NonNull HeaderBar galleryHeaderLayout,
      @NonNull GridView gridGallery, @NonNull LinearLayout llBottomContainer,
      @NonNull TextView photoLayout, @NonNull TextView photoSelectorDivider,
      @NonNull LinearLayout tabLayout, @NonNull TextView videoLayout,
      @NonNull TextView videoSelectorDivider) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.emptyText = emptyText;
    this.galleryHeaderLayout = galleryHeaderLayout;
    this.gridGallery = gridGallery;
    this.llBottomContainer = llBottomContainer;
    this.photoLayout = photoLayout;
    this.photoSelectorDivider = photoSelectorDivider;
    this.tabLayout = tabLayout;
    this.videoLayout = videoLayout;
    this.videoSelectorDivider = videoSelectorDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no container-derived layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params. Attaching is done
    // separately below, and that step requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. Reaching
    // the return inside means every view was found.
    missingId: {
      id = R.id.camera_icon;
      // Each lookup searches the views below rootView for the ID and returns null when nothing
      // matches. For example, if camera_icon is found but empty_text is not, the block exits with
      // id equal to R.id.empty_text, and the eight later IDs are never searched.
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.gallery_header_layout;
      HeaderBar galleryHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryHeaderLayout == null) {
        break missingId;
      }

      id = R.id.gridGallery;
      GridView gridGallery = ViewBindings.findChildViewById(rootView, id);
      if (gridGallery == null) {
        break missingId;
      }

      id = R.id.llBottomContainer;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      TextView photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.photo_selector_divider;
      TextView photoSelectorDivider = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectorDivider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.video_layout;
      TextView videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_selector_divider;
      TextView videoSelectorDivider = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectorDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new GalleryBinding((LinearLayout) rootView, cameraIcon, emptyText, galleryHeaderLayout,
          gridGallery, llBottomContainer, photoLayout, photoSelectorDivider, tabLayout, videoLayout,
          videoSelectorDivider);
    }
    // getResourceName turns the numeric id left by the failed step into its full resource name.
    // The exception message then names the entry, such as id/empty_text, rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
