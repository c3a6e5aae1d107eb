/*
 * Builds a typed holder for one inflated left-hand video chat row, so callers reach its views
 * through fields instead of repeated ID lookups. Callers start with either inflate method, which
 * parses the layout and hands the root to bind, or call bind directly on a root they already have.
 * bind casts the root, finds every required child in a fixed order, and passes them to the private
 * constructor. The first absent child stops the walk and is reported by resource name. No state is
 * shared beyond the final fields, which are set once and never reassigned.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ms.engage.R;
import com.ms.engage.widget.CustomImageView;
import com.ms.engage.widget.TextAwesome;

/**
 * Instances come only from bind, because the constructor is private, so every field refers to a
 * view that bind found.
 */
public final class LeftVideoLayoutBinding implements ViewBinding {
    /**
     * Backs getRoot and is the same object as leftChatBubble, since bind passes the root view for
     * both.
     */
    @NonNull
    private final LinearLayout rootLayoutField;

    /**
     * Not a child lookup but the root itself cast to LinearLayout, so changing it changes the view
     * getRoot returns.
     */
    @NonNull public final LinearLayout leftChatBubble;
    @NonNull public final ImageView leftPlayImage;
    @NonNull public final ProgressBar leftProgressBar;
    @NonNull public final TextView leftVideoAckCountText;
    @NonNull public final LinearLayout leftVideoAckLayout;
    @NonNull public final ProgressBar leftVideoAckProgressBar;
    @NonNull public final LinearLayout leftVideoAckVisibilityLayout;
    @NonNull public final CustomImageView leftVideoAttachmentPreview;
    @NonNull public final LinearLayout leftVideoBubbleMainLayout;
    @NonNull public final CheckBox leftVideoCheck;
    @NonNull public final LinearLayout leftVideoConversionTxtView;
    @NonNull public final ImageView leftVideoDecisionIcon;
    @NonNull public final LinearLayout leftVideoDecisionLayout;
    @NonNull public final TextAwesome leftVideoImportantIcon;
    @NonNull public final LinearLayout leftVideoImportantNotes;
    @NonNull public final androidx.cardview.widget.CardView leftVideoInnerLayout;
    @NonNull public final TextView leftVideoMsgTxt;
    @NonNull public final LinearLayout leftVideoMsgTxtLayout;
    @NonNull public final SimpleExoPlayerView leftVideoPlayer;
    @NonNull public final SimpleDraweeView leftVideoProfileImage;
    @NonNull public final RelativeLayout leftVideoProfileImageLayout;
    @NonNull public final TextView leftVideoSenderNameTxt;
    @NonNull public final View leftVideoSeparator;
    @NonNull public final TextView leftVideoTimeTxt;
    @NonNull public final TextView leftVideoTxtBottom;
    /**
     * Holds a nested binding rather than a view; the reaction row's own views are reached through
     * this object.
     */
    @NonNull public final ChatMessageReactionLayoutBinding reactionViewHolder;
    @NonNull public final LinearLayout videoMarkAsRead;

