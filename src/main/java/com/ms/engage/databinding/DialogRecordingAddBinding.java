/*
 * Binds the dialog_recording_add layout, a LinearLayout root with two CheckedTextView children, to
 * typed fields. The inflate overloads inflate the resource and hand the root to bind. bind
 * resolves both children by id and either returns a fully populated binding or throws, naming the
 * first absent id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class DialogRecordingAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckedTextView addFromGallery;

    @NonNull
    public final CheckedTextView takePhoto;

    private DialogRecordingAddBinding(@NonNull LinearLayout rootView,
            @NonNull CheckedTextView addFromGallery, @NonNull CheckedTextView takePhoto) {
        this.rootView = rootView;
        this.addFromGallery = addFromGallery;
        this.takePhoto = takePhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecordingAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecordingAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attaching off lets it supply layout parameters. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_recording_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecordingAddBinding bind(@NonNull View rootView) {
        int id;
        // The checks run addFromGallery first and then takePhoto, so if both are missing, the
        // error reports addFromGallery.
        missingId: {
            id = R.id.addFromGallery;
            CheckedTextView addFromGallery = ViewBindings.findChildViewById(rootView, id);
            if (addFromGallery == null) {
                break missingId;
            }

            id = R.id.takePhoto;
            CheckedTextView takePhoto = ViewBindings.findChildViewById(rootView, id);
            if (takePhoto == null) {
                break missingId;
            }

            return new DialogRecordingAddBinding((LinearLayout) rootView, addFromGallery,
                    takePhoto);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // The failure is an unchecked NullPointerException, so callers get no compile-time prompt
        // to handle it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
