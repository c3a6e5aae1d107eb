/*
 * Inflates the doc_metadata_view layout and holds typed references to thirteen of its child views,
 * plus its LinearLayout root, so callers reach them through fields instead of repeated
 * findViewById calls. Both inflate overloads end in bind. bind looks up every required id in a
 * fixed order, then either builds an instance through the private constructor or throws, naming
 * the first id it could not find. An instance keeps no state beyond these final references, which
 * are set once in the constructor.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.EllipsizeTextView;

public final class DocMetadataViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and always the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout docTitleLayout;

  @NonNull
  public final TextView emptyTxt;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final EllipsizeTextView fileNameView;

  @NonNull
  public final TextView fileParentNameView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * found and checked for null before it is stored.
   */
  private DocMetadataViewBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout docTitleLayout, @NonNull TextView emptyTxt,
      @NonNull RelativeLayout emptyView, @NonNull EllipsizeTextView fileNameView,
      @NonNull TextView fileParentNameView, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout imgLayout, @NonNull LinearLayout listContainer,
      @NonNull SimpleDraweeView profileImg, @NonNull RelativeLayout progressBar,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.docTitleLayout = docTitleLayout;
    this.emptyTxt = emptyTxt;
    this.emptyView = emptyView;
    this.fileNameView = fileNameView;
    this.fileParentNameView = fileParentNameView;
    this.fragmentContainer = fragmentContainer;
    this.imgLayout = imgLayout;
    this.listContainer = listContainer;
    this.profileImg = profileImg;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use it as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocMetadataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back detached and the caller must add
    // it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocMetadataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. Attaching on the next line keeps the inflated root, not the parent, as the value
    // passed to bind.
    View root = inflater.inflate(R.layout.doc_metadata_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view whose tree holds this layout's ids, and the result wraps that same
   * view as its root.
   */
  @NonNull
  public static DocMetadataViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If both divider and toolbar are
      // absent, id still holds R.id.divider when the block is left, so only divider appears in the
      // message.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.doc_title_layout;
      RelativeLayout docTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (docTitleLayout == null) {
        break missingId;
      }

      id = R.id.emptyTxt;
      TextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_layout;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new DocMetadataViewBinding((LinearLayout) rootView, divider, docTitleLayout, emptyTxt,
          emptyView, fileNameView, fileParentNameView, fragmentContainer, imgLayout, listContainer,
          profileImg, progressBar, scrollView, toolbar);
    }
    // Turns the int id into its full resource name. A missing doc_title_layout, for example,
    // yields a string of the form package:id/doc_title_layout, which is easier to read in a crash
    // log than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps the @NonNull contract on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
