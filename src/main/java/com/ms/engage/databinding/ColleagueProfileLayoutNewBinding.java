/*
 * Binds the views of the colleague_profile_layout_new layout to typed final fields, so callers
 * reach each child without their own findViewById calls. Both inflate methods build the view tree
 * from that layout and end in bind, which a caller can also use directly on a tree it inflated
 * itself. bind looks up twenty-one children in a fixed order and constructs the object only if
 * every one is found. The first absent id stops the lookups and is reported by resource name in a
 * NullPointerException. The root must be a RelativeLayout, and it is held both as rootView and as
 * mainLayoutParent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ColleagueProfileLayoutNewBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; the same object is also exposed as
   * mainLayoutParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioIcon;

  /**
   * Declared as a plain View, so bind accepts any view type that carries this id.
   */
  @NonNull
  public final View collDevider;

  @NonNull
  public final TextView currentLevel;

  @NonNull
  public final LinearLayout first3Field;

  @NonNull
  public final TextView followIcon;

  @NonNull
  public final ProgressBar horizontalProgressbar;

  @NonNull
  public final SimpleDraweeView layoutBanner;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is always the same instance as
   * rootView.
   */
  @NonNull
  public final RelativeLayout mainLayoutParent;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar picProgressBar;

  @NonNull
  public final ImageView presenceBottomImageview;

  @NonNull
  public final ImageView profileImage1;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final RelativeLayout profileImgLayout;

  @NonNull
  public final RelativeLayout profileImgOuterLayout;

  @NonNull
  public final RelativeLayout progressbarLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusIcon;

  @NonNull
  public final TextView totalPoints;

  @NonNull
  public final TextView totalScore;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking that
   * it is non-null.
   */
  private ColleagueProfileLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audioIcon, @NonNull View collDevider, @NonNull TextView currentLevel,
      @NonNull LinearLayout first3Field, @NonNull TextView followIcon,
      @NonNull ProgressBar horizontalProgressbar, @NonNull SimpleDraweeView layoutBanner,
      @NonNull LinearLayout levelLayout, @NonNull LinearLayout mainLayout,
      @NonNull RelativeLayout mainLayoutParent, @NonNull TextView name,
      @NonNull ProgressBar picProgressBar, @NonNull ImageView presenceBottomImageview,
      @NonNull ImageView profileImage1, @NonNull SimpleDraweeView profileImg,
      @NonNull RelativeLayout profileImgLayout, @NonNull RelativeLayout profileImgOuterLayout,
      @NonNull RelativeLayout progressbarLayout, @NonNull TextView status,
      @NonNull TextView statusIcon, @NonNull TextView totalPoints, @NonNull TextView totalScore) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.collDevider = collDevider;
    this.currentLevel = currentLevel;
    this.first3Field = first3Field;
    this.followIcon = followIcon;
    this.horizontalProgressbar = horizontalProgressbar;
    this.layoutBanner = layoutBanner;
    this.levelLayout = levelLayout;
    this.mainLayout = mainLayout;
    this.mainLayoutParent = mainLayoutParent;
    this.name = name;
    this.picProgressBar = picProgressBar;
    this.presenceBottomImageview = presenceBottomImageview;
    this.profileImage1 = profileImage1;
    this.profileImg = profileImg;
    this.profileImgLayout = profileImgLayout;
    this.profileImgOuterLayout = profileImgOuterLayout;
    this.progressbarLayout = progressbarLayout;
    this.status = status;
    this.statusIcon = statusIcon;
    this.totalPoints = totalPoints;
    this.totalScore = totalScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-supplied LayoutParams and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ColleagueProfileLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used only to build the root's LayoutParams; attaching is handled
   * separately below.
   */
  @NonNull
  public static ColleagueProfileLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent instead of the
    // layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.colleague_profile_layout_new, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated anywhere, as long as it contains every required id below the root.
   */
  @NonNull
  public static ColleagueProfileLayoutNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Any failed lookup can jump straight out of this labeled block to the error path; the block
    // ends in a return, so leaving it any other way is impossible.
    missingId: {
      id = R.id.audioIcon;
      // findChildViewById searches only below rootView and skips rootView itself, which is why the
      // root's own view is taken by a cast further down.
      TextView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.collDevider;
      View collDevider = ViewBindings.findChildViewById(rootView, id);
      if (collDevider == null) {
        break missingId;
      }

      id = R.id.current_level;
      TextView currentLevel = ViewBindings.findChildViewById(rootView, id);
      if (currentLevel == null) {
        break missingId;
      }

      id = R.id.first3Field;
      LinearLayout first3Field = ViewBindings.findChildViewById(rootView, id);
      if (first3Field == null) {
        break missingId;
      }

      id = R.id.followIcon;
      TextView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.horizontal_progressbar;
      ProgressBar horizontalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressbar == null) {
        break missingId;
      }

      id = R.id.layoutBanner;
      SimpleDraweeView layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.level_layout;
      LinearLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The root is used as mainLayoutParent directly instead of being searched for, because a
      // child search would skip it. This cast, like the one in the constructor call, throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout mainLayoutParent = (RelativeLayout) rootView;

      // The lookups run in a fixed order, so when several ids are absent only the first is
      // reported. For example, if both name and status are missing, id still holds R.id.name when
      // the break happens.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pic_progress_bar;
      ProgressBar picProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (picProgressBar == null) {
        break missingId;
      }

      id = R.id.presence_bottom_imageview;
      ImageView presenceBottomImageview = ViewBindings.findChildViewById(rootView, id);
      if (presenceBottomImageview == null) {
        break missingId;
      }

      id = R.id.profile_image1;
      ImageView profileImage1 = ViewBindings.findChildViewById(rootView, id);
      if (profileImage1 == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_img_layout;
      RelativeLayout profileImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImgLayout == null) {
        break missingId;
      }

      id = R.id.profile_img_outer_layout;
      RelativeLayout profileImgOuterLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImgOuterLayout == null) {
        break missingId;
      }

      id = R.id.progressbar_layout;
      RelativeLayout progressbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLayout == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      TextView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.total_points;
      TextView totalPoints = ViewBindings.findChildViewById(rootView, id);
      if (totalPoints == null) {
        break missingId;
      }

      id = R.id.total_score;
      TextView totalScore = ViewBindings.findChildViewById(rootView, id);
      if (totalScore == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded, so every argument is non-null.
      return new ColleagueProfileLayoutNewBinding((RelativeLayout) rootView, audioIcon, collDevider,
          currentLevel, first3Field, followIcon, horizontalProgressbar, layoutBanner, levelLayout,
          mainLayout, mainLayoutParent, name, picProgressBar, presenceBottomImageview, profileImage1,
          profileImg, profileImgLayout, profileImgOuterLayout, progressbarLayout, status, statusIcon,
          totalPoints, totalScore);
    }
    // Reached only through a break, so id is the view that failed. getResourceName turns it into
    // the package:type/entry form; for example, a missing total_score gives a name ending in
    // id/total_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
