/*
 * Wraps the view tree inflated from R.layout.actions_dialog_layout in an object with one typed,
 * non-null field per required view: a RelativeLayout root, nine TextViews and one ImageView. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and builds the
 * instance only if every lookup succeeds; otherwise it throws and names the first id it could not
 * find. All fields are final, so a binding always refers to the tree it was built from, and a
 * fresh inflation needs a fresh binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ActionsDialogLayoutBinding implements ViewBinding {
  /**
   * Holds the same object that bind received as rootView, cast to RelativeLayout; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView acceptTask;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final TextView assignTask;

  @NonNull
  public final TextView deliverTask;

  @NonNull
  public final TextView finishTask;

  @NonNull
  public final TextView rejectTask;

  @NonNull
  public final TextView reopenTask;

  @NonNull
  public final TextView restartTask;

  @NonNull
  public final TextView revertTask;

  @NonNull
  public final TextView startTask;

  private ActionsDialogLayoutBinding(@NonNull RelativeLayout root, @NonNull TextView acceptTask,
      @NonNull ImageView arrowUp, @NonNull TextView assignTask, @NonNull TextView deliverTask,
      @NonNull TextView finishTask, @NonNull TextView rejectTask, @NonNull TextView reopenTask,
      @NonNull TextView restartTask, @NonNull TextView revertTask, @NonNull TextView startTask) {
    this.root = root;
    this.acceptTask = acceptTask;
    this.arrowUp = arrowUp;
    this.assignTask = assignTask;
    this.deliverTask = deliverTask;
    this.finishTask = finishTask;
    this.rejectTask = rejectTask;
    this.reopenTask = reopenTask;
    this.restartTask = restartTask;
    this.revertTask = revertTask;
    this.startTask = startTask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML root's layout params are ignored by LayoutInflater and nothing
    // is attached; the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than the parent, while a non-null parent still lets LayoutInflater build matching
    // layout params. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.actions_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionsDialogLayoutBinding bind(@NonNull View rootView) {
    // Has no starting value; each step stores its id here before the lookup, so when a break
    // leaves the block, id names exactly the view that was not found.
    int id;
    // A labelled block used as an early exit: any break skips the return and falls through to the
    // error code below. Lookups run in alphabetical field order, so if both deliver_task and
    // start_task are absent, the error reports deliver_task.
    missingId: {
      id = R.id.accept_task;
      TextView acceptTask = ViewBindings.findChildViewById(rootView, id);
      if (acceptTask == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.assign_task;
      TextView assignTask = ViewBindings.findChildViewById(rootView, id);
      if (assignTask == null) {
        break missingId;
      }

      id = R.id.deliver_task;
      TextView deliverTask = ViewBindings.findChildViewById(rootView, id);
      if (deliverTask == null) {
        break missingId;
      }

      id = R.id.finish_task;
      TextView finishTask = ViewBindings.findChildViewById(rootView, id);
      if (finishTask == null) {
        break missingId;
      }

      id = R.id.reject_task;
      TextView rejectTask = ViewBindings.findChildViewById(rootView, id);
      if (rejectTask == null) {
        break missingId;
      }

      id = R.id.reopen_task;
      TextView reopenTask = ViewBindings.findChildViewById(rootView, id);
      if (reopenTask == null) {
        break missingId;
      }

      id = R.id.restart_task;
      TextView restartTask = ViewBindings.findChildViewById(rootView, id);
      if (restartTask == null) {
        break missingId;
      }

      id = R.id.revert_task;
      TextView revertTask = ViewBindings.findChildViewById(rootView, id);
      if (revertTask == null) {
        break missingId;
      }

      id = R.id.start_task;
      TextView startTask = ViewBindings.findChildViewById(rootView, id);
      if (startTask == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned a view; this cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new ActionsDialogLayoutBinding((RelativeLayout) rootView, acceptTask, arrowUp,
          assignTask, deliverTask, finishTask, rejectTask, reopenTask, restartTask, revertTask,
          startTask);
    }
    // Turns the numeric id into its resource name, such as package:id/deliver_task, so the message
    // is readable. Throwing here instead of returning keeps the @NonNull promise on every field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
