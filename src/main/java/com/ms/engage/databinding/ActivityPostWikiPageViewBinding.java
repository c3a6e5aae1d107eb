/*
 * Holds typed references to the views of the activity_post_wiki_page_view layout so callers avoid
 * repeated ID lookups. The flow runs inflate, then bind, then the private constructor: inflate
 * builds the view tree, bind looks up every required child by ID and checks it, and the
 * constructor stores the results in final fields. Two included sub-layouts are wrapped in their
 * own binding objects rather than stored as plain views. If any required ID is absent, bind throws
 * a NullPointerException naming that ID, and no binding object is returned.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ms.engage.R;

import im.ene.toro.widget.Container;

/**
 * Instances can only be obtained through bind or one of the inflate methods, because the
 * constructor is private; every public field therefore refers to a view that bind has already
 * found under the root.
 */
public final class ActivityPostWikiPageViewBinding implements ViewBinding {
  /**
   * The root view given to bind, kept as a CoordinatorLayout because bind casts it to that type;
   * it is exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button ackPostBtn;

  @NonNull
  public final LinearLayout ackPostLayout;

  @NonNull
  public final TextView alertTxt;

  @NonNull
  public final TextView announcementTxt;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView archiveView;

  /**
   * Typed as the im.ene.toro Container widget, so the layout must declare that exact class under
   * this ID or the assignment in bind fails with a ClassCastException.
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

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound to R.id.bottom_navigation, a different ID from R.id.bottomNavigation behind the
   * bottomNavigation field; the trailing 1 keeps the two field names apart, and the two fields
   * hold different widget types.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final TextView createdBy;

  @NonNull
  public final LinearLayout creatorName;

  /**
   * Typed as the base View, so only View methods are available on it without a cast; the same
   * holds for separatorView, separatorView3 and spacer.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout fileReferences;

  @NonNull
  public final ImageView fileReferencesSeperator;

  @NonNull
  public final ImageView fileReferencesSeperator1;

  @NonNull
  public final RelativeLayout imgFileAttachments;

  @NonNull
  public final FrameLayout layoutCustomViewContainer;

  @NonNull
  public final LinearLayout lytFooter;

  @NonNull
  public final LinearLayout mustReadLayout;

  @NonNull
  public final TextView mustreadTxt;

  @NonNull
  public final RelativeLayout normalAttachmentView;

  @NonNull
  public final WebView pageWebView;

  @NonNull
  public final RelativeLayout playerView;

  @NonNull
  public final TextView postAlertTxt;

  @NonNull
  public final TextView postShortDesc;

  @NonNull
  public final TextView postSummaryLabel;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final SimpleDraweeView profileImg;

  /**
   * Holds the RelativeLayout found under R.id.progressBar; the actual ProgressBar widget is the
   * progressBarLayout field below, so go by the declared types rather than the names.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final ProgressBar progressBarLayout;

  @NonNull
  public final Button requestChanges;

  @NonNull
  public final RelativeLayout reviewBtnLayout;

  @NonNull
  public final Button reviewComplete;

  @NonNull
  public final FrameLayout reviewContainer;

  @NonNull
  public final CardView reviewPostInfo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final View separatorView3;

  @NonNull
  public final View spacer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final Toolbar toolBar;

  /**
   * A nested binding object rather than a view; reach the views of the included translation layout
   * through its fields, and reach its root through its getRoot.
   */
  @NonNull
  public final SeeTranslationViewLayoutBinding transLayout;

  @NonNull
  public final RelativeLayout userProfile;

  /**
   * Also a nested binding, created in bind from the view found under
   * R.id.wiki_reaction_view_layout, so its inner views are reached through this object.
   */
  @NonNull
  public final WikiReactionsLayoutBinding wikiReactionViewLayout;

