/*
 * Binds the views of the task_effort_estimate layout into one object of typed, non-null fields.
 * There are two matching groups, best case and worst case, and each has a text field, a spinner,
 * OK and Cancel buttons and a LinearLayout container. Both inflate overloads end in bind, which
 * looks up every required id under the root. It then either builds the binding or throws, naming
 * the first id it could not find. The fields are final and set once, so a binding stays tied to
 * the single view tree it was built from.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

/**
 * Instances come only from bind, because the constructor is private; callers keep one per inflated
 * layout and reach widgets through the public fields.
 */
public final class TaskEffortEstimateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's top element must be
   * a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText taskBestcase;

  @NonNull
  public final AppCompatButton taskBestcaseBtnCancel;

  @NonNull
  public final AppCompatButton taskBestcaseBtnOk;

  @NonNull
  public final Spinner taskBestcaseSpinner;

  @NonNull
  public final LinearLayout taskBestcaseViewId;

  @NonNull
  public final EditText taskWorstcase;

  @NonNull
  public final AppCompatButton taskWorstcaseBtnCancel;

  @NonNull
  public final AppCompatButton taskWorstcaseBtnOk;

  @NonNull
  public final Spinner taskWorstcaseSpinner;

  @NonNull
  public final LinearLayout taskWorstcaseViewId;

  /**
   * Only bind calls this, after all ten lookups have succeeded, so no argument arrives as null.
   */
  private TaskEffortEstimateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText taskBestcase, @NonNull AppCompatButton taskBestcaseBtnCancel,
      @NonNull AppCompatButton taskBestcaseBtnOk, @NonNull Spinner taskBestcaseSpinner,
      @NonNull LinearLayout taskBestcaseViewId, @NonNull EditText taskWorstcase,
      @NonNull AppCompatButton taskWorstcaseBtnCancel, @NonNull AppCompatButton taskWorstcaseBtnOk,
      @NonNull Spinner taskWorstcaseSpinner, @NonNull LinearLayout taskWorstcaseViewId) {
    this.rootView = rootView;
    this.taskBestcase = taskBestcase;
    this.taskBestcaseBtnCancel = taskBestcaseBtnCancel;
    this.taskBestcaseBtnOk = taskBestcaseBtnOk;
    this.taskBestcaseSpinner = taskBestcaseSpinner;
    this.taskBestcaseViewId = taskBestcaseViewId;
    this.taskWorstcase = taskWorstcase;
    this.taskWorstcaseBtnCancel = taskWorstcaseBtnCancel;
    this.taskWorstcaseBtnOk = taskWorstcaseBtnOk;
    this.taskWorstcaseSpinner = taskWorstcaseSpinner;
    this.taskWorstcaseViewId = taskWorstcaseViewId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller adds
   * it to a hierarchy later.
   */
  @NonNull
  public static TaskEffortEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot as false even when attaching, so LayoutInflater still uses parent to build
   * the root's layout params while returning the inflated root rather than parent; the attach is
   * then done through addView. When attachToParent is true, parent must be non-null or
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static TaskEffortEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_effort_estimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskEffortEstimateBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means every view was found.
    missingId: {
      id = R.id.task_bestcase;
      // The lookup yields null when no view below rootView has this id; the result type comes from
      // the assignment, so a view of another class with this id fails with ClassCastException
      // instead.
      EditText taskBestcase = ViewBindings.findChildViewById(rootView, id);
      if (taskBestcase == null) {
        break missingId;
      }

      id = R.id.task_bestcase_btn_cancel;
      AppCompatButton taskBestcaseBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (taskBestcaseBtnCancel == null) {
        break missingId;
      }

      id = R.id.task_bestcase_btn_ok;
      AppCompatButton taskBestcaseBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (taskBestcaseBtnOk == null) {
        break missingId;
      }

      id = R.id.task_bestcase_spinner;
      Spinner taskBestcaseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (taskBestcaseSpinner == null) {
        break missingId;
      }

      id = R.id.task_bestcase_view_id;
      LinearLayout taskBestcaseViewId = ViewBindings.findChildViewById(rootView, id);
      if (taskBestcaseViewId == null) {
        break missingId;
      }

      id = R.id.task_worstcase;
      EditText taskWorstcase = ViewBindings.findChildViewById(rootView, id);
      if (taskWorstcase == null) {
        break missingId;
      }

      id = R.id.task_worstcase_btn_cancel;
      AppCompatButton taskWorstcaseBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (taskWorstcaseBtnCancel == null) {
        break missingId;
      }

      id = R.id.task_worstcase_btn_ok;
      AppCompatButton taskWorstcaseBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (taskWorstcaseBtnOk == null) {
        break missingId;
      }

      id = R.id.task_worstcase_spinner;
      Spinner taskWorstcaseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (taskWorstcaseSpinner == null) {
        break missingId;
      }

      id = R.id.task_worstcase_view_id;
      LinearLayout taskWorstcaseViewId = ViewBindings.findChildViewById(rootView, id);
      if (taskWorstcaseViewId == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and each was checked non-null above.
      return new TaskEffortEstimateBinding((LinearLayout) rootView, taskBestcase,
          taskBestcaseBtnCancel, taskBestcaseBtnOk, taskBestcaseSpinner, taskBestcaseViewId,
          taskWorstcase, taskWorstcaseBtnCancel, taskWorstcaseBtnOk, taskWorstcaseSpinner,
          taskWorstcaseViewId);
    }
    // getResourceName turns the int id into its package:type/name form; for example, a missing
    // worst-case spinner gives a message ending in id/task_worstcase_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind either hand back a complete
    // binding or fail at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
