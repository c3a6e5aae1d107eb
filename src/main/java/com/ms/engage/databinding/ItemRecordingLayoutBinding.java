/*
 * Binds a recording item: a FrameLayout root holding fourteen child views, among them two
 * SimpleDraweeView images, a CardView, a ProgressBar with its surrounding layouts, and several
 * text views. Both inflate methods end in bind. bind looks up every child by id in a fixed order,
 * then either builds the binding through the private constructor or throws a NullPointerException
 * naming the first id it could not find. getRoot hands back the FrameLayout so a caller can place
 * the whole item.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class ItemRecordingLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. Every other field is found beneath this root, and none of them is the
     * root itself.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout attachmentProgress;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final TextView fileType;

    /**
     * The fixed and the variable SimpleDraweeView are bound separately, and bind fails unless both
     * ids exist in the layout.
     */
    @NonNull
    public final SimpleDraweeView mediaImageFixed;

    @NonNull
    public final SimpleDraweeView mediaImageVariable;

    /**
     * A CardView found under the FrameLayout root, not the root itself, so its class is checked
     * when the lookup result is assigned.
     */
    @NonNull
    public final CardView mediaItemContainer;

    @NonNull
    public final TextView moreActionMenu;

    @NonNull
    public final TextView pinnedView;

    @NonNull
    public final TextView playImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressBarUnit;

    @NonNull
    public final RelativeLayout progressBg;

    @NonNull
    public final TextView uploadStatusView;

    @NonNull
    public final TextView viewsCountView;

    /**
     * Private, so instances come only from bind, which has already checked all fourteen children
     * for null.
     */
    private ItemRecordingLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout attachmentProgress,
            @NonNull RelativeLayout bottomLayout, @NonNull TextView fileType,
            @NonNull SimpleDraweeView mediaImageFixed, @NonNull SimpleDraweeView mediaImageVariable,
            @NonNull CardView mediaItemContainer, @NonNull TextView moreActionMenu, @NonNull TextView pinnedView,
            @NonNull TextView playImage, @NonNull ProgressBar progressBar, @NonNull TextView progressBarUnit,
            @NonNull RelativeLayout progressBg, @NonNull TextView uploadStatusView, @NonNull TextView viewsCountView) {
        this.rootView = rootView;
        this.attachmentProgress = attachmentProgress;
        this.bottomLayout = bottomLayout;
        this.fileType = fileType;
        this.mediaImageFixed = mediaImageFixed;
        this.mediaImageVariable = mediaImageVariable;
        this.mediaItemContainer = mediaItemContainer;
        this.moreActionMenu = moreActionMenu;
        this.pinnedView = pinnedView;
        this.playImage = playImage;
        this.progressBar = progressBar;
        this.progressBarUnit = progressBarUnit;
        this.progressBg = progressBg;
        this.uploadStatusView = uploadStatusView;
        this.viewsCountView = viewsCountView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build layout params for the root. Attaching is done below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_recording_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordingLayoutBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress so a missing view can be named in the exception.
        int id;
        // The fourteen lookups below stop at the first null. For example, if pinned_view and
        // views_count_view are both absent, the first seven checks pass, the eighth breaks, and
        // only pinned_view is named.
        missingId: {
            id = R.id.attachment_progress;
            // Each typed local takes the generic lookup result. A view with the right id but the
            // wrong class therefore throws ClassCastException here rather than counting as
            // missing.
            LinearLayout attachmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (attachmentProgress == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.fileType;
            TextView fileType = ViewBindings.findChildViewById(rootView, id);
            if (fileType == null) {
                break missingId;
            }

            id = R.id.media_image_fixed;
            SimpleDraweeView mediaImageFixed = ViewBindings.findChildViewById(rootView, id);
            if (mediaImageFixed == null) {
                break missingId;
            }

            id = R.id.media_image_variable;
            SimpleDraweeView mediaImageVariable = ViewBindings.findChildViewById(rootView, id);
            if (mediaImageVariable == null) {
                break missingId;
            }

            id = R.id.media_item_container;
            CardView mediaItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaItemContainer == null) {
                break missingId;
            }

            id = R.id.more_action_menu;
            TextView moreActionMenu = ViewBindings.findChildViewById(rootView, id);
            if (moreActionMenu == null) {
                break missingId;
            }

            id = R.id.pinned_view;
            TextView pinnedView = ViewBindings.findChildViewById(rootView, id);
            if (pinnedView == null) {
                break missingId;
            }

            id = R.id.play_image;
            TextView playImage = ViewBindings.findChildViewById(rootView, id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // A failure at this tenth lookup still discards the nine views already found, so no
            // partial binding is ever returned.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_bar_unit;
            TextView progressBarUnit = ViewBindings.findChildViewById(rootView, id);
            if (progressBarUnit == null) {
                break missingId;
            }

            id = R.id.progress_bg;
            RelativeLayout progressBg = ViewBindings.findChildViewById(rootView, id);
            if (progressBg == null) {
                break missingId;
            }

            id = R.id.upload_status_view;
            TextView uploadStatusView = ViewBindings.findChildViewById(rootView, id);
            if (uploadStatusView == null) {
                break missingId;
            }

            id = R.id.views_count_view;
            TextView viewsCountView = ViewBindings.findChildViewById(rootView, id);
            if (viewsCountView == null) {
                break missingId;
            }

            // The root cast runs only after all children are found. A root that is not a
            // FrameLayout then fails with ClassCastException rather than the NullPointerException
            // below.
            return new ItemRecordingLayoutBinding((FrameLayout) rootView, attachmentProgress, bottomLayout, fileType,
                    mediaImageFixed, mediaImageVariable, mediaItemContainer, moreActionMenu, pinnedView, playImage,
                    progressBar, progressBarUnit, progressBg, uploadStatusView, viewsCountView);
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName turns
        // it into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
