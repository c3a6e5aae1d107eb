/*
 * Binds the image_page_view_item layout, whose FrameLayout root holds a gif_icon text view, a
 * progress bar, a title and two image views of different widget classes. bind checks gif_icon
 * first, then takes the root itself as imageFrame, then looks up the other four children. If any
 * child is absent, bind throws an exception naming its id. Both inflate overloads end in bind, so
 * every public field of a returned instance is set.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.ZoomableDraweeView;
import com.ms.engage.widget.zoomdraweeview.PhotoDraweeView;

public final class ImagePageViewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView gifIcon;

  /**
   * Points at the root FrameLayout itself, so imageFrame and getRoot() return the same view.
   */
  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final TextView imageTitle;

  /**
   * imageView and photoImageView are both required, so bind fails if either is missing even though
   * only their ids tell them apart in the layout.
   */
  @NonNull
  public final ZoomableDraweeView imageView;

  @NonNull
  public final PhotoDraweeView photoImageView;

  private ImagePageViewItemBinding(@NonNull FrameLayout rootView, @NonNull TextView gifIcon,
      @NonNull FrameLayout imageFrame, @NonNull ProgressBar imageProgressBar,
      @NonNull TextView imageTitle, @NonNull ZoomableDraweeView imageView,
      @NonNull PhotoDraweeView photoImageView) {
    this.rootView = rootView;
    this.gifIcon = gifIcon;
    this.imageFrame = imageFrame;
    this.imageProgressBar = imageProgressBar;
    this.imageTitle = imageTitle;
    this.imageView = imageView;
    this.photoImageView = photoImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePageViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePageViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the FrameLayout root, which bind casts.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.image_page_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePageViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gif_icon;
      TextView gifIcon = ViewBindings.findChildViewById(rootView, id);
      if (gifIcon == null) {
        break missingId;
      }

      // The cast comes after the gif_icon check. If gif_icon is missing, the missing-view
      // exception is thrown before a root of another type could fail with ClassCastException.
      FrameLayout imageFrame = (FrameLayout) rootView;

      id = R.id.image_progress_bar;
      ProgressBar imageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressBar == null) {
        break missingId;
      }

      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      // If gif_icon, the progress bar and the title are found but image_view is not, id holds
      // R.id.image_view at the break and the message names it.
      id = R.id.image_view;
      ZoomableDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      PhotoDraweeView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as imageFrame.
      return new ImagePageViewItemBinding((FrameLayout) rootView, gifIcon, imageFrame,
          imageProgressBar, imageTitle, imageView, photoImageView);
    }
    // Reached only through a break. The stored id is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
