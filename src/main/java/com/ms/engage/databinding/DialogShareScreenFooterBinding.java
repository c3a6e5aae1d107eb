/*
 * Connects the dialog_share_screen_footer layout, whose root is a CardView, to seventeen required
 * child views held in final public fields: LinearLayout and RelativeLayout containers, TextView
 * labels and two TextAwesome views. Callers either inflate the resource through one of the two
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * resolves the children one by one and builds the binding only once all of them are found. The
 * class holds no listeners or state beyond these view references, so callers wire behaviour to the
 * fields themselves.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class DialogShareScreenFooterBinding implements ViewBinding {
    /**
     * bind casts the given root to CardView, so a layout root of any other type fails with a
     * ClassCastException before construction.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout attachFileDialogBtn;

    @NonNull
    public final LinearLayout attachGifDialogBtn;

    @NonNull
    public final LinearLayout cameraDialogBtn;

    @NonNull
    public final LinearLayout galleryDialogBtn;

    @NonNull
    public final TextView hashCount;

    @NonNull
    public final RelativeLayout hashtagDialogBtn;

    /**
     * findChildViewById infers TextAwesome from the assignment in bind, so a view with this id but
     * a different class fails there with a ClassCastException instead of reaching the missing-view
     * path.
     */
    @NonNull
    public final TextAwesome icon;

    @NonNull
    public final TextAwesome iconFolder;

    @NonNull
    public final LinearLayout postOptionsLayout;

    @NonNull
    public final LinearLayout postTemplateOptionsLayout;

    @NonNull
    public final LinearLayout recordAudioDialogBtn;

    @NonNull
    public final TextView recordAudioLayout;

    @NonNull
    public final TextView takePhoto;

    @NonNull
    public final TextView uploadGifLayout;

    @NonNull
    public final TextView uploadViaCameraLayout;

    @NonNull
    public final TextView uploadViaFileLayout;

    @NonNull
    public final TextView uploadViaGalleryLayout;

    /**
     * Private, so that instances come only from bind, which guarantees every argument is non-null.
     * The positional parameters must match the argument order in bind's return statement exactly.
     * Many adjacent parameters share a type, so a swap would compile silently.
     */
    private DialogShareScreenFooterBinding(@NonNull CardView rootView,
            @NonNull LinearLayout attachFileDialogBtn, @NonNull LinearLayout attachGifDialogBtn,
            @NonNull LinearLayout cameraDialogBtn, @NonNull LinearLayout galleryDialogBtn,
            @NonNull TextView hashCount, @NonNull RelativeLayout hashtagDialogBtn,
            @NonNull TextAwesome icon, @NonNull TextAwesome iconFolder,
            @NonNull LinearLayout postOptionsLayout,
            @NonNull LinearLayout postTemplateOptionsLayout,
            @NonNull LinearLayout recordAudioDialogBtn, @NonNull TextView recordAudioLayout,
            @NonNull TextView takePhoto, @NonNull TextView uploadGifLayout,
            @NonNull TextView uploadViaCameraLayout, @NonNull TextView uploadViaFileLayout,
            @NonNull TextView uploadViaGalleryLayout) {
        this.rootView = rootView;
        this.attachFileDialogBtn = attachFileDialogBtn;
        this.attachGifDialogBtn = attachGifDialogBtn;
        this.cameraDialogBtn = cameraDialogBtn;
        this.galleryDialogBtn = galleryDialogBtn;
        this.hashCount = hashCount;
        this.hashtagDialogBtn = hashtagDialogBtn;
        this.icon = icon;
        this.iconFolder = iconFolder;
        this.postOptionsLayout = postOptionsLayout;
        this.postTemplateOptionsLayout = postTemplateOptionsLayout;
        this.recordAudioDialogBtn = recordAudioDialogBtn;
        this.recordAudioLayout = recordAudioLayout;
        this.takePhoto = takePhoto;
        this.uploadGifLayout = uploadGifLayout;
        this.uploadViaCameraLayout = uploadViaCameraLayout;
        this.uploadViaFileLayout = uploadViaFileLayout;
        this.uploadViaGalleryLayout = uploadViaGalleryLayout;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower CardView return type, so callers can use
     * card methods without casting.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout attributes on the root CardView are not turned into
     * LayoutParams until the caller adds it to a container.
     */
    @NonNull
    public static DialogShareScreenFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareScreenFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false. When given, the parent only
        // supplies LayoutParams, and attaching happens in the next step, so bind always receives
        // the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_share_screen_footer, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareScreenFooterBinding bind(@NonNull View rootView) {
        int id;
        // Seventeen lookups run in field order, and id is reassigned before each one. When a
        // lookup returns null and breaks out, id still names that view. For example, if
        // hashtag_dialog_btn were absent, the first five lookups succeed, id is
        // R.id.hashtag_dialog_btn at the break, and the remaining eleven are never attempted.
        missingId: {
            id = R.id.attach_file_dialog_btn;
            LinearLayout attachFileDialogBtn = ViewBindings.findChildViewById(rootView, id);
            if (attachFileDialogBtn == null) {
                break missingId;
            }

            id = R.id.attach_gif_dialog_btn;
            LinearLayout attachGifDialogBtn = ViewBindings.findChildViewById(rootView, id);
            if (attachGifDialogBtn == null) {
                break missingId;
            }

            id = R.id.camera_dialog_btn;
            LinearLayout cameraDialogBtn = ViewBindings.findChildViewById(rootView, id);
            if (cameraDialogBtn == null) {
                break missingId;
            }

            id = R.id.gallery_dialog_btn;
            LinearLayout galleryDialogBtn = ViewBindings.findChildViewById(rootView, id);
            if (galleryDialogBtn == null) {
                break missingId;
            }

            id = R.id.hashCount;
            TextView hashCount = ViewBindings.findChildViewById(rootView, id);
            if (hashCount == null) {
                break missingId;
            }

            id = R.id.hashtag_dialog_btn;
            RelativeLayout hashtagDialogBtn = ViewBindings.findChildViewById(rootView, id);
            if (hashtagDialogBtn == null) {
                break missingId;
            }

            id = R.id.icon;
            TextAwesome icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_folder;
            TextAwesome iconFolder = ViewBindings.findChildViewById(rootView, id);
            if (iconFolder == null) {
                break missingId;
            }

            id = R.id.post_options_layout;
            LinearLayout postOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (postOptionsLayout == null) {
                break missingId;
            }

            id = R.id.post_template_options_layout;
            LinearLayout postTemplateOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (postTemplateOptionsLayout == null) {
                break missingId;
            }

            id = R.id.record_audio_dialog_btn;
            LinearLayout recordAudioDialogBtn = ViewBindings.findChildViewById(rootView, id);
            if (recordAudioDialogBtn == null) {
                break missingId;
            }

            id = R.id.record_audio_layout;
            TextView recordAudioLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordAudioLayout == null) {
                break missingId;
            }

            id = R.id.take_photo;
            TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
            if (takePhoto == null) {
                break missingId;
            }

            id = R.id.upload_gif_layout;
            TextView uploadGifLayout = ViewBindings.findChildViewById(rootView, id);
            if (uploadGifLayout == null) {
                break missingId;
            }

            id = R.id.upload_via_camera_layout;
            TextView uploadViaCameraLayout = ViewBindings.findChildViewById(rootView, id);
            if (uploadViaCameraLayout == null) {
                break missingId;
            }

            id = R.id.upload_via_file_layout;
            TextView uploadViaFileLayout = ViewBindings.findChildViewById(rootView, id);
            if (uploadViaFileLayout == null) {
                break missingId;
            }

            id = R.id.upload_via_gallery_layout;
            TextView uploadViaGalleryLayout = ViewBindings.findChildViewById(rootView, id);
            if (uploadViaGalleryLayout == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null. The cast to CardView is
            // the last check and happens after every child lookup.
            return new DialogShareScreenFooterBinding((CardView) rootView, attachFileDialogBtn,
                    attachGifDialogBtn, cameraDialogBtn, galleryDialogBtn, hashCount,
                    hashtagDialogBtn, icon, iconFolder, postOptionsLayout, postTemplateOptionsLayout,
                    recordAudioDialogBtn, recordAudioLayout, takePhoto, uploadGifLayout,
                    uploadViaCameraLayout, uploadViaFileLayout, uploadViaGalleryLayout);
        }
        // Reached only through a break. getResourceName expands the integer id into a readable
        // package:type/entry name, so the exception message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