    /**
     * The argument order must match the call at the end of bind, because many parameters share a
     * type and a swap would still compile.
     */
    private LeftVideoLayoutBinding(@NonNull LinearLayout rootLayout,
                                   @NonNull LinearLayout leftChatBubble,
                                   @NonNull ImageView leftPlayImage,
                                   @NonNull ProgressBar leftProgressBar,
                                   @NonNull TextView leftVideoAckCountText,
                                   @NonNull LinearLayout leftVideoAckLayout,
                                   @NonNull ProgressBar leftVideoAckProgressBar,
                                   @NonNull LinearLayout leftVideoAckVisibilityLayout,
                                   @NonNull CustomImageView leftVideoAttachmentPreview,
                                   @NonNull LinearLayout leftVideoBubbleMainLayout,
                                   @NonNull CheckBox leftVideoCheck,
                                   @NonNull LinearLayout leftVideoConversionTxtView,
                                   @NonNull ImageView leftVideoDecisionIcon,
                                   @NonNull LinearLayout leftVideoDecisionLayout,
                                   @NonNull TextAwesome leftVideoImportantIcon,
                                   @NonNull LinearLayout leftVideoImportantNotes,
                                   @NonNull androidx.cardview.widget.CardView leftVideoInnerLayout,
                                   @NonNull TextView leftVideoMsgTxt,
                                   @NonNull LinearLayout leftVideoMsgTxtLayout,
                                   @NonNull SimpleExoPlayerView leftVideoPlayer,
                                   @NonNull SimpleDraweeView leftVideoProfileImage,
                                   @NonNull RelativeLayout leftVideoProfileImageLayout,
                                   @NonNull TextView leftVideoSenderNameTxt,
                                   @NonNull View leftVideoSeparator,
                                   @NonNull TextView leftVideoTimeTxt,
                                   @NonNull TextView leftVideoTxtBottom,
                                   @NonNull ChatMessageReactionLayoutBinding reactionViewHolder,
                                   @NonNull LinearLayout videoMarkAsRead) {
        // bind passes rootView here and again as leftChatBubble, so the two fields alias one view.
        this.rootLayoutField = rootLayout;
        this.leftChatBubble = leftChatBubble;
        this.leftPlayImage = leftPlayImage;
        this.leftProgressBar = leftProgressBar;
        this.leftVideoAckCountText = leftVideoAckCountText;
        this.leftVideoAckLayout = leftVideoAckLayout;
        this.leftVideoAckProgressBar = leftVideoAckProgressBar;
        this.leftVideoAckVisibilityLayout = leftVideoAckVisibilityLayout;
        this.leftVideoAttachmentPreview = leftVideoAttachmentPreview;
        this.leftVideoBubbleMainLayout = leftVideoBubbleMainLayout;
        this.leftVideoCheck = leftVideoCheck;
        this.leftVideoConversionTxtView = leftVideoConversionTxtView;
        this.leftVideoDecisionIcon = leftVideoDecisionIcon;
        this.leftVideoDecisionLayout = leftVideoDecisionLayout;
        this.leftVideoImportantIcon = leftVideoImportantIcon;
        this.leftVideoImportantNotes = leftVideoImportantNotes;
        this.leftVideoInnerLayout = leftVideoInnerLayout;
        this.leftVideoMsgTxt = leftVideoMsgTxt;
        this.leftVideoMsgTxtLayout = leftVideoMsgTxtLayout;
        this.leftVideoPlayer = leftVideoPlayer;
        this.leftVideoProfileImage = leftVideoProfileImage;
        this.leftVideoProfileImageLayout = leftVideoProfileImageLayout;
        this.leftVideoSenderNameTxt = leftVideoSenderNameTxt;
        this.leftVideoSeparator = leftVideoSeparator;
        this.leftVideoTimeTxt = leftVideoTimeTxt;
        this.leftVideoTxtBottom = leftVideoTxtBottom;
        this.reactionViewHolder = reactionViewHolder;
        this.videoMarkAsRead = videoMarkAsRead;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayoutField;
    }

