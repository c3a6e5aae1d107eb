/*
 * Binds a list of Attachment objects to cards in a RecyclerView. Each bind chooses between a
 * picture preview and a coloured text icon worked out from the file name, adds a play mark for
 * videos, and sets a tap that passes the attachment and the stored feed id to
 * Utility.openAttachment. setData swaps in a whole new list and redraws every card.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Attachment;
import com.ms.engage.databinding.PostAttachmentLayoutBinding;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;

/**
 * The attachments of a post or page in AttachmentViewList (post_attachment_layout cards): the
 * preview of an image or video, else the file type icon, and the name; a tap opens the attachment
 * of the feed feedId in AttachmentDownloadView.
 */
public class PostAttachmentAdapter extends RecyclerView.Adapter<PostAttachmentAdapter.Holder> {

    private final Activity activity;
    /**
     * Not final because setData replaces it; it must never be null, since getItemCount calls
     * size() on it directly.
     */
    private ArrayList<Attachment> attachments;
    private final Handler handler;
    private final String feedId;

    public PostAttachmentAdapter(Activity activity, ArrayList<Attachment> attachments, Handler handler, String feedId) {
        this.activity = activity;
        this.attachments = attachments;
        this.handler = handler;
        this.feedId = feedId;
    }

    public void setData(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
        // No diffing is done, so every visible card is rebound after a swap.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(PostAttachmentLayoutBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Attachment attachment = attachments.get(position);
        PostAttachmentLayoutBinding card = holder.binding;
        card.attachmentName.setText(attachment.name);
        boolean video = FileUtility.isVideoAttachment(attachment);
        // An empty previewURL is treated as no preview at all.
        String preview = attachment.previewURL != null && !attachment.previewURL.isEmpty() ? attachment.previewURL : null;
        // A preview is used only for videos and image file names; any other file gets the type
        // icon even when it has a preview URL.
        if (preview != null && (video || FileUtility.isImageExtension(attachment.name))) {
            card.attachmentImg.setVisibility(View.VISIBLE);
            card.attachmentIconTxt.setVisibility(View.GONE);
            // Only spaces are encoded, so "my file.png" is loaded as "my%20file.png".
            card.attachmentImg.setImageURI(preview.replace(" ", "%20"));
        } else {
            // icon[0] goes to setText(int), so it is read as a string resource id; icon[1] is
            // applied as a colour int.
            int[] icon = FileUtility.getFontAwesomeTextExtension(FileUtility.getExtentionOfFile(attachment.name));
            card.attachmentImg.setVisibility(View.GONE);
            card.attachmentIconTxt.setVisibility(View.VISIBLE);
            card.attachmentIconTxt.setText(icon[0]);
            card.attachmentIconTxt.setTextColor(icon[1]);
        }
        // Videos get the play mark whether they show a preview or an icon.
        card.playIcon.setVisibility(video ? View.VISIBLE : View.GONE);
        // The listener captures the attachment of this bind, so a recycled card is given a fresh
        // listener each time; "-1" is passed as the last argument.
        card.getRoot().setOnClickListener(v -> Utility.openAttachment(activity, attachment, feedId, "-1"));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final PostAttachmentLayoutBinding binding;

        Holder(PostAttachmentLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
