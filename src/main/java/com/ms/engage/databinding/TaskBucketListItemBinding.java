/*
 * Binds the two child views of the task_bucket_list_item layout, an image and a name text, under a
 * LinearLayout root. The inflate methods inflate the layout and pass it to bind; bind finds both
 * children by id and throws for the first one that is missing.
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
 * Only bind can create instances, because the constructor is private.
 */
public final class TaskBucketListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView taskBucketImg;

    @NonNull
    public final TextView taskBucketName;

    private TaskBucketListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView taskBucketImg, @NonNull TextView taskBucketName) {
        this.root = rootView;
        this.taskBucketImg = taskBucketImg;
        this.taskBucketName = taskBucketName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TaskBucketListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskBucketListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, using parent only for layout params; the addView below
        // attaches the root when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.task_bucket_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskBucketListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The image is looked up first, so if both views are missing, the error names
            // task_bucket_img.
            id = R.id.task_bucket_img;
            ImageView taskBucketImg = ViewBindings.findChildViewById(rootView, id);
            if (taskBucketImg == null) {
                break missingId;
            }

            id = R.id.task_bucket_name;
            TextView taskBucketName = ViewBindings.findChildViewById(rootView, id);
            if (taskBucketName == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root must be a LinearLayout or the cast
            // throws.
            return new TaskBucketListItemBinding((LinearLayout) rootView, taskBucketImg,
                    taskBucketName);
        }
        // A missing view is reported as a NullPointerException naming the resource of the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
