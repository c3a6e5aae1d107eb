/*
 * Wraps the views of the idea_campaign_fragment layout so callers reach each child through a typed
 * final field instead of repeated lookups. Callers use one of the two inflate methods, which build
 * the view tree and pass its root to bind, or they call bind directly on a tree that already
 * exists. bind looks up 22 required child ids in a fixed order. It either returns a binding with
 * every field set or throws an exception naming the first id it could not find. After construction
 * the object only holds references and never changes them.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.MultiSwipeRefreshLayout;
import com.ms.engage.widget.NestedWebView;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

import im.ene.toro.widget.Container;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class IdeaCampaignFragmentBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts the view it receives to RelativeLayout, so a root
   * of another type fails with ClassCastException before this is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is a child found under the root by id, assigned once in the constructor and
   * never reassigned.
   */
  @NonNull
  public final Container attachmentGalleryWithImgRepository;

  @NonNull
  public final LinearLayout attachmentGalleryWithNoRepository;

  @NonNull
  public final LinearLayout attachmentGalleryWithRepository;

  @NonNull
  public final LinearLayout attachmentsLayout;

  @NonNull
  public final TextAwesome commentBtn;

  @NonNull
  public final TextView commentCountTxt;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final EmptyRecyclerView commentList;

  @NonNull
  public final RelativeLayout commentProgressBar;

  @NonNull
  public final RelativeLayout fileReferences;

  @NonNull
  public final ImageView fileReferencesSeperator;

  @NonNull
  public final ImageView fileReferencesSeperator1;

  @NonNull
  public final NestedScrollView ideaScrollView;

  @NonNull
  public final NestedWebView ideaWebView;

  @NonNull
  public final RelativeLayout imgFileAttachments;

  @NonNull
  public final FrameLayout layoutCustomViewContainer;

  @NonNull
  public final MultiSwipeRefreshLayout mSwipeView;

  @NonNull
  public final RelativeLayout normalAttachmentView;

  @NonNull
  public final RelativeLayout progressLoading;

  @NonNull
  public final RelativeLayout progressLoadingWeb;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final RelativeLayout viewCountLayout;

  /**
   * Takes the root and the 22 children in the same order bind looks them up, and stores them
   * without checks, since bind throws before reaching this call if any lookup failed.
   */
  private IdeaCampaignFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Container attachmentGalleryWithImgRepository,
      @NonNull LinearLayout attachmentGalleryWithNoRepository,
      @NonNull LinearLayout attachmentGalleryWithRepository, @NonNull LinearLayout attachmentsLayout,
      @NonNull TextAwesome commentBtn, @NonNull TextView commentCountTxt,
      @NonNull RelativeLayout commentLayout, @NonNull EmptyRecyclerView commentList,
      @NonNull RelativeLayout commentProgressBar, @NonNull RelativeLayout fileReferences,
      @NonNull ImageView fileReferencesSeperator, @NonNull ImageView fileReferencesSeperator1,
      @NonNull NestedScrollView ideaScrollView, @NonNull NestedWebView ideaWebView,
      @NonNull RelativeLayout imgFileAttachments, @NonNull FrameLayout layoutCustomViewContainer,
      @NonNull MultiSwipeRefreshLayout mSwipeView, @NonNull RelativeLayout normalAttachmentView,
      @NonNull RelativeLayout progressLoading, @NonNull RelativeLayout progressLoadingWeb,
      @NonNull TextView viewCount, @NonNull RelativeLayout viewCountLayout) {
    this.rootView = rootView;
    this.attachmentGalleryWithImgRepository = attachmentGalleryWithImgRepository;
    this.attachmentGalleryWithNoRepository = attachmentGalleryWithNoRepository;
    this.attachmentGalleryWithRepository = attachmentGalleryWithRepository;
    this.attachmentsLayout = attachmentsLayout;
    this.commentBtn = commentBtn;
    this.commentCountTxt = commentCountTxt;
    this.commentLayout = commentLayout;
    this.commentList = commentList;
    this.commentProgressBar = commentProgressBar;
    this.fileReferences = fileReferences;
    this.fileReferencesSeperator = fileReferencesSeperator;
    this.fileReferencesSeperator1 = fileReferencesSeperator1;
    this.ideaScrollView = ideaScrollView;
    this.ideaWebView = ideaWebView;
    this.imgFileAttachments = imgFileAttachments;
    this.layoutCustomViewContainer = layoutCustomViewContainer;
    this.mSwipeView = mSwipeView;
    this.normalAttachmentView = normalAttachmentView;
    this.progressLoading = progressLoading;
    this.progressLoadingWeb = progressLoadingWeb;
    this.viewCount = viewCount;
    this.viewCountLayout = viewCountLayout;
  }

  /**
   * Returns the root RelativeLayout stored at construction, typed more narrowly than the View that
   * ViewBinding requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are dropped and the view is left
   * detached for the caller to place.
   */
  @NonNull
  public static IdeaCampaignFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaCampaignFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from the parent while still returning the layout root; inflating with true would return the
    // parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.idea_campaign_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, as long as its root is a RelativeLayout that contains every
   * required id.
   */
  @NonNull
  public static IdeaCampaignFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so each call reports only
      // one missing id; if attachments_layout were absent, the first three lookups succeed, id is
      // set to R.id.attachments_layout, and the break skips every later lookup.
      id = R.id.attachment_gallery_with_img_repository;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when the id is absent; a view found under the id but of another class
      // fails with ClassCastException at this assignment rather than yielding null.
      Container attachmentGalleryWithImgRepository = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGalleryWithImgRepository == null) {
        break missingId;
      }

      id = R.id.attachment_gallery_with_no_repository;
      LinearLayout attachmentGalleryWithNoRepository = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGalleryWithNoRepository == null) {
        break missingId;
      }

      id = R.id.attachment_gallery_with_repository;
      LinearLayout attachmentGalleryWithRepository = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGalleryWithRepository == null) {
        break missingId;
      }

      id = R.id.attachments_layout;
      LinearLayout attachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsLayout == null) {
        break missingId;
      }

      id = R.id.commentBtn;
      TextAwesome commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.commentCountTxt;
      TextView commentCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTxt == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      RelativeLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.commentList;
      EmptyRecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.commentProgressBar;
      RelativeLayout commentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (commentProgressBar == null) {
        break missingId;
      }

      id = R.id.file_references;
      RelativeLayout fileReferences = ViewBindings.findChildViewById(rootView, id);
      if (fileReferences == null) {
        break missingId;
      }

      id = R.id.file_references_seperator;
      ImageView fileReferencesSeperator = ViewBindings.findChildViewById(rootView, id);
      if (fileReferencesSeperator == null) {
        break missingId;
      }

      id = R.id.file_references_seperator1;
      ImageView fileReferencesSeperator1 = ViewBindings.findChildViewById(rootView, id);
      if (fileReferencesSeperator1 == null) {
        break missingId;
      }

      id = R.id.idea_scroll_view;
      NestedScrollView ideaScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ideaScrollView == null) {
        break missingId;
      }

      id = R.id.idea_web_view;
      NestedWebView ideaWebView = ViewBindings.findChildViewById(rootView, id);
      if (ideaWebView == null) {
        break missingId;
      }

      id = R.id.img_file_attachments;
      RelativeLayout imgFileAttachments = ViewBindings.findChildViewById(rootView, id);
      if (imgFileAttachments == null) {
        break missingId;
      }

      id = R.id.layout_custom_view_container;
      FrameLayout layoutCustomViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomViewContainer == null) {
        break missingId;
      }

      id = R.id.mSwipeView;
      MultiSwipeRefreshLayout mSwipeView = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeView == null) {
        break missingId;
      }

      id = R.id.normal_attachment_view;
      RelativeLayout normalAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (normalAttachmentView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      RelativeLayout progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.progress_loading_web;
      RelativeLayout progressLoadingWeb = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingWeb == null) {
        break missingId;
      }

      id = R.id.viewCount;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.viewCountLayout;
      RelativeLayout viewCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCountLayout == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed; the cast assumes the layout root is a
      // RelativeLayout.
      return new IdeaCampaignFragmentBinding((RelativeLayout) rootView,
          attachmentGalleryWithImgRepository, attachmentGalleryWithNoRepository,
          attachmentGalleryWithRepository, attachmentsLayout, commentBtn, commentCountTxt,
          commentLayout, commentList, commentProgressBar, fileReferences, fileReferencesSeperator,
          fileReferencesSeperator1, ideaScrollView, ideaWebView, imgFileAttachments,
          layoutCustomViewContainer, mSwipeView, normalAttachmentView, progressLoading,
          progressLoadingWeb, viewCount, viewCountLayout);
    }
    // Runs only after a break, with id naming the missing view; getResourceName turns the integer
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so a layout that does not
    // match this class fails at bind time, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
