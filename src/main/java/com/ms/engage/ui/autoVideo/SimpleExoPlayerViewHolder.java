/*
 * Binds one video attachment into a list row and starts the player screen for it. The constructor
 * routes the image's clicks through NavigationClickListener with kind 6. onBind stores the
 * attachment that handleViewClick later reads, so a call before any bind returns without doing
 * anything.
 */
package com.ms.engage.ui.autoVideo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ms.engage.Cache.Attachment;
import com.ms.engage.R;
import com.ms.engage.databinding.AttachmentVideoItemBinding;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.ui.NavigationClickListener;
import com.ms.engage.widget.exoplyer2.StreamingView;

/**
 * Row holder of a video attachment (attachment_video_item): its preview image, or a note while the
 * server still converts it; a tap plays it in StreamingView.
 */
public class SimpleExoPlayerViewHolder extends BaseViewHolder {

    /**
     * Row layout this holder binds to.
     */
    public static int LAYOUT_ID = R.layout.attachment_video_item;

    private final AttachmentVideoItemBinding binding;
    private Attachment attachment;

    public SimpleExoPlayerViewHolder(@NonNull View itemView, Activity context) {
        super(itemView);
        this.context = context;
        binding = AttachmentVideoItemBinding.bind(itemView);
        binding.image.setOnClickListener(new NavigationClickListener(this, 6));
    }

    @Override
    public void onBind(BaseViewHolder holder, Object data, int position) {
        attachment = (Attachment) data;
        // A video counts as converted once either a download URL or a streaming URL is present.
        boolean ready = attachment.videoURL != null || attachment.mobileStreamingUrl != null;
        binding.notConvert.setVisibility(ready ? View.GONE : View.VISIBLE);
        // Progress and player are always hidden in the row; playback happens only in
        // StreamingView.
        binding.progressBar.setVisibility(View.GONE);
        binding.playerView.setVisibility(View.GONE);
        // A missing preview is passed as an empty string.
        binding.image.setImageURI(attachment.previewURL != null ? attachment.previewURL : "");
    }

    /** A tap on the preview plays the video. */
    public static void handleViewClick(SimpleExoPlayerViewHolder holder, View v) {
        Attachment attachment = holder.attachment;
        if (attachment == null)
            return;
        Intent intent = new Intent(holder.context, StreamingView.class);
        intent.putExtra("url", attachment.url);
        // The mobile rendition is preferred, with videoURL used when it is null.
        intent.putExtra("videoURL", attachment.videoURLMobile != null ? attachment.videoURLMobile : attachment.videoURL);
        intent.putExtra("streamingUrl", attachment.mobileStreamingUrl);
        intent.putExtra("content_type", "video/mp4");
        intent.putExtra("file_name", attachment.name);
        intent.putExtra("docID", attachment.docId);
        // Only a BaseActivity host gets isActivityPerformed set before the player starts; any
        // other activity just starts it.
        if (holder.context instanceof BaseActivity)
            ((BaseActivity) holder.context).isActivityPerformed = true;
        holder.context.startActivity(intent);
    }
}
