/*
 * Holds the views of an invite header block: a RelativeLayout root with three images, a title row
 * layout and two text views. Inflating and binding an existing root both end in bind. bind
 * resolves each child by id in a fixed order and throws on the first one that is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class InviteMemberListLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrowImg;

    /**
     * Always the same object as rootView, because bind assigns the root to both.
     */
    @NonNull
    public final RelativeLayout inviteMainLayout;

    @NonNull
    public final LinearLayout inviteTitleLayout;

    @NonNull
    public final ImageView plusImage;

    @NonNull
    public final ImageView pushImg;

    @NonNull
    public final TextView titleInfoTxt;

    @NonNull
    public final TextView titleTxt;

    private InviteMemberListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImg,
            @NonNull RelativeLayout inviteMainLayout, @NonNull LinearLayout inviteTitleLayout,
            @NonNull ImageView plusImage, @NonNull ImageView pushImg, @NonNull TextView titleInfoTxt,
            @NonNull TextView titleTxt) {
        this.rootView = rootView;
        this.arrowImg = arrowImg;
        this.inviteMainLayout = inviteMainLayout;
        this.inviteTitleLayout = inviteTitleLayout;
        this.plusImage = plusImage;
        this.pushImg = pushImg;
        this.titleInfoTxt = titleInfoTxt;
        this.titleTxt = titleTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteMemberListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteMemberListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here. Attachment happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.invite_member_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteMemberListLayoutBinding bind(@NonNull View rootView) {
        ImageView arrowImg;
        RelativeLayout inviteMainLayout;
        LinearLayout inviteTitleLayout;
        ImageView plusImage;
        ImageView pushImg;
        TextView titleInfoTxt;
        TextView titleTxt;

        // id holds the lookup in progress so a missing view can be named in the exception.
        int id;
        // Checks run in this order: arrow_img, invite_title_layout, plus_image, push_img,
        // title_info_txt, title_txt. A root lacking both plus_image and title_txt reports only
        // plus_image, because the block is left at the first null.
        missingId: {
            id = R.id.arrow_img;
            arrowImg = ViewBindings.findChildViewById(rootView, id);
            if (arrowImg == null) {
                break missingId;
            }

            // The root itself is used as this view with no lookup, so it can never be the missing
            // id that gets reported. If the root is not a RelativeLayout, this cast throws
            // ClassCastException once arrow_img has been found.
            inviteMainLayout = (RelativeLayout) rootView;

            id = R.id.invite_title_layout;
            inviteTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (inviteTitleLayout == null) {
                break missingId;
            }

            id = R.id.plus_image;
            plusImage = ViewBindings.findChildViewById(rootView, id);
            if (plusImage == null) {
                break missingId;
            }

            id = R.id.push_img;
            pushImg = ViewBindings.findChildViewById(rootView, id);
            if (pushImg == null) {
                break missingId;
            }

            id = R.id.title_info_txt;
            titleInfoTxt = ViewBindings.findChildViewById(rootView, id);
            if (titleInfoTxt == null) {
                break missingId;
            }

            id = R.id.title_txt;
            titleTxt = ViewBindings.findChildViewById(rootView, id);
            if (titleTxt == null) {
                break missingId;
            }

            // This repeats the earlier root cast, so a root of another type has already failed
            // above and never reaches here.
            return new InviteMemberListLayoutBinding((RelativeLayout) rootView, arrowImg, inviteMainLayout,
                    inviteTitleLayout, plusImage, pushImg, titleInfoTxt, titleTxt);
        }
        // Reached only through a break. getResourceName turns the int id left from the failed
        // lookup into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
