/*
 * Wraps one task row whose root is a LinearLayout, with ready references to its title, notes text,
 * profile and action images, and the layouts around them. Callers either inflate the layout
 * through inflate, which hands the new root to bind, or pass an already inflated row view to bind
 * directly. bind resolves each child once, so adapter code reads final fields instead of searching
 * the view tree on every use. If a child is absent, bind throws, so a returned binding always has
 * every field set.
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

public final class TasklistNewItemviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notesTxt;

  @NonNull
  public final ImageView taskActionImg;

  @NonNull
  public final LinearLayout taskActionLayout;

  /**
   * Always the same object as rootView, because bind takes it from the root instead of looking up
   * a child.
   */
  @NonNull
  public final LinearLayout taskContainer;

  @NonNull
  public final LinearLayout taskMidLayout;

  @NonNull
  public final ImageView taskProfileImg;

  @NonNull
  public final TextView taskTitle;

  private TasklistNewItemviewBinding(@NonNull LinearLayout rootView, @NonNull TextView notesTxt,
      @NonNull ImageView taskActionImg, @NonNull LinearLayout taskActionLayout,
      @NonNull LinearLayout taskContainer, @NonNull LinearLayout taskMidLayout,
      @NonNull ImageView taskProfileImg, @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.notesTxt = notesTxt;
    this.taskActionImg = taskActionImg;
    this.taskActionLayout = taskActionLayout;
    this.taskContainer = taskContainer;
    this.taskMidLayout = taskMidLayout;
    this.taskProfileImg = taskProfileImg;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasklistNewItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasklistNewItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below. This way bind gets the
    // layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.tasklist_new_itemview, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; with attachToParent true and a null parent, this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasklistNewItemviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing child's
    // ID. The checks run in order and stop at the first gap.
    missingId: {
      id = R.id.notes_txt;
      TextView notesTxt = ViewBindings.findChildViewById(rootView, id);
      if (notesTxt == null) {
        break missingId;
      }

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

      // No lookup is done here. The root itself is cast to LinearLayout, so a root of another type
      // fails with ClassCastException, not the missing-view error.
      LinearLayout taskContainer = (LinearLayout) rootView;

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

      return new TasklistNewItemviewBinding((LinearLayout) rootView, notesTxt, taskActionImg,
          taskActionLayout, taskContainer, taskMidLayout, taskProfileImg, taskTitle);
    }
    // Converts the numeric ID into its resource name, such as package:id/notes_txt, so the message
    // says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
