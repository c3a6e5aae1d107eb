/*
 * Binds the link preview layout, whose root is a MaterialCardView holding three TextViews, a
 * SimpleDraweeView image and a ProgressBar. bind first takes the card itself as lpCard. It then
 * looks up the five children in order and builds the instance only if all are present. As a
 * result, lpCard and getRoot return the same card object. Inflation uses the parent only for
 * layout params and attaches the root afterwards when asked.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.ms.engage.R;

/**
 * ViewBinding for {@link com.ms.engage.R.layout#layout_link_preview}.
 */
public final class LayoutLinkPreviewBinding implements ViewBinding {

    /**
     * Same reference as lpCard; bind sets both from the cast root.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView lpCard;

    @NonNull
    public final TextView lpDesp;

    @NonNull
    public final SimpleDraweeView lpImage;

    @NonNull
    public final ProgressBar lpLoader;

    @NonNull
    public final TextView lpTitle;

    @NonNull
    public final TextView lpUrl;

    /**
     * lpCard is passed separately from rootView, even though bind supplies the same object for
     * both.
     */
    private LayoutLinkPreviewBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView lpCard, @NonNull TextView lpDesp,
            @NonNull SimpleDraweeView lpImage, @NonNull ProgressBar lpLoader,
            @NonNull TextView lpTitle, @NonNull TextView lpUrl) {
        this.rootView = rootView;
        this.lpCard = lpCard;
        this.lpDesp = lpDesp;
        this.lpImage = lpImage;
        this.lpLoader = lpLoader;
        this.lpTitle = lpTitle;
        this.lpUrl = lpUrl;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLinkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLinkPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_link_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLinkPreviewBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // Done before any lookup: a root that is not a MaterialCardView throws
            // ClassCastException before any child id is checked. No break can occur before id is
            // first assigned below, so the error path still always has an id.
            MaterialCardView lpCard = (MaterialCardView) rootView;

            id = R.id.lp_desp;
            TextView lpDesp = ViewBindings.findChildViewById(rootView, id);
            if (lpDesp == null) {
                break missingId;
            }

            id = R.id.lp_image;
            // The Fresco image view is found by id like the others and is equally required.
            SimpleDraweeView lpImage = ViewBindings.findChildViewById(rootView, id);
            if (lpImage == null) {
                break missingId;
            }

            id = R.id.lp_loader;
            ProgressBar lpLoader = ViewBindings.findChildViewById(rootView, id);
            if (lpLoader == null) {
                break missingId;
            }

            id = R.id.lp_title;
            TextView lpTitle = ViewBindings.findChildViewById(rootView, id);
            if (lpTitle == null) {
                break missingId;
            }

            id = R.id.lp_url;
            TextView lpUrl = ViewBindings.findChildViewById(rootView, id);
            if (lpUrl == null) {
                break missingId;
            }

            // rootView is cast a second time here; it is the same object already held as lpCard.
            return new LayoutLinkPreviewBinding((MaterialCardView) rootView, lpCard, lpDesp,
                    lpImage, lpLoader, lpTitle, lpUrl);
        }
        // Reached only after some id assignment, since the first possible break follows the
        // lp_desp lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
