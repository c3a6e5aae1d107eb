/*
 * Builds a typed handle over the views of the activity_course_details layout so that callers reach
 * each view through a final field instead of looking it up by id. Either inflate method creates
 * the view hierarchy and passes its root to bind, which looks up every required id under that root
 * and hands the results to the private constructor. The nested course_details_selector_layout view
 * is wrapped in its own CourseInfoContentSelectorBinding rather than kept as a bare View. If any
 * id is absent, bind throws a NullPointerException naming the first missing id in lookup order, so
 * a partly filled binding never exists.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.engage.R;
import com.ms.engage.widget.NonSwipeableViewPager;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.maratingbar.MaRatingBar;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

/**
 * Every instance comes from bind, because the constructor is private, and every public field is
 * final and was non-null when bind ran. The binding keeps references to the views only; it does
 * not keep the LayoutInflater or the parent.
 */
public final class ActivityCourseDetailsBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot; it is the view passed to bind, cast to
   * RelativeLayout, and not a view found by id.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Declared as a plain View, as are reviewVertical and viewCountVertical, so any view class at
   * this id is accepted and callers get only View methods without a further cast.
   */
  @NonNull
  public final View ansQuesVertical;

  @NonNull
  public final TextView answeredQues;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Bound from R.id.bottomNavigation, a RelativeLayout, which is a different id from the one
   * behind bottomNavigation1.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound from R.id.bottom_navigation, a CardView; the suffix only separates this field from
   * bottomNavigation, and the two fields must not be swapped.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CardView certificateContainer1;

  @NonNull
  public final SimpleDraweeView certificateImage1;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView courseAssignedBy;

  @NonNull
  public final TextView courseAssignedOn;

  @NonNull
  public final TextView courseCompletedOn;

  /**
   * Holds a binding object rather than a view; its own views are reached through its fields, and
   * the container view found at R.id.course_details_selector_layout is not kept here separately.
   */
  @NonNull
  public final CourseInfoContentSelectorBinding courseDetailsSelectorLayout;

  @NonNull
  public final TextView courseDueIn;

  @NonNull
  public final TextView courseLearningType;

  @NonNull
  public final TextView courseStatus;

  @NonNull
  public final CardView courseSummaryLayout;

  @NonNull
  public final TextView courseSummaryTitle;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final TextView courseVia;

  @NonNull
  public final CollapsingToolbarLayout ctlTabLayout;

  @NonNull
  public final CardView enrolledSessionLayout;

  @NonNull
  public final TextView enrolledSessionSummary;

  @NonNull
  public final TextView expiredOn1;

  @NonNull
  public final TextAwesome govIcon;

  @NonNull
  public final AppCompatButton howToEnrollBtn;

  @NonNull
  public final LinearLayout llAnsweredQues;

  @NonNull
  public final LinearLayout llDetailsHeader;

  @NonNull
  public final LinearLayout llProgressBar;

  @NonNull
  public final LinearLayout llReview;

  @NonNull
  public final LinearLayout llTotalViews;

  /**
   * Bound from R.id.more_action_menu; the field name is the camel-case form of that id, as with
   * progressLoader and rightArrow.
   */
  @NonNull
  public final TextAwesome moreActionMenu;

  @NonNull
  public final TextView myCompletedLebel1;

  @NonNull
  public final TextView obtainAt1;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBarView;

  /**
   * Bound from R.id.progress_loader and separate from progressBar, which comes from
   * R.id.progressBar, so the two ProgressBar fields refer to two different views.
   */
  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final AppCompatButton ratebtn;

  @NonNull
  public final MaRatingBar ratingBar;

  @NonNull
  public final FrameLayout ratingLayout;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final View reviewVertical;

  @NonNull
  public final TextView rightArrow;

  @NonNull
  public final TextView sessionBy;

  /**
   * Declared as EmptyRecyclerView while bottomListView is declared as RecyclerView, so the view at
   * R.id.sessionCertificateList must be an EmptyRecyclerView for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final EmptyRecyclerView sessionCertificateList;

  @NonNull
  public final TextView sessionDate;

  @NonNull
  public final TextView sessionDetails;

  @NonNull
  public final RelativeLayout sessionLabelLayout;

  @NonNull
  public final TextView sessionLocation;

  @NonNull
  public final TextView sessionTitle;

  @NonNull
  public final TextView sessionURL;

  @NonNull
  public final TextView sessionWhere;

  @NonNull
  public final RelativeLayout singleCertificateLayout;

  @NonNull
  public final AppCompatButton startCourseBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalViews;

  @NonNull
  public final TextView validity1;

  @NonNull
  public final FrameLayout videocontainer;

  @NonNull
  public final View viewCountVertical;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  private ActivityCourseDetailsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View ansQuesVertical, @NonNull TextView answeredQues, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull CardView certificateContainer1,
      @NonNull SimpleDraweeView certificateImage1, @NonNull FrameLayout container,
      @NonNull TextView courseAssignedBy, @NonNull TextView courseAssignedOn,
      @NonNull TextView courseCompletedOn,
      @NonNull CourseInfoContentSelectorBinding courseDetailsSelectorLayout,
      @NonNull TextView courseDueIn, @NonNull TextView courseLearningType,
      @NonNull TextView courseStatus, @NonNull CardView courseSummaryLayout,
      @NonNull TextView courseSummaryTitle, @NonNull TextView courseTitle,
      @NonNull TextView courseVia, @NonNull CollapsingToolbarLayout ctlTabLayout,
      @NonNull CardView enrolledSessionLayout, @NonNull TextView enrolledSessionSummary,
      @NonNull TextView expiredOn1, @NonNull TextAwesome govIcon,
      @NonNull AppCompatButton howToEnrollBtn, @NonNull LinearLayout llAnsweredQues,
      @NonNull LinearLayout llDetailsHeader, @NonNull LinearLayout llProgressBar,
      @NonNull LinearLayout llReview, @NonNull LinearLayout llTotalViews,
      @NonNull TextAwesome moreActionMenu, @NonNull TextView myCompletedLebel1,
      @NonNull TextView obtainAt1, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressBarView, @NonNull ProgressBar progressLoader,
      @NonNull AppCompatButton ratebtn, @NonNull MaRatingBar ratingBar,
      @NonNull FrameLayout ratingLayout, @NonNull TextView reviewCount,
      @NonNull View reviewVertical, @NonNull TextView rightArrow, @NonNull TextView sessionBy,
      @NonNull EmptyRecyclerView sessionCertificateList, @NonNull TextView sessionDate,
      @NonNull TextView sessionDetails, @NonNull RelativeLayout sessionLabelLayout,
      @NonNull TextView sessionLocation, @NonNull TextView sessionTitle,
      @NonNull TextView sessionURL, @NonNull TextView sessionWhere,
      @NonNull RelativeLayout singleCertificateLayout, @NonNull AppCompatButton startCourseBtn,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView totalViews, @NonNull TextView validity1, @NonNull FrameLayout videocontainer,
      @NonNull View viewCountVertical, @NonNull NonSwipeableViewPager viewpager) {
    // Plain assignments with no copying or checks; each field refers to the same view object that
    // bind found.
    this.rootLayout = rootLayout;
    this.ansQuesVertical = ansQuesVertical;
    this.answeredQues = answeredQues;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.certificateContainer1 = certificateContainer1;
    this.certificateImage1 = certificateImage1;
    this.container = container;
    this.courseAssignedBy = courseAssignedBy;
    this.courseAssignedOn = courseAssignedOn;
    this.courseCompletedOn = courseCompletedOn;
    this.courseDetailsSelectorLayout = courseDetailsSelectorLayout;
    this.courseDueIn = courseDueIn;
    this.courseLearningType = courseLearningType;
    this.courseStatus = courseStatus;
    this.courseSummaryLayout = courseSummaryLayout;
    this.courseSummaryTitle = courseSummaryTitle;
    this.courseTitle = courseTitle;
    this.courseVia = courseVia;
    this.ctlTabLayout = ctlTabLayout;
    this.enrolledSessionLayout = enrolledSessionLayout;
    this.enrolledSessionSummary = enrolledSessionSummary;
    this.expiredOn1 = expiredOn1;
    this.govIcon = govIcon;
    this.howToEnrollBtn = howToEnrollBtn;
    this.llAnsweredQues = llAnsweredQues;
    this.llDetailsHeader = llDetailsHeader;
    this.llProgressBar = llProgressBar;
    this.llReview = llReview;
    this.llTotalViews = llTotalViews;
    this.moreActionMenu = moreActionMenu;
    this.myCompletedLebel1 = myCompletedLebel1;
    this.obtainAt1 = obtainAt1;
    this.progressBar = progressBar;
    this.progressBarView = progressBarView;
    this.progressLoader = progressLoader;
    this.ratebtn = ratebtn;
    this.ratingBar = ratingBar;
    this.ratingLayout = ratingLayout;
    this.reviewCount = reviewCount;
    this.reviewVertical = reviewVertical;
    this.rightArrow = rightArrow;
    this.sessionBy = sessionBy;
    this.sessionCertificateList = sessionCertificateList;
    this.sessionDate = sessionDate;
    this.sessionDetails = sessionDetails;
    this.sessionLabelLayout = sessionLabelLayout;
    this.sessionLocation = sessionLocation;
    this.sessionTitle = sessionTitle;
    this.sessionURL = sessionURL;
    this.sessionWhere = sessionWhere;
    this.singleCertificateLayout = singleCertificateLayout;
    this.startCourseBtn = startCourseBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.totalViews = totalViews;
    this.validity1 = validity1;
    this.videocontainer = videocontainer;
    this.viewCountVertical = viewCountVertical;
    this.viewpager = viewpager;
  }

  /**
   * Returns the same RelativeLayout object on every call, the one passed to bind, which is the
   * view to hand to setContentView or to add to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so LayoutInflater does not create layout params
   * for the root from a parent; the caller places the returned root itself.
   */
  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the result is added through
   * parent.addView; with a null parent that call throws a NullPointerException after inflation has
   * already happened.
   */
  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but always with attachToRoot false, so the inflater returns the
    // layout's own root view rather than the parent, and that root is what bind expects to
    // receive.
    View root = inflater.inflate(R.layout.activity_course_details, parent, false);
    // Attaching happens here by hand so that bind always receives the inflated root, whether or
    // not it was added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding are separate steps; a layout that inflates but lacks a required id
    // still fails here in bind, and a view added to parent above stays in the parent when that
    // happens.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all required ids and whose own class is RelativeLayout;
   * the cast to RelativeLayout is done only after every lookup has succeeded. A failure throws,
   * never returns null: a missing id gives a NullPointerException, and a view of the wrong class
   * gives a ClassCastException at the assignment where it is found.
   */
  @NonNull
  public static ActivityCourseDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor call, so
    // control reaches the exception code below only with id holding the id that failed. If several
    // ids are missing, only the first in this sequence is reported.
    missingId: {
      id = R.id.ansQuesVertical;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // nothing matches; its generic return type makes the cast to the declared type happen on
      // this assignment.
      View ansQuesVertical = ViewBindings.findChildViewById(rootView, id);
      if (ansQuesVertical == null) {
        break missingId;
      }

      id = R.id.answeredQues;
      TextView answeredQues = ViewBindings.findChildViewById(rootView, id);
      if (answeredQues == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Bound from R.id.bottom_navigation, not R.id.bottomNavigation, which was looked up just
      // above; each id is checked on its own, so either one can be the id reported as missing.
      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.certificateContainer1;
      CardView certificateContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (certificateContainer1 == null) {
        break missingId;
      }

      id = R.id.certificateImage1;
      SimpleDraweeView certificateImage1 = ViewBindings.findChildViewById(rootView, id);
      if (certificateImage1 == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.courseAssignedBy;
      TextView courseAssignedBy = ViewBindings.findChildViewById(rootView, id);
      if (courseAssignedBy == null) {
        break missingId;
      }

      id = R.id.courseAssignedOn;
      TextView courseAssignedOn = ViewBindings.findChildViewById(rootView, id);
      if (courseAssignedOn == null) {
        break missingId;
      }

      id = R.id.courseCompletedOn;
      TextView courseCompletedOn = ViewBindings.findChildViewById(rootView, id);
      if (courseCompletedOn == null) {
        break missingId;
      }

      // The container is looked up as a plain View because only the nested binding below is kept;
      // it must exist before that binding can be built.
      id = R.id.course_details_selector_layout;
      View courseDetailsSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailsSelectorLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found, before the remaining lookups, so
      // the inner views it needs are taken from this container's subtree, not from rootView's.
      CourseInfoContentSelectorBinding binding_courseDetailsSelectorLayout = CourseInfoContentSelectorBinding.bind(courseDetailsSelectorLayout);

      id = R.id.courseDueIn;
      TextView courseDueIn = ViewBindings.findChildViewById(rootView, id);
      if (courseDueIn == null) {
        break missingId;
      }

      id = R.id.courseLearningType;
      TextView courseLearningType = ViewBindings.findChildViewById(rootView, id);
      if (courseLearningType == null) {
        break missingId;
      }

      id = R.id.courseStatus;
      TextView courseStatus = ViewBindings.findChildViewById(rootView, id);
      if (courseStatus == null) {
        break missingId;
      }

      id = R.id.courseSummaryLayout;
      CardView courseSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseSummaryLayout == null) {
        break missingId;
      }

      id = R.id.courseSummaryTitle;
      TextView courseSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseSummaryTitle == null) {
        break missingId;
      }

      id = R.id.courseTitle;
      TextView courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.courseVia;
      TextView courseVia = ViewBindings.findChildViewById(rootView, id);
      if (courseVia == null) {
        break missingId;
      }

      id = R.id.ctlTabLayout;
      CollapsingToolbarLayout ctlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctlTabLayout == null) {
        break missingId;
      }

      id = R.id.enrolledSessionLayout;
      CardView enrolledSessionLayout = ViewBindings.findChildViewById(rootView, id);
      if (enrolledSessionLayout == null) {
        break missingId;
      }

      id = R.id.enrolledSessionSummary;
      TextView enrolledSessionSummary = ViewBindings.findChildViewById(rootView, id);
      if (enrolledSessionSummary == null) {
        break missingId;
      }

      id = R.id.expiredOn1;
      TextView expiredOn1 = ViewBindings.findChildViewById(rootView, id);
      if (expiredOn1 == null) {
        break missingId;
      }

      id = R.id.govIcon;
      TextAwesome govIcon = ViewBindings.findChildViewById(rootView, id);
      if (govIcon == null) {
        break missingId;
      }

      id = R.id.howToEnrollBtn;
      AppCompatButton howToEnrollBtn = ViewBindings.findChildViewById(rootView, id);
      if (howToEnrollBtn == null) {
        break missingId;
      }

      id = R.id.llAnsweredQues;
      LinearLayout llAnsweredQues = ViewBindings.findChildViewById(rootView, id);
      if (llAnsweredQues == null) {
        break missingId;
      }

      id = R.id.llDetailsHeader;
      LinearLayout llDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDetailsHeader == null) {
        break missingId;
      }

      id = R.id.llProgressBar;
      LinearLayout llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }

      id = R.id.llReview;
      LinearLayout llReview = ViewBindings.findChildViewById(rootView, id);
      if (llReview == null) {
        break missingId;
      }

      id = R.id.llTotalViews;
      LinearLayout llTotalViews = ViewBindings.findChildViewById(rootView, id);
      if (llTotalViews == null) {
        break missingId;
      }

      // Resource id and field name differ in form here, as with progress_loader and right_arrow,
      // so a search by field name will not find the id in the layout file.
      id = R.id.more_action_menu;
      TextAwesome moreActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (moreActionMenu == null) {
        break missingId;
      }

      id = R.id.myCompletedLebel1;
      TextView myCompletedLebel1 = ViewBindings.findChildViewById(rootView, id);
      if (myCompletedLebel1 == null) {
        break missingId;
      }

      id = R.id.obtainAt1;
      TextView obtainAt1 = ViewBindings.findChildViewById(rootView, id);
      if (obtainAt1 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      RelativeLayout progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.ratebtn;
      AppCompatButton ratebtn = ViewBindings.findChildViewById(rootView, id);
      if (ratebtn == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      MaRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      FrameLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.reviewCount;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.reviewVertical;
      View reviewVertical = ViewBindings.findChildViewById(rootView, id);
      if (reviewVertical == null) {
        break missingId;
      }

      // A TextView is required at this id, so a view of another class here fails the assignment
      // rather than the null check.
      id = R.id.right_arrow;
      TextView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.sessionBy;
      TextView sessionBy = ViewBindings.findChildViewById(rootView, id);
      if (sessionBy == null) {
        break missingId;
      }

      id = R.id.sessionCertificateList;
      EmptyRecyclerView sessionCertificateList = ViewBindings.findChildViewById(rootView, id);
      if (sessionCertificateList == null) {
        break missingId;
      }

      id = R.id.sessionDate;
      TextView sessionDate = ViewBindings.findChildViewById(rootView, id);
      if (sessionDate == null) {
        break missingId;
      }

      id = R.id.sessionDetails;
      TextView sessionDetails = ViewBindings.findChildViewById(rootView, id);
      if (sessionDetails == null) {
        break missingId;
      }

      id = R.id.sessionLabelLayout;
      RelativeLayout sessionLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionLabelLayout == null) {
        break missingId;
      }

      id = R.id.sessionLocation;
      TextView sessionLocation = ViewBindings.findChildViewById(rootView, id);
      if (sessionLocation == null) {
        break missingId;
      }

      id = R.id.sessionTitle;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      id = R.id.sessionURL;
      TextView sessionURL = ViewBindings.findChildViewById(rootView, id);
      if (sessionURL == null) {
        break missingId;
      }

      id = R.id.sessionWhere;
      TextView sessionWhere = ViewBindings.findChildViewById(rootView, id);
      if (sessionWhere == null) {
        break missingId;
      }

      id = R.id.singleCertificateLayout;
      RelativeLayout singleCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleCertificateLayout == null) {
        break missingId;
      }

      id = R.id.startCourseBtn;
      AppCompatButton startCourseBtn = ViewBindings.findChildViewById(rootView, id);
      if (startCourseBtn == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalViews;
      TextView totalViews = ViewBindings.findChildViewById(rootView, id);
      if (totalViews == null) {
        break missingId;
      }

      id = R.id.validity1;
      TextView validity1 = ViewBindings.findChildViewById(rootView, id);
      if (validity1 == null) {
        break missingId;
      }

      id = R.id.videocontainer;
      FrameLayout videocontainer = ViewBindings.findChildViewById(rootView, id);
      if (videocontainer == null) {
        break missingId;
      }

      id = R.id.viewCountVertical;
      View viewCountVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewCountVertical == null) {
        break missingId;
      }

      // Last of the lookups; once this succeeds every local holds a non-null view, and the labeled
      // block ends with a return, so the code after the block is reached only through a break.
      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Arguments are passed in the same order as the constructor's parameters, with the nested
      // binding in place of the raw container view. The cast of rootView is checked only here, so
      // a root that is not a RelativeLayout throws a ClassCastException even when all child ids
      // were found.
      return new ActivityCourseDetailsBinding((RelativeLayout) rootView, ansQuesVertical,
          answeredQues, appBar, bottomListView, bottomNavigation, bottomNavigation1,
          certificateContainer1, certificateImage1, container, courseAssignedBy, courseAssignedOn,
          courseCompletedOn, binding_courseDetailsSelectorLayout, courseDueIn, courseLearningType,
          courseStatus, courseSummaryLayout, courseSummaryTitle, courseTitle, courseVia,
          ctlTabLayout, enrolledSessionLayout, enrolledSessionSummary, expiredOn1, govIcon,
          howToEnrollBtn, llAnsweredQues, llDetailsHeader, llProgressBar, llReview, llTotalViews,
          moreActionMenu, myCompletedLebel1, obtainAt1, progressBar, progressBarView, progressLoader,
          ratebtn, ratingBar, ratingLayout, reviewCount, reviewVertical, rightArrow, sessionBy,
          sessionCertificateList, sessionDate, sessionDetails, sessionLabelLayout, sessionLocation,
          sessionTitle, sessionURL, sessionWhere, singleCertificateLayout, startCourseBtn,
          swipeRefreshLayout, toolbar, totalViews, validity1, videocontainer, viewCountVertical,
          viewpager);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name for whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the id's name; callers who catch it get no partial
    // binding, and any views already found are dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
