/*
 * Binds the views of the review_post_fragment layout to typed fields, so callers can reach each
 * child without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind, which finds each required child by id under that root. Any child the root lacks makes
 * bind throw instead of returning a half-filled object. The fields are final and set once by the
 * private constructor, so a binding always reflects the one view tree it was built from. A nested
 * binding for an included play-button layout is held alongside the plain views.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

/**
 * Holds one reference per required child of a NestedScrollView root; every instance comes from
 * bind, so each field is non-null once construction finishes.
 */
public final class ReviewPostFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which keeps the view's type as NestedScrollView
   * rather than the plain View the interface asks for.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView announcementExpiry;

  @NonNull
  public final TextView announcementLabel;

  @NonNull
  public final RelativeLayout announcementLayout;

  @NonNull
  public final TextAwesome announcementTick;

  @NonNull
  public final TextView archiveDate;

  @NonNull
  public final TextView archiveLabel;

  @NonNull
  public final RelativeLayout archiveLayout;

  @NonNull
  public final TextAwesome archiveTick;

  @NonNull
  public final TextView autoArchiveLabel;

  @NonNull
  public final SimpleDraweeView bannerImage;

  @NonNull
  public final TextView bannerLabel;

  @NonNull
  public final LinearLayout bannerTitleColor;

  @NonNull
  public final TextView bannerTitleColorLabel;

  @NonNull
  public final LinearLayout bannerTitleColorLayout;

  @NonNull
  public final TextView bannerTitleLabel;

  @NonNull
  public final RelativeLayout bannerTitleLayout;

  @NonNull
  public final TextAwesome bannerTitleTick;

  @NonNull
  public final TextAwesome commentTick;

  /**
   * Unlike the other fields, this holds a child binding, not a view; reach the included layout's
   * own children through it.
   */
  @NonNull
  public final FeaturedImagePlayButtonLayoutBinding featureImagePlayBtn;

  @NonNull
  public final SimpleDraweeView featuredImage;

  @NonNull
  public final TextView featuredImageTitle;

  @NonNull
  public final LinearLayout mustReadLayout;

  @NonNull
  public final TextAwesome mustReadTick;

  @NonNull
  public final ProgressBar picProgressBar;

  @NonNull
  public final TextView postAudienceName;

  @NonNull
  public final TextView postAudienceTitle;

  @NonNull
  public final LinearLayout postCommentLayout;

  @NonNull
  public final TextView postSetingsLabel;

  @NonNull
  public final TextView postTileTextView;

  @NonNull
  public final TextView scheduleDate;

  @NonNull
  public final TextView scheduleLabel;

  @NonNull
  public final RelativeLayout scheduleLayout;

  @NonNull
  public final TextAwesome scheduleTick;

  @NonNull
  public final LinearLayout storyBanner;

  @NonNull
  public final RelativeLayout storyBannerLayout;

  @NonNull
  public final TextView storyLabel;

  @NonNull
  public final TextView storySetingsLabel;

  @NonNull
  public final TextAwesome storyTick;

  @NonNull
  public final LinearLayout voiceEnabledLayout;

  @NonNull
  public final TextAwesome voiceEnabledTick;

  /**
   * Private so the null checks in bind cannot be skipped; arguments arrive in the same order bind
   * looks them up.
   */
  private ReviewPostFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView announcementExpiry, @NonNull TextView announcementLabel,
      @NonNull RelativeLayout announcementLayout, @NonNull TextAwesome announcementTick,
      @NonNull TextView archiveDate, @NonNull TextView archiveLabel,
      @NonNull RelativeLayout archiveLayout, @NonNull TextAwesome archiveTick,
      @NonNull TextView autoArchiveLabel, @NonNull SimpleDraweeView bannerImage,
      @NonNull TextView bannerLabel, @NonNull LinearLayout bannerTitleColor,
      @NonNull TextView bannerTitleColorLabel, @NonNull LinearLayout bannerTitleColorLayout,
      @NonNull TextView bannerTitleLabel, @NonNull RelativeLayout bannerTitleLayout,
      @NonNull TextAwesome bannerTitleTick, @NonNull TextAwesome commentTick,
      @NonNull FeaturedImagePlayButtonLayoutBinding featureImagePlayBtn,
      @NonNull SimpleDraweeView featuredImage, @NonNull TextView featuredImageTitle,
      @NonNull LinearLayout mustReadLayout, @NonNull TextAwesome mustReadTick,
      @NonNull ProgressBar picProgressBar, @NonNull TextView postAudienceName,
      @NonNull TextView postAudienceTitle, @NonNull LinearLayout postCommentLayout,
      @NonNull TextView postSetingsLabel, @NonNull TextView postTileTextView,
      @NonNull TextView scheduleDate, @NonNull TextView scheduleLabel,
      @NonNull RelativeLayout scheduleLayout, @NonNull TextAwesome scheduleTick,
      @NonNull LinearLayout storyBanner, @NonNull RelativeLayout storyBannerLayout,
      @NonNull TextView storyLabel, @NonNull TextView storySetingsLabel,
      @NonNull TextAwesome storyTick, @NonNull LinearLayout voiceEnabledLayout,
      @NonNull TextAwesome voiceEnabledTick) {
    this.rootView = rootView;
    this.announcementExpiry = announcementExpiry;
    this.announcementLabel = announcementLabel;
    this.announcementLayout = announcementLayout;
    this.announcementTick = announcementTick;
    this.archiveDate = archiveDate;
    this.archiveLabel = archiveLabel;
    this.archiveLayout = archiveLayout;
    this.archiveTick = archiveTick;
    this.autoArchiveLabel = autoArchiveLabel;
    this.bannerImage = bannerImage;
    this.bannerLabel = bannerLabel;
    this.bannerTitleColor = bannerTitleColor;
    this.bannerTitleColorLabel = bannerTitleColorLabel;
    this.bannerTitleColorLayout = bannerTitleColorLayout;
    this.bannerTitleLabel = bannerTitleLabel;
    this.bannerTitleLayout = bannerTitleLayout;
    this.bannerTitleTick = bannerTitleTick;
    this.commentTick = commentTick;
    this.featureImagePlayBtn = featureImagePlayBtn;
    this.featuredImage = featuredImage;
    this.featuredImageTitle = featuredImageTitle;
    this.mustReadLayout = mustReadLayout;
    this.mustReadTick = mustReadTick;
    this.picProgressBar = picProgressBar;
    this.postAudienceName = postAudienceName;
    this.postAudienceTitle = postAudienceTitle;
    this.postCommentLayout = postCommentLayout;
    this.postSetingsLabel = postSetingsLabel;
    this.postTileTextView = postTileTextView;
    this.scheduleDate = scheduleDate;
    this.scheduleLabel = scheduleLabel;
    this.scheduleLayout = scheduleLayout;
    this.scheduleTick = scheduleTick;
    this.storyBanner = storyBanner;
    this.storyBannerLayout = storyBannerLayout;
    this.storyLabel = storyLabel;
    this.storySetingsLabel = storySetingsLabel;
    this.storyTick = storyTick;
    this.voiceEnabledLayout = voiceEnabledLayout;
    this.voiceEnabledTick = voiceEnabledTick;
  }

  /**
   * Returns the same root view on every call; the binding owns no other copy of the tree.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, so the root gets no layout params from a
   * parent and must be added to a container by the caller.
   */
  @NonNull
  public static ReviewPostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds; if attachToParent is true,
   * parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static ReviewPostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here even when attaching is wanted: a non-null parent still lets the
    // inflater build matching layout params for the root, and the attach is done below with
    // addView so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.review_post_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing child still throws even though the view was
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one not found under
   * rootView. On success it returns a new binding built from those views; on failure it throws
   * with the resource name of the id that failed. rootView must be the root of this layout, since
   * it is cast to NestedScrollView when the binding is built.
   */
  @NonNull
  public static ReviewPostFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the return at its end and falling
    // through to the throw below; only a run in which every lookup succeeds reaches the
    // constructor.
    missingId: {
      // id is updated before each lookup so the error names the right view. If the layout had no
      // archiveDate, the first four lookups would succeed, id would be left at R.id.archiveDate,
      // the break would skip the return, and the message would end with the resource name of that
      // id.
      id = R.id.announcementExpiry;
      TextView announcementExpiry = ViewBindings.findChildViewById(rootView, id);
      if (announcementExpiry == null) {
        break missingId;
      }

      id = R.id.announcementLabel;
      TextView announcementLabel = ViewBindings.findChildViewById(rootView, id);
      if (announcementLabel == null) {
        break missingId;
      }

      id = R.id.announcementLayout;
      RelativeLayout announcementLayout = ViewBindings.findChildViewById(rootView, id);
      if (announcementLayout == null) {
        break missingId;
      }

      id = R.id.announcementTick;
      TextAwesome announcementTick = ViewBindings.findChildViewById(rootView, id);
      if (announcementTick == null) {
        break missingId;
      }

      id = R.id.archiveDate;
      TextView archiveDate = ViewBindings.findChildViewById(rootView, id);
      if (archiveDate == null) {
        break missingId;
      }

      id = R.id.archiveLabel;
      TextView archiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (archiveLabel == null) {
        break missingId;
      }

      id = R.id.archiveLayout;
      RelativeLayout archiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (archiveLayout == null) {
        break missingId;
      }

      id = R.id.archiveTick;
      TextAwesome archiveTick = ViewBindings.findChildViewById(rootView, id);
      if (archiveTick == null) {
        break missingId;
      }

      id = R.id.autoArchiveLabel;
      TextView autoArchiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoArchiveLabel == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      SimpleDraweeView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerLabel;
      TextView bannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (bannerLabel == null) {
        break missingId;
      }

      id = R.id.bannerTitleColor;
      LinearLayout bannerTitleColor = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleColor == null) {
        break missingId;
      }

      id = R.id.bannerTitleColorLabel;
      TextView bannerTitleColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleColorLabel == null) {
        break missingId;
      }

      id = R.id.bannerTitleColorLayout;
      LinearLayout bannerTitleColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleColorLayout == null) {
        break missingId;
      }

      id = R.id.bannerTitleLabel;
      TextView bannerTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleLabel == null) {
        break missingId;
      }

      id = R.id.bannerTitleLayout;
      RelativeLayout bannerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleLayout == null) {
        break missingId;
      }

      id = R.id.bannerTitleTick;
      TextAwesome bannerTitleTick = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleTick == null) {
        break missingId;
      }

      id = R.id.commentTick;
      TextAwesome commentTick = ViewBindings.findChildViewById(rootView, id);
      if (commentTick == null) {
        break missingId;
      }

      // The included layout is found as a plain View because only its root id is known here; its
      // own children are resolved by the nested binding.
      id = R.id.featureImagePlayBtn;
      View featureImagePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (featureImagePlayBtn == null) {
        break missingId;
      }
      // The included root is wrapped before the remaining lookups, so the nested binding is ready
      // when the constructor runs.
      FeaturedImagePlayButtonLayoutBinding binding_featureImagePlayBtn = FeaturedImagePlayButtonLayoutBinding.bind(featureImagePlayBtn);

      id = R.id.featuredImage;
      SimpleDraweeView featuredImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredImage == null) {
        break missingId;
      }

      id = R.id.featuredImageTitle;
      TextView featuredImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredImageTitle == null) {
        break missingId;
      }

      id = R.id.mustReadLayout;
      LinearLayout mustReadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mustReadLayout == null) {
        break missingId;
      }

      id = R.id.mustReadTick;
      TextAwesome mustReadTick = ViewBindings.findChildViewById(rootView, id);
      if (mustReadTick == null) {
        break missingId;
      }

      id = R.id.picProgressBar;
      ProgressBar picProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (picProgressBar == null) {
        break missingId;
      }

      id = R.id.postAudienceName;
      TextView postAudienceName = ViewBindings.findChildViewById(rootView, id);
      if (postAudienceName == null) {
        break missingId;
      }

      id = R.id.postAudienceTitle;
      TextView postAudienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (postAudienceTitle == null) {
        break missingId;
      }

      id = R.id.postCommentLayout;
      LinearLayout postCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (postCommentLayout == null) {
        break missingId;
      }

      id = R.id.postSetingsLabel;
      TextView postSetingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (postSetingsLabel == null) {
        break missingId;
      }

      id = R.id.postTileTextView;
      TextView postTileTextView = ViewBindings.findChildViewById(rootView, id);
      if (postTileTextView == null) {
        break missingId;
      }

      id = R.id.scheduleDate;
      TextView scheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate == null) {
        break missingId;
      }

      id = R.id.scheduleLabel;
      TextView scheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLabel == null) {
        break missingId;
      }

      id = R.id.scheduleLayout;
      RelativeLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.scheduleTick;
      TextAwesome scheduleTick = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTick == null) {
        break missingId;
      }

      id = R.id.storyBanner;
      LinearLayout storyBanner = ViewBindings.findChildViewById(rootView, id);
      if (storyBanner == null) {
        break missingId;
      }

      id = R.id.storyBannerLayout;
      RelativeLayout storyBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyBannerLayout == null) {
        break missingId;
      }

      id = R.id.storyLabel;
      TextView storyLabel = ViewBindings.findChildViewById(rootView, id);
      if (storyLabel == null) {
        break missingId;
      }

      id = R.id.storySetingsLabel;
      TextView storySetingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (storySetingsLabel == null) {
        break missingId;
      }

      id = R.id.storyTick;
      TextAwesome storyTick = ViewBindings.findChildViewById(rootView, id);
      if (storyTick == null) {
        break missingId;
      }

      id = R.id.voiceEnabledLayout;
      LinearLayout voiceEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceEnabledLayout == null) {
        break missingId;
      }

      id = R.id.voiceEnabledTick;
      TextAwesome voiceEnabledTick = ViewBindings.findChildViewById(rootView, id);
      if (voiceEnabledTick == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument passed here is non-null; the cast
      // fails with ClassCastException if rootView is not a NestedScrollView.
      return new ReviewPostFragmentBinding((NestedScrollView) rootView, announcementExpiry,
          announcementLabel, announcementLayout, announcementTick, archiveDate, archiveLabel,
          archiveLayout, archiveTick, autoArchiveLabel, bannerImage, bannerLabel, bannerTitleColor,
          bannerTitleColorLabel, bannerTitleColorLayout, bannerTitleLabel, bannerTitleLayout,
          bannerTitleTick, commentTick, binding_featureImagePlayBtn, featuredImage,
          featuredImageTitle, mustReadLayout, mustReadTick, picProgressBar, postAudienceName,
          postAudienceTitle, postCommentLayout, postSetingsLabel, postTileTextView, scheduleDate,
          scheduleLabel, scheduleLayout, scheduleTick, storyBanner, storyBannerLayout, storyLabel,
          storySetingsLabel, storyTick, voiceEnabledLayout, voiceEnabledTick);
    }
    // Turns the numeric id into its resource name so the error is readable, for example ending in
    // id/mustReadTick, rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a layout that lacks a required view; the message names the
    // first missing view only, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
