/*
 * Binds the activity_special_message_preview layout, whose root must be a LinearLayout, to typed
 * fields for two required views. inflate passes the new tree to bind, which returns the binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ms.engage.R;

public final class ActivitySpecialMessagePreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar ocHeaderLayout;

    @NonNull
    public final ViewPager viewPager;

    private ActivitySpecialMessagePreviewBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar ocHeaderLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ocHeaderLayout = ocHeaderLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpecialMessagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpecialMessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params; attaching is done by addView below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_special_message_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpecialMessagePreviewBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Checked first, so a layout missing both views reports oc_header_layout.
            id = R.id.oc_header_layout;
            Toolbar ocHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (ocHeaderLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivitySpecialMessagePreviewBinding((LinearLayout) rootView, ocHeaderLayout,
                    viewPager);
        }
        // Only a break reaches here; getResourceName turns id into the package:id/name form used
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
