/*
 * Binds the task_dd_item_basic layout to typed fields for its text, image and nested layout views,
 * with the LinearLayout root also stored in taskDdListItemId. The inflate methods inflate the
 * layout and hand the root to bind, which finds each child by id in a fixed order and throws at
 * the first one that is missing. Only when every lookup succeeds does bind call the private
 * constructor, so a constructed binding never holds a null view.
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

/**
 * Implements ViewBinding; only bind builds instances, through the private constructor.
 */
public final class TaskDdItemBasicBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView notesTxt;

    @NonNull
    public final LinearLayout taskActionLayout;

    @NonNull
    public final ImageView taskDdImg;

    @NonNull
    public final LinearLayout taskDdItemId;

    /**
     * Set to the root view itself rather than to a looked-up child, so this field and root refer
     * to the same object.
     */
    @NonNull
    public final LinearLayout taskDdListItemId;

    @NonNull
    public final ImageView taskDivider;

    @NonNull
    public final LinearLayout taskMidLayout;

    @NonNull
    public final ImageView taskNoteImg;

    @NonNull
    public final ImageView taskProfileImg;

    @NonNull
    public final TextView taskTitle;

    /**
     * Takes views that bind has already found and null-checked, and stores them unchanged.
     */
    private TaskDdItemBasicBinding(@NonNull LinearLayout rootView, @NonNull TextView notesTxt,
            @NonNull LinearLayout taskActionLayout, @NonNull ImageView taskDdImg,
            @NonNull LinearLayout taskDdItemId, @NonNull LinearLayout taskDdListItemId,
            @NonNull ImageView taskDivider, @NonNull LinearLayout taskMidLayout,
            @NonNull ImageView taskNoteImg, @NonNull ImageView taskProfileImg,
            @NonNull TextView taskTitle) {
        this.root = rootView;
        this.notesTxt = notesTxt;
        this.taskActionLayout = taskActionLayout;
        this.taskDdImg = taskDdImg;
        this.taskDdItemId = taskDdItemId;
        this.taskDdListItemId = taskDdListItemId;
        this.taskDivider = taskDivider;
        this.taskMidLayout = taskMidLayout;
        this.taskNoteImg = taskNoteImg;
        this.taskProfileImg = taskProfileImg;
        this.taskTitle = taskTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TaskDdItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskDdItemBasicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false; a given parent only supplies layout params, and the
        // addView below attaches the root only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.task_dd_item_basic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskDdItemBasicBinding bind(@NonNull View rootView) {
        // Records the id currently being looked up, so the error path names the exact view that
        // was missing.
        int id;
        // A break skips the constructor and falls through to the exception; otherwise the method
        // returns from inside this block.
        missingId: {
            id = R.id.notes_txt;
            TextView notesTxt = ViewBindings.findChildViewById(rootView, id);
            if (notesTxt == null) {
                break missingId;
            }

            id = R.id.task_action_layout;
            LinearLayout taskActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskActionLayout == null) {
                break missingId;
            }

            id = R.id.task_dd_img;
            ImageView taskDdImg = ViewBindings.findChildViewById(rootView, id);
            if (taskDdImg == null) {
                break missingId;
            }

            id = R.id.task_dd_item_id;
            // This field's lookup searches the root's descendants for task_dd_item_id; the root
            // itself goes into taskDdListItemId on the next step.
            LinearLayout taskDdItemId = ViewBindings.findChildViewById(rootView, id);
            if (taskDdItemId == null) {
                break missingId;
            }

            // Needs no lookup or null check because it is the root; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout taskDdListItemId = (LinearLayout) rootView;

            // Lookups continue in field order, so if task_divider and task_title were both
            // missing, id would be R.id.task_divider at the break, and only that view would be
            // named.
            id = R.id.task_divider;
            ImageView taskDivider = ViewBindings.findChildViewById(rootView, id);
            if (taskDivider == null) {
                break missingId;
            }

            id = R.id.task_mid_layout;
            LinearLayout taskMidLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskMidLayout == null) {
                break missingId;
            }

            id = R.id.task_note_img;
            ImageView taskNoteImg = ViewBindings.findChildViewById(rootView, id);
            if (taskNoteImg == null) {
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

            // Reached only after all nine child lookups succeed; the root is passed both as root
            // and as taskDdListItemId.
            return new TaskDdItemBasicBinding((LinearLayout) rootView, notesTxt, taskActionLayout,
                    taskDdImg, taskDdItemId, taskDdListItemId, taskDivider, taskMidLayout,
                    taskNoteImg, taskProfileImg, taskTitle);
        }
        // Converts the remembered id into its full resource name, which the exception then reports
        // after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
