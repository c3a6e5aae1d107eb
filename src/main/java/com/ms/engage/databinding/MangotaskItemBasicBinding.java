/*
 * Binds a basic task list row under a LinearLayout root: a profile image, a title, notes text, and
 * an action image with its container. The root is also published as feedsListItemId, so callers
 * reach the same view through that field or through getRoot. Callers either inflate the row or
 * pass an existing view to bind; either way every child is resolved once and held in final fields.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MangotaskItemBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLinearLayout;

  /**
   * Refers to the root view itself, identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout feedsListItemId;

  @NonNull
  public final TextView notesTxt;

  @NonNull
  public final ImageView taskActionImg;

  @NonNull
  public final LinearLayout taskActionLayout;

  @NonNull
  public final LinearLayout taskMidLayout;

  @NonNull
  public final ImageView taskProfileImg;

  @NonNull
  public final TextView taskTitle;

  private MangotaskItemBasicBinding(@NonNull LinearLayout rootLinearLayout,
      @NonNull LinearLayout feedsListItemId, @NonNull TextView notesTxt,
      @NonNull ImageView taskActionImg, @NonNull LinearLayout taskActionLayout,
      @NonNull LinearLayout taskMidLayout, @NonNull ImageView taskProfileImg,
      @NonNull TextView taskTitle) {
    this.rootLinearLayout = rootLinearLayout;
    this.feedsListItemId = feedsListItemId;
    this.notesTxt = notesTxt;
    this.taskActionImg = taskActionImg;
    this.taskActionLayout = taskActionLayout;
    this.taskMidLayout = taskMidLayout;
    this.taskProfileImg = taskProfileImg;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLinearLayout;
  }

  @NonNull
  public static MangotaskItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MangotaskItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToRoot false, the row root is
    // returned, and attaching, if requested, happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.mangotask_item_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MangotaskItemBasicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken straight from rootView before any id is set, so it is neither searched for nor
      // checked. The compiler still accepts the later use of id because every break follows an
      // assignment to it.
      LinearLayout feedsListItemId = (LinearLayout) rootView;

      id = R.id.notes_txt;
      TextView notesTxt = ViewBindings.findChildViewById(rootView, id);
      if (notesTxt == null) {
        break missingId;
      }

      // Lookups proceed notes, action image, action container, middle container, profile image,
      // title; the first missing one in that order is the one reported.
      id = R.id.task_action_img;
      ImageView taskActionImg = ViewBindings.findChildViewById(rootView, id);
      if (taskActionImg == null) {
        break missingId;
      }

      id = R.id.task_action_layout;
      LinearLayout taskActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskActionLayout == null) {
        break missingId;
      }

      id = R.id.task_mid_layout;
      LinearLayout taskMidLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskMidLayout == null) {
        break missingId;
      }

      id = R.id.task_profile_img;
      ImageView taskProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (taskProfileImg == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, yielding the same object already stored
      // in feedsListItemId.
      return new MangotaskItemBasicBinding((LinearLayout) rootView, feedsListItemId, notesTxt,
          taskActionImg, taskActionLayout, taskMidLayout, taskProfileImg, taskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
