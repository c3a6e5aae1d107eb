/*
 * Binds the task_attachment_option_layout resource to eleven typed child fields plus its
 * LinearLayout root. Both inflate overloads inflate the layout and then call bind on the result,
 * and bind can also be called directly on an existing view. bind finds each child by id in a fixed
 * order and throws for the first id it cannot find; only a complete set reaches the private
 * constructor. Several fields use the project's TextAwesome widget, so those ids must resolve to
 * that class.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

/**
 * Implements ViewBinding; its instances are created only through bind, because the constructor is
 * private.
 */
public final class TaskAttachmentOptionLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout audioLayout;

    /**
     * Declared as TextAwesome, so bind casts the found view to that class and throws
     * ClassCastException if the view with this id has another type.
     */
    @NonNull
    public final TextAwesome audioRec;

    @NonNull
    public final TextAwesome cameraBtn;

    @NonNull
    public final TextAwesome fileBtn;

    @NonNull
    public final LinearLayout fileLayout;

    @NonNull
    public final TextAwesome galleryBtn;

    @NonNull
    public final LinearLayout galleryViewLayout;

    @NonNull
    public final TextView hashTagCount;

    @NonNull
    public final TextAwesome hashTagsBtn;

    @NonNull
    public final RelativeLayout hashtagLayout;

    @NonNull
    public final LinearLayout photoLayout;

    /**
     * Receives views that bind has already found and null-checked, and stores them without further
     * checks.
     */
    private TaskAttachmentOptionLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout audioLayout, @NonNull TextAwesome audioRec,
            @NonNull TextAwesome cameraBtn, @NonNull TextAwesome fileBtn,
            @NonNull LinearLayout fileLayout, @NonNull TextAwesome galleryBtn,
            @NonNull LinearLayout galleryViewLayout, @NonNull TextView hashTagCount,
            @NonNull TextAwesome hashTagsBtn, @NonNull RelativeLayout hashtagLayout,
            @NonNull LinearLayout photoLayout) {
        this.root = rootView;
        this.audioLayout = audioLayout;
        this.audioRec = audioRec;
        this.cameraBtn = cameraBtn;
        this.fileBtn = fileBtn;
        this.fileLayout = fileLayout;
        this.galleryBtn = galleryBtn;
        this.galleryViewLayout = galleryViewLayout;
        this.hashTagCount = hashTagCount;
        this.hashTagsBtn = hashTagsBtn;
        this.hashtagLayout = hashtagLayout;
        this.photoLayout = photoLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TaskAttachmentOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root is returned detached and without
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskAttachmentOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false; passing parent still supplies layout params for the
        // root, and the step below attaches it only on request.
        View root = inflater.inflate(R.layout.task_attachment_option_layout, parent, false);
        // parent must not be null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskAttachmentOptionLayoutBinding bind(@NonNull View rootView) {
        // Keeps the last id tried, so the error path can name the view that was missing.
        int id;
        // Each break jumps past the constructor call to the exception below; finishing every
        // lookup returns from inside this block.
        missingId: {
            id = R.id.audio_layout;
            LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioLayout == null) {
                break missingId;
            }

            id = R.id.audio_rec;
            TextAwesome audioRec = ViewBindings.findChildViewById(rootView, id);
            if (audioRec == null) {
                break missingId;
            }

            id = R.id.camera_btn;
            TextAwesome cameraBtn = ViewBindings.findChildViewById(rootView, id);
            if (cameraBtn == null) {
                break missingId;
            }

            id = R.id.file_btn;
            TextAwesome fileBtn = ViewBindings.findChildViewById(rootView, id);
            if (fileBtn == null) {
                break missingId;
            }

            id = R.id.file_layout;
            LinearLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
            if (fileLayout == null) {
                break missingId;
            }

            id = R.id.gallery_btn;
            TextAwesome galleryBtn = ViewBindings.findChildViewById(rootView, id);
            if (galleryBtn == null) {
                break missingId;
            }

            id = R.id.gallery_view_layout;
            LinearLayout galleryViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (galleryViewLayout == null) {
                break missingId;
            }

            id = R.id.hashTagCount;
            TextView hashTagCount = ViewBindings.findChildViewById(rootView, id);
            if (hashTagCount == null) {
                break missingId;
            }

            id = R.id.hashTagsBtn;
            TextAwesome hashTagsBtn = ViewBindings.findChildViewById(rootView, id);
            if (hashTagsBtn == null) {
                break missingId;
            }

            id = R.id.hashtag_layout;
            // The only RelativeLayout field; a view with this id of any other class fails the
            // assignment with ClassCastException.
            RelativeLayout hashtagLayout = ViewBindings.findChildViewById(rootView, id);
            if (hashtagLayout == null) {
                break missingId;
            }

            id = R.id.photo_layout;
            // This is the last lookup, so if it alone fails, id is R.id.photo_layout and the
            // message names photo_layout.
            LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
            if (photoLayout == null) {
                break missingId;
            }

            // Runs only after all eleven lookups have succeeded; the root cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new TaskAttachmentOptionLayoutBinding((LinearLayout) rootView, audioLayout,
                    audioRec, cameraBtn, fileBtn, fileLayout, galleryBtn, galleryViewLayout,
                    hashTagCount, hashTagsBtn, hashtagLayout, photoLayout);
        }
        // Turns the remembered id into its full resource name, which the exception below reports
        // after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
