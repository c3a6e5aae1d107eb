/*
 * Binds the views of the idea_details layout to typed, final fields so callers can reach each one
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated view to bind directly. bind looks
 * up each required child by resource ID in a fixed order and stops at the first one that is
 * absent. It wraps the two included sub-layouts in their own binding objects, so one call also
 * yields the IdeaDetailsHeaderBinding and, through it, the IdeaVoteBtnBinding nested inside the
 * header. Once built, the object only holds references to views that belong to the hierarchy and
 * changes nothing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.widget.MultiSwipeRefreshLayout;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

import im.ene.toro.widget.Container;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an object exists.
 */
public final class IdeaDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated idea_details tree, returned by getRoot; bind casts it to RelativeLayout,
   * so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as the Container widget from the im.ene.toro library, so the view with this ID must be
   * that class or a subclass for bind to succeed.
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
  public final RecyclerView bottomListView;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * Bound from the ID bottomNavigation, which is a different resource from bottom_navigation
   * behind bottomNavigation1; mixing the two up gives a different view of a different type.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound from the ID bottom_navigation and required to be a CardView, unlike the RelativeLayout
   * in bottomNavigation.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CoordinatorLayout coLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds a ChatMessageLayoutBinding over the commentBottomLayout include rather than the raw
   * view, so that layout's children are reached through this object's fields.
   */
  @NonNull
  public final ChatMessageLayoutBinding commentBottomLayout;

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
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final RelativeLayout fileReferences;

  @NonNull
  public final ImageView fileReferencesSeperator;

  @NonNull
  public final ImageView fileReferencesSeperator1;

  @NonNull
  public final LinearLayout hashTagLayout;

  @NonNull
  public final View hashtagDivider;

  @NonNull
  public final ChipGroup hashtagList;

  @NonNull
  public final Toolbar headerBar;

  /**
   * Wraps the ideaHeader include in IdeaDetailsHeaderBinding, whose own bind requires that
   * include's root to be a RelativeLayout.
   */
  @NonNull
  public final IdeaDetailsHeaderBinding ideaHeader;

  @NonNull
  public final WebView ideaWebView;

  @NonNull
  public final RelativeLayout imgFileAttachments;

  @NonNull
  public final FrameLayout layoutCustomViewContainer;

  @NonNull
  public final RelativeLayout likeCommentPodcastLayout;

  @NonNull
  public final MultiSwipeRefreshLayout mSwipeView;

  @NonNull
  public final RelativeLayout normalAttachmentView;

  @NonNull
  public final RelativeLayout progressLoading;

  @NonNull
  public final RelativeLayout progressLoadingWeb;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView viewCount;

  /**
   * Only bind calls this, after every lookup has succeeded, and it only stores references with no
   * checks of its own. Several neighbouring parameters share a type, for example three
   * LinearLayouts in a row, so a swap in bind's argument list would still compile but would point
   * fields at the wrong views.
   */
  private IdeaDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Container attachmentGalleryWithImgRepository,
      @NonNull LinearLayout attachmentGalleryWithNoRepository,
      @NonNull LinearLayout attachmentGalleryWithRepository,
      @NonNull LinearLayout attachmentsLayout, @NonNull RecyclerView bottomListView,
      @NonNull BottomNavigationView bottomNav, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull CoordinatorLayout coLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ChatMessageLayoutBinding commentBottomLayout, @NonNull TextAwesome commentBtn,
      @NonNull TextView commentCountTxt, @NonNull RelativeLayout commentLayout,
      @NonNull EmptyRecyclerView commentList, @NonNull RelativeLayout commentProgressBar,
      @NonNull View divider2, @NonNull View divider3, @NonNull RelativeLayout fileReferences,
      @NonNull ImageView fileReferencesSeperator, @NonNull ImageView fileReferencesSeperator1,
      @NonNull LinearLayout hashTagLayout, @NonNull View hashtagDivider,
      @NonNull ChipGroup hashtagList, @NonNull Toolbar headerBar,
      @NonNull IdeaDetailsHeaderBinding ideaHeader, @NonNull WebView ideaWebView,
      @NonNull RelativeLayout imgFileAttachments, @NonNull FrameLayout layoutCustomViewContainer,
      @NonNull RelativeLayout likeCommentPodcastLayout,
      @NonNull MultiSwipeRefreshLayout mSwipeView, @NonNull RelativeLayout normalAttachmentView,
      @NonNull RelativeLayout progressLoading, @NonNull RelativeLayout progressLoadingWeb,
      @NonNull NestedScrollView scroller, @NonNull View separatorView,
      @NonNull TextView viewCount) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.attachmentGalleryWithImgRepository = attachmentGalleryWithImgRepository;
    this.attachmentGalleryWithNoRepository = attachmentGalleryWithNoRepository;
    this.attachmentGalleryWithRepository = attachmentGalleryWithRepository;
    this.attachmentsLayout = attachmentsLayout;
    this.bottomListView = bottomListView;
    this.bottomNav = bottomNav;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.commentBottomLayout = commentBottomLayout;
    this.commentBtn = commentBtn;
    this.commentCountTxt = commentCountTxt;
    this.commentLayout = commentLayout;
    this.commentList = commentList;
    this.commentProgressBar = commentProgressBar;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.fileReferences = fileReferences;
    this.fileReferencesSeperator = fileReferencesSeperator;
    this.fileReferencesSeperator1 = fileReferencesSeperator1;
    this.hashTagLayout = hashTagLayout;
    this.hashtagDivider = hashtagDivider;
    this.hashtagList = hashtagList;
    this.headerBar = headerBar;
    this.ideaHeader = ideaHeader;
    this.ideaWebView = ideaWebView;
    this.imgFileAttachments = imgFileAttachments;
    this.layoutCustomViewContainer = layoutCustomViewContainer;
    this.likeCommentPodcastLayout = likeCommentPodcastLayout;
    this.mSwipeView = mSwipeView;
    this.normalAttachmentView = normalAttachmentView;
    this.progressLoading = progressLoading;
    this.progressLoadingWeb = progressLoadingWeb;
    this.scroller = scroller;
    this.separatorView = separatorView;
    this.viewCount = viewCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates idea_details, optionally adds it to parent, then binds it. When attachToParent is
   * true, parent must be non-null.
   */
  @NonNull
  public static IdeaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for parent's type
    // without attaching. Attaching in a separate step keeps the returned view the inflated root,
    // because LayoutInflater.inflate returns the parent instead when it attaches.
    View root = inflater.inflate(com.ms.engage.R.layout.idea_details, parent, false);
    if (attachToParent) {
      // Runs before bind, so the binding is built over a view that is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView and builds the binding, or throws
   * NullPointerException naming the first missing ID. For example, if appBar is found but
   * attachment_gallery_with_img_repository is not, id holds the latter when the block is left,
   * that name is reported, and no later view is checked.
   */
  @NonNull
  public static IdeaDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID of the failed lookup can still be read after
    // break.
    int id;
    // Labeled block used as a single failure exit: any break jumps past the return to the error
    // path, and finishing every lookup returns from inside it, so code after the block runs only
    // when a view is missing.
    missingId: {
      // Each ID is stored in id before its lookup, and that is what lets the error path report the
      // right resource.
      id = com.ms.engage.R.id.appBar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The result is cast to the declared type, so a view with the right ID but the wrong
      // class throws ClassCastException instead of taking the break.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.attachment_gallery_with_img_repository;
      Container attachmentGalleryWithImgRepository = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGalleryWithImgRepository == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.attachment_gallery_with_no_repository;
      LinearLayout attachmentGalleryWithNoRepository = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGalleryWithNoRepository == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.attachment_gallery_with_repository;
      LinearLayout attachmentGalleryWithRepository = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGalleryWithRepository == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.attachments_layout;
      LinearLayout attachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsLayout == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // bottom_navigation is a separate ID from bottomNavigation just above.
      id = com.ms.engage.R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.co_layout;
      CoordinatorLayout coLayout = ViewBindings.findChildViewById(rootView, id);
      if (coLayout == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.commentBottomLayout;
      // The include is first found as a plain View, so its absence is reported like any other
      // missing view.
      View commentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomLayout == null) {
        break missingId;
      }
      // Only after the include is found does ChatMessageLayoutBinding.bind check the include's own
      // children, and it can throw its own missing-ID error from there.
      ChatMessageLayoutBinding binding_commentBottomLayout = ChatMessageLayoutBinding.bind(commentBottomLayout);

      id = com.ms.engage.R.id.commentBtn;
      TextAwesome commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.commentCountTxt;
      TextView commentCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTxt == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.commentLayout;
      RelativeLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.commentList;
      EmptyRecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.commentProgressBar;
      RelativeLayout commentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (commentProgressBar == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.file_references;
      RelativeLayout fileReferences = ViewBindings.findChildViewById(rootView, id);
      if (fileReferences == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.file_references_seperator;
      ImageView fileReferencesSeperator = ViewBindings.findChildViewById(rootView, id);
      if (fileReferencesSeperator == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.file_references_seperator1;
      ImageView fileReferencesSeperator1 = ViewBindings.findChildViewById(rootView, id);
      if (fileReferencesSeperator1 == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.hashTagLayout;
      LinearLayout hashTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (hashTagLayout == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.hashtagDivider;
      View hashtagDivider = ViewBindings.findChildViewById(rootView, id);
      if (hashtagDivider == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.hashtagList;
      ChipGroup hashtagList = ViewBindings.findChildViewById(rootView, id);
      if (hashtagList == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.ideaHeader;
      // Looked up as a plain View first, for the same reason as commentBottomLayout.
      View ideaHeader = ViewBindings.findChildViewById(rootView, id);
      if (ideaHeader == null) {
        break missingId;
      }
      // IdeaDetailsHeaderBinding.bind casts this include's root to RelativeLayout and binds
      // IdeaVoteBtnBinding inside it, so failures from either surface here.
      IdeaDetailsHeaderBinding binding_ideaHeader = IdeaDetailsHeaderBinding.bind(ideaHeader);

      id = com.ms.engage.R.id.idea_web_view;
      WebView ideaWebView = ViewBindings.findChildViewById(rootView, id);
      if (ideaWebView == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.img_file_attachments;
      RelativeLayout imgFileAttachments = ViewBindings.findChildViewById(rootView, id);
      if (imgFileAttachments == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.layout_custom_view_container;
      FrameLayout layoutCustomViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomViewContainer == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.likeCommentPodcastLayout;
      RelativeLayout likeCommentPodcastLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentPodcastLayout == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.mSwipeView;
      MultiSwipeRefreshLayout mSwipeView = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeView == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.normal_attachment_view;
      RelativeLayout normalAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (normalAttachmentView == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.progress_loading;
      RelativeLayout progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.progress_loading_web;
      RelativeLayout progressLoadingWeb = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingWeb == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.viewCount;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast here, so a root that is not a
      // RelativeLayout throws ClassCastException even though all children were found. The
      // arguments follow constructor order, with the two nested bindings passed in place of their
      // raw include views.
      return new IdeaDetailsBinding((RelativeLayout) rootView, appBar,
          attachmentGalleryWithImgRepository, attachmentGalleryWithNoRepository,
          attachmentGalleryWithRepository, attachmentsLayout, bottomListView, bottomNav,
          bottomNavigation, bottomNavigation1, coLayout, collapsingToolbar,
          binding_commentBottomLayout, commentBtn, commentCountTxt, commentLayout, commentList,
          commentProgressBar, divider2, divider3, fileReferences, fileReferencesSeperator,
          fileReferencesSeperator1, hashTagLayout, hashtagDivider, hashtagList, headerBar,
          binding_ideaHeader, ideaWebView, imgFileAttachments, layoutCustomViewContainer,
          likeCommentPodcastLayout, mSwipeView, normalAttachmentView, progressLoading,
          progressLoadingWeb, scroller, separatorView, viewCount);
    }
    // Reached only through break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; later views are never checked, so fixing one ID can
    // reveal the next one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
