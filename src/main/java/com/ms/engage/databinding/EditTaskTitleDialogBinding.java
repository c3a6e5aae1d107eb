/*
 * Binds the edit_task_title_dialog layout, rooted in a ScrollView, to a description text, a
 * CustomClearEditText for the title, cancel and OK buttons and two LinearLayout sections. The
 * inflate overloads create the view and pass it to bind; bind resolves the six ids in a fixed
 * order, throws NullPointerException with the first missing id's resource name, and otherwise
 * constructs the binding. Fields are final and set once, so a binding stays tied to the view tree
 * it was made from.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.CustomClearEditText;

public final class EditTaskTitleDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final CustomClearEditText editTaskTitle;

  @NonNull
  public final AppCompatButton editTitleBtnCancel;

  @NonNull
  public final AppCompatButton editTitleBtnOk;

  @NonNull
  public final LinearLayout taskEditNotesViewId;

  @NonNull
  public final LinearLayout taskEditTitleViewId;

  /**
   * Private, so bind is the only way to obtain an instance and every field has passed its null
   * check.
   */
  private EditTaskTitleDialogBinding(@NonNull ScrollView rootView, @NonNull TextView description,
      @NonNull CustomClearEditText editTaskTitle, @NonNull AppCompatButton editTitleBtnCancel,
      @NonNull AppCompatButton editTitleBtnOk, @NonNull LinearLayout taskEditNotesViewId,
      @NonNull LinearLayout taskEditTitleViewId) {
    this.rootView = rootView;
    this.description = description;
    this.editTaskTitle = editTaskTitle;
    this.editTitleBtnCancel = editTitleBtnCancel;
    this.editTitleBtnOk = editTitleBtnOk;
    this.taskEditNotesViewId = taskEditNotesViewId;
    this.taskEditTitleViewId = taskEditTitleViewId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTaskTitleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTaskTitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true, addView below attaches instead,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.edit_task_title_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTaskTitleDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Each failed lookup breaks out of this block with id still naming that view; for instance a
    // missing edit_title_btn_ok leaves id at that value after description, edit_task_title and
    // edit_title_btn_cancel passed.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit_task_title;
      CustomClearEditText editTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTaskTitle == null) {
        break missingId;
      }

      id = R.id.edit_title_btn_cancel;
      AppCompatButton editTitleBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (editTitleBtnCancel == null) {
        break missingId;
      }

      id = R.id.edit_title_btn_ok;
      AppCompatButton editTitleBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (editTitleBtnOk == null) {
        break missingId;
      }

      id = R.id.task_edit_notes_view_id;
      LinearLayout taskEditNotesViewId = ViewBindings.findChildViewById(rootView, id);
      if (taskEditNotesViewId == null) {
        break missingId;
      }

      id = R.id.task_edit_title_view_id;
      LinearLayout taskEditTitleViewId = ViewBindings.findChildViewById(rootView, id);
      if (taskEditTitleViewId == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the ScrollView cast throws ClassCastException
      // if the root has another type.
      return new EditTaskTitleDialogBinding((ScrollView) rootView, description, editTaskTitle,
          editTitleBtnCancel, editTitleBtnOk, taskEditNotesViewId, taskEditTitleViewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
