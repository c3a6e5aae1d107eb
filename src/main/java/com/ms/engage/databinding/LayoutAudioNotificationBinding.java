/*
 * Binds the audio notification layout: a RelativeLayout root with two ImageViews and two
 * TextViews, each required. Both inflate overloads end in bind, which resolves the four ids in
 * order. It returns a binding only if all four exist. Otherwise it leaves the block early and
 * turns the saved id into its resource name for the exception message. Callers then read the views
 * from the public final fields and the root from getRoot.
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

/**
 * ViewBinding for {@link com.ms.engage.R.layout#layout_audio_notification}.
 */
public final class LayoutAudioNotificationBinding implements ViewBinding {

    /**
     * Held privately; callers reach it only through getRoot, typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icAction;

    @NonNull
    public final ImageView icAppIcon;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvFileName;

    /**
     * Only assigns fields, with no checks of its own, because bind has already ensured every view
     * is present.
     */
    private LayoutAudioNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView icAction, @NonNull ImageView icAppIcon, @NonNull TextView tvAppName,
            @NonNull TextView tvFileName) {
        this.rootView = rootView;
        this.icAction = icAction;
        this.icAppIcon = icAppIcon;
        this.tvAppName = tvAppName;
        this.tvFileName = tvFileName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAudioNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAudioNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching with addView below keeps inflate's return value as the
        // layout root. Passing true would make inflate return parent instead, and bind would then
        // search the wrong tree.
        View root = inflater.inflate(R.layout.layout_audio_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAudioNotificationBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // ic_action is checked first, so when it is missing the error names it, no matter
            // which other views are also absent.
            id = R.id.ic_action;
            ImageView icAction = ViewBindings.findChildViewById(rootView, id);
            if (icAction == null) {
                break missingId;
            }

            id = R.id.ic_app_icon;
            ImageView icAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (icAppIcon == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            return new LayoutAudioNotificationBinding((RelativeLayout) rootView, icAction, icAppIcon,
                    tvAppName, tvFileName);
        }
        // Reached only through break missingId, so id has always been assigned by now. The message
        // is the fixed prefix followed by the full resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