  /**
   * Called only from bind, and only after every lookup has returned non-null, so each argument
   * meets its NonNull annotation; the parameters follow the same order as the fields and as the
   * argument list built in bind.
   */
  private ActivityPostWikiPageViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button ackPostBtn, @NonNull LinearLayout ackPostLayout, @NonNull TextView alertTxt,
      @NonNull TextView announcementTxt, @NonNull AppBarLayout appbar,
      @NonNull TextView archiveView, @NonNull Container attachmentGalleryWithImgRepository,
      @NonNull LinearLayout attachmentGalleryWithNoRepository,
      @NonNull LinearLayout attachmentGalleryWithRepository,
      @NonNull LinearLayout attachmentsLayout, @NonNull RecyclerView bottomListView,
      @NonNull BottomNavigationView bottomNav, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView createdAt, @NonNull TextView createdBy,
      @NonNull LinearLayout creatorName, @NonNull View divider,
      @NonNull RelativeLayout fileReferences, @NonNull ImageView fileReferencesSeperator,
      @NonNull ImageView fileReferencesSeperator1, @NonNull RelativeLayout imgFileAttachments,
      @NonNull FrameLayout layoutCustomViewContainer, @NonNull LinearLayout lytFooter,
      @NonNull LinearLayout mustReadLayout, @NonNull TextView mustreadTxt,
      @NonNull RelativeLayout normalAttachmentView, @NonNull WebView pageWebView,
      @NonNull RelativeLayout playerView, @NonNull TextView postAlertTxt,
      @NonNull TextView postShortDesc, @NonNull TextView postSummaryLabel,
      @NonNull TextView postTitle, @NonNull SimpleDraweeView profileImg,
      @NonNull RelativeLayout progressBar, @NonNull ProgressBar progressBarLayout,
      @NonNull Button requestChanges, @NonNull RelativeLayout reviewBtnLayout,
      @NonNull Button reviewComplete, @NonNull FrameLayout reviewContainer,
      @NonNull CardView reviewPostInfo, @NonNull NestedScrollView scrollView,
      @NonNull View separatorView, @NonNull View separatorView3, @NonNull View spacer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout titleLayout,
      @NonNull Toolbar toolBar, @NonNull SeeTranslationViewLayoutBinding transLayout,
      @NonNull RelativeLayout userProfile,
      @NonNull WikiReactionsLayoutBinding wikiReactionViewLayout) {
    // Each reference is stored once in a final field, so a binding object keeps pointing at the
    // same views for its whole life; re-inflating the layout requires a new binding.
    this.rootView = rootView;
    this.ackPostBtn = ackPostBtn;
    this.ackPostLayout = ackPostLayout;
    this.alertTxt = alertTxt;
    this.announcementTxt = announcementTxt;
    this.appbar = appbar;
    this.archiveView = archiveView;
    this.attachmentGalleryWithImgRepository = attachmentGalleryWithImgRepository;
    this.attachmentGalleryWithNoRepository = attachmentGalleryWithNoRepository;
    this.attachmentGalleryWithRepository = attachmentGalleryWithRepository;
    this.attachmentsLayout = attachmentsLayout;
    this.bottomListView = bottomListView;
    this.bottomNav = bottomNav;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.collapsingToolbar = collapsingToolbar;
    this.createdAt = createdAt;
    this.createdBy = createdBy;
    this.creatorName = creatorName;
    this.divider = divider;
    this.fileReferences = fileReferences;
    this.fileReferencesSeperator = fileReferencesSeperator;
    this.fileReferencesSeperator1 = fileReferencesSeperator1;
    this.imgFileAttachments = imgFileAttachments;
    this.layoutCustomViewContainer = layoutCustomViewContainer;
    this.lytFooter = lytFooter;
    this.mustReadLayout = mustReadLayout;
    this.mustreadTxt = mustreadTxt;
    this.normalAttachmentView = normalAttachmentView;
    this.pageWebView = pageWebView;
    this.playerView = playerView;
    this.postAlertTxt = postAlertTxt;
    this.postShortDesc = postShortDesc;
    this.postSummaryLabel = postSummaryLabel;
    this.postTitle = postTitle;
    this.profileImg = profileImg;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.requestChanges = requestChanges;
    this.reviewBtnLayout = reviewBtnLayout;
    this.reviewComplete = reviewComplete;
    this.reviewContainer = reviewContainer;
    this.reviewPostInfo = reviewPostInfo;
    this.scrollView = scrollView;
    this.separatorView = separatorView;
    this.separatorView3 = separatorView3;
    this.spacer = spacer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleLayout = titleLayout;
    this.toolBar = toolBar;
    this.transLayout = transLayout;
    this.userProfile = userProfile;
    this.wikiReactionViewLayout = wikiReactionViewLayout;
  }

  /**
   * Narrows the ViewBinding return type from View to CoordinatorLayout, so callers can use
   * CoordinatorLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new tree is left unattached and layout parameters on
   * the layout's root element are not resolved against any parent.
   */
  @NonNull
  public static ActivityPostWikiPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise the addView call below throws
   * a NullPointerException.
   */
  @NonNull
  public static ActivityPostWikiPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, because with true LayoutInflater
    // returns the parent instead of the inflated root, and bind needs the inflated root; the
    // parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_post_wiki_page_view, parent, false);
    // Attaching here, after inflation, gives the same end state as letting the inflater attach,
    // while keeping the return value of inflate as the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may still throw after the root has been added to parent, leaving the root attached even
    // though no binding is returned.
    return bind(root);
  }

  /**
   * Checks IDs one at a time in a fixed order and stops at the first one that is missing, so at
   * most one missing ID is ever reported, even if several are absent.
   */
  @NonNull
  public static ActivityPostWikiPageViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds the ID that was not found,
    // and the code after the block uses it to build the message.
    int id;
    // A labeled block: each break skips straight past the constructor call to the throw after the
    // block, and the only normal exit from the block is the return.
    missingId: {
      id = R.id.ackPostBtn;
      // The generic return type is taken from the assigned variable, so a view of the wrong class
      // under this ID causes a ClassCastException at this assignment instead of the missing-ID
      // exception.
      Button ackPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (ackPostBtn == null) {
        break missingId;
      }

      id = R.id.ackPostLayout;
      LinearLayout ackPostLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackPostLayout == null) {
        break missingId;
      }

      id = R.id.alert_txt;
      TextView alertTxt = ViewBindings.findChildViewById(rootView, id);
      if (alertTxt == null) {
        break missingId;
      }

      id = R.id.announcement_txt;
      TextView announcementTxt = ViewBindings.findChildViewById(rootView, id);
      if (announcementTxt == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.archive_view;
      TextView archiveView = ViewBindings.findChildViewById(rootView, id);
      if (archiveView == null) {
        break missingId;
      }

      id = R.id.attachment_gallery_with_img_repository;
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

      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // Together with the lookup of R.id.bottom_navigation below, this requires both IDs to exist
      // in the layout; if either one is removed, bind throws.
      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.created_at;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.created_by;
      TextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.creatorName;
      LinearLayout creatorName = ViewBindings.findChildViewById(rootView, id);
      if (creatorName == null) {
        break missingId;
      }

      // Any View subclass under this ID satisfies the assignment, because the variable is declared
      // as the base View type.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.lyt_footer;
      LinearLayout lytFooter = ViewBindings.findChildViewById(rootView, id);
      if (lytFooter == null) {
        break missingId;
      }

      id = R.id.must_read_layout;
      LinearLayout mustReadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mustReadLayout == null) {
        break missingId;
      }

      id = R.id.mustread_txt;
      TextView mustreadTxt = ViewBindings.findChildViewById(rootView, id);
      if (mustreadTxt == null) {
        break missingId;
      }

      id = R.id.normal_attachment_view;
      RelativeLayout normalAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (normalAttachmentView == null) {
        break missingId;
      }

      id = R.id.pageWebView;
      WebView pageWebView = ViewBindings.findChildViewById(rootView, id);
      if (pageWebView == null) {
        break missingId;
      }

      id = R.id.player_view;
      RelativeLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.post_alert_txt;
      TextView postAlertTxt = ViewBindings.findChildViewById(rootView, id);
      if (postAlertTxt == null) {
        break missingId;
      }

      id = R.id.post_short_desc;
      TextView postShortDesc = ViewBindings.findChildViewById(rootView, id);
      if (postShortDesc == null) {
        break missingId;
      }

      id = R.id.postSummaryLabel;
      TextView postSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (postSummaryLabel == null) {
        break missingId;
      }

      id = R.id.postTitle;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      // Expects a RelativeLayout under R.id.progressBar; a real ProgressBar under this ID would
      // fail the cast, and the ProgressBar is looked up separately under R.id.progressBarLayout.
      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      ProgressBar progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.request_changes;
      Button requestChanges = ViewBindings.findChildViewById(rootView, id);
      if (requestChanges == null) {
        break missingId;
      }

      id = R.id.review_btn_layout;
      RelativeLayout reviewBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewBtnLayout == null) {
        break missingId;
      }

      id = R.id.review_complete;
      Button reviewComplete = ViewBindings.findChildViewById(rootView, id);
      if (reviewComplete == null) {
        break missingId;
      }

      id = R.id.review_container;
      FrameLayout reviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewContainer == null) {
        break missingId;
      }

      id = R.id.review_post_info;
      CardView reviewPostInfo = ViewBindings.findChildViewById(rootView, id);
      if (reviewPostInfo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.separator_view3;
      View separatorView3 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView3 == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Found as a plain View, because it is only the root of an included layout that is handed to
      // that layout's own binding class on the next step.
      id = R.id.trans_layout;
      View transLayout = ViewBindings.findChildViewById(rootView, id);
      if (transLayout == null) {
        break missingId;
      }
      // The nested binding is created right away, before the remaining lookups, so it is built and
      // then dropped if a later ID such as R.id.user_profile turns out to be missing.
      SeeTranslationViewLayoutBinding binding_transLayout = SeeTranslationViewLayoutBinding.bind(transLayout);

      id = R.id.user_profile;
      RelativeLayout userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      // The included reactions layout is handled the same way as trans_layout: looked up as a
      // plain View, checked for null, then wrapped in its own binding.
      id = R.id.wiki_reaction_view_layout;
      View wikiReactionViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (wikiReactionViewLayout == null) {
        break missingId;
      }
      // This is the last lookup, so reaching the constructor call below means that all required
      // IDs in the list were found.
      WikiReactionsLayoutBinding binding_wikiReactionViewLayout = WikiReactionsLayoutBinding.bind(wikiReactionViewLayout);

      // The cast of rootView to CoordinatorLayout happens only after all lookups succeed; a root
      // of any other type throws a ClassCastException here instead of the missing-ID exception.
      return new ActivityPostWikiPageViewBinding((CoordinatorLayout) rootView, ackPostBtn,
          ackPostLayout, alertTxt, announcementTxt, appbar, archiveView,
          attachmentGalleryWithImgRepository, attachmentGalleryWithNoRepository,
          attachmentGalleryWithRepository, attachmentsLayout, bottomListView, bottomNav,
          bottomNavigation, bottomNavigation1, collapsingToolbar, createdAt, createdBy, creatorName,
          divider, fileReferences, fileReferencesSeperator, fileReferencesSeperator1,
          imgFileAttachments, layoutCustomViewContainer, lytFooter, mustReadLayout, mustreadTxt,
          normalAttachmentView, pageWebView, playerView, postAlertTxt, postShortDesc,
          postSummaryLabel, postTitle, profileImg, progressBar, progressBarLayout, requestChanges,
          reviewBtnLayout, reviewComplete, reviewContainer, reviewPostInfo, scrollView,
          separatorView, separatorView3, spacer, swipeRefreshLayout, titleLayout, toolBar,
          binding_transLayout, userProfile, binding_wikiReactionViewLayout);
    }
    // Turns the numeric ID left in id into its resource name. For example, if the lookup of
    // R.id.appbar returned null, id still equals R.id.appbar, and the message ends with that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch it by type will not see it as a
    // resource error; the message is the only place that names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