    /**
     * With no parent, LayoutInflater builds no layout params for the root, so its XML layout_
     * attributes are not applied until the caller adds it somewhere.
     */
    @NonNull
    public static LeftVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout params even when attachToParent is false, so the root keeps
     * the sizes declared in XML.
     */
    @NonNull
    public static LeftVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflation never attaches here because LayoutInflater would then return the parent rather
        // than the inflated root, and bind needs the root.
        View root = inflater.inflate(R.layout.left_video_layout, parent, false);
        // A true attachToParent with a null parent fails with a NullPointerException at addView,
        // after the layout has already been inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after addView does not change the lookup, since bind searches only below the
        // inflated root.
        return bind(root);
    }

    /**
     * Fails with a ClassCastException if rootView is not a LinearLayout, or if a child with a
     * listed ID has a different class than its field.
     */
    @NonNull
    public static LeftVideoLayoutBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found ends in a NullPointerException naming its ID.
        int id;
        // Any break jumps past the return to the throw below, carrying the ID held in id at that
        // moment.
        missingId:
        {
            // The cast comes before any child lookup, so a wrong root type is reported before any
            // missing child.
            LinearLayout leftChatBubble = (LinearLayout) rootView;
            // id is set before each lookup so a break leaves it naming the failed view. For
            // example, if left_play_image exists but left_progress_bar does not, the break at the
            // next check leaves id equal to R.id.left_progress_bar.
            id = R.id.left_play_image;
            // findChildViewById searches the views under rootView, not rootView itself, and
            // returns null when none has the ID. Its generic result is cast to the declared type
            // on assignment.
            ImageView leftPlayImage = ViewBindings.findChildViewById(rootView, id);
            if (leftPlayImage == null) break missingId;
            id = R.id.left_progress_bar;
            ProgressBar leftProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (leftProgressBar == null) break missingId;
            id = R.id.left_video_ack_count_text;
            TextView leftVideoAckCountText = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoAckCountText == null) break missingId;
            id = R.id.left_video_ack_layout;
            LinearLayout leftVideoAckLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoAckLayout == null) break missingId;
            id = R.id.left_video_ack_progress_bar;
            ProgressBar leftVideoAckProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoAckProgressBar == null) break missingId;
            id = R.id.left_video_ack_visibility_layout;
            LinearLayout leftVideoAckVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoAckVisibilityLayout == null) break missingId;
            id = R.id.left_video_attachment_preview;
            CustomImageView leftVideoAttachmentPreview = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoAttachmentPreview == null) break missingId;
            id = R.id.left_video_bubble_main_layout;
            LinearLayout leftVideoBubbleMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoBubbleMainLayout == null) break missingId;
            id = R.id.left_video_check;
            CheckBox leftVideoCheck = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoCheck == null) break missingId;
            id = R.id.left_video_conversion_txt_view;
            LinearLayout leftVideoConversionTxtView = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoConversionTxtView == null) break missingId;
            id = R.id.left_video_decision_icon;
            ImageView leftVideoDecisionIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoDecisionIcon == null) break missingId;
            id = R.id.left_video_decision_layout;
            LinearLayout leftVideoDecisionLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoDecisionLayout == null) break missingId;
            id = R.id.left_video_important_icon;
            TextAwesome leftVideoImportantIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoImportantIcon == null) break missingId;
            id = R.id.left_video_important_notes;
            LinearLayout leftVideoImportantNotes = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoImportantNotes == null) break missingId;
            id = R.id.left_video_inner_layout;
            androidx.cardview.widget.CardView leftVideoInnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoInnerLayout == null) break missingId;
            id = R.id.left_video_msg_txt;
            TextView leftVideoMsgTxt = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoMsgTxt == null) break missingId;
            id = R.id.left_video_msg_txt_layout;
            LinearLayout leftVideoMsgTxtLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoMsgTxtLayout == null) break missingId;
            id = R.id.left_video_player;
            SimpleExoPlayerView leftVideoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoPlayer == null) break missingId;
            id = R.id.left_video_profile_image;
            SimpleDraweeView leftVideoProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoProfileImage == null) break missingId;
            id = R.id.left_video_profile_image_layout;
            RelativeLayout leftVideoProfileImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoProfileImageLayout == null) break missingId;
            id = R.id.left_video_sender_name_txt;
            TextView leftVideoSenderNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoSenderNameTxt == null) break missingId;
            id = R.id.left_video_separator;
            View leftVideoSeparator = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoSeparator == null) break missingId;
            id = R.id.left_video_time_txt;
            TextView leftVideoTimeTxt = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoTimeTxt == null) break missingId;
            id = R.id.left_video_txt_bottom;
            TextView leftVideoTxtBottom = ViewBindings.findChildViewById(rootView, id);
            if (leftVideoTxtBottom == null) break missingId;
            // The holder is first found as a plain View so that its absence is reported under this
            // layout's reaction_view_holder ID.
            id = R.id.reaction_view_holder;
            View reactionView = ViewBindings.findChildViewById(rootView, id);
            if (reactionView == null) break missingId;
            // The found sub-tree is wrapped by the nested binding's own bind, and the result is
            // stored in place of a view.
            ChatMessageReactionLayoutBinding reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionView);
            // This is the last lookup, so a missing mark-as-read view is found only after every
            // earlier child was present.
            id = R.id.video_mark_as_read;
            LinearLayout videoMarkAsRead = ViewBindings.findChildViewById(rootView, id);
            if (videoMarkAsRead == null) break missingId;

            // Reached only when every lookup above succeeded. rootView is passed both as the root
            // and, through leftChatBubble, as a field.
            return new LeftVideoLayoutBinding((LinearLayout) rootView,
                    leftChatBubble,
                    leftPlayImage,
                    leftProgressBar,
                    leftVideoAckCountText,
                    leftVideoAckLayout,
                    leftVideoAckProgressBar,
                    leftVideoAckVisibilityLayout,
                    leftVideoAttachmentPreview,
                    leftVideoBubbleMainLayout,
                    leftVideoCheck,
                    leftVideoConversionTxtView,
                    leftVideoDecisionIcon,
                    leftVideoDecisionLayout,
                    leftVideoImportantIcon,
                    leftVideoImportantNotes,
                    leftVideoInnerLayout,
                    leftVideoMsgTxt,
                    leftVideoMsgTxtLayout,
                    leftVideoPlayer,
                    leftVideoProfileImage,
                    leftVideoProfileImageLayout,
                    leftVideoSenderNameTxt,
                    leftVideoSeparator,
                    leftVideoTimeTxt,
                    leftVideoTxtBottom,
                    reactionViewHolder,
                    videoMarkAsRead);
        }
        // Reached only through a break. getResourceName turns the integer ID into a name of the
        // form package:id/entry.
        String resourceName = rootView.getResources().getResourceName(id);
        // The message ends with that name, for example "Missing required view with ID: " followed
        // by the package and id/left_video_check when the checkbox is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
