/*
 * Shows attachment rows and opens a tapped attachment through Utility.openAttachment, using the
 * feed and comment ids fixed at construction. Opening goes through onItemClick, which checks the
 * position first. onHolderClick and onHolderActionClick read the position from the holder at click
 * time, while the row listener is created with the position of the bind that made it. Each holder
 * keeps its adapter, so these static entry points can reach the list.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Attachment;
import com.ms.engage.databinding.AttachmentItemBasicBinding;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;

/**
 * The attachments of a feed or comment as rows (attachment_item_basic): icon, name and size. A
 * tap on the row, its name or its icon opens the attachment in AttachmentDownloadView.
 */
public class AttachmentRecyclerAdapter extends RecyclerView.Adapter<AttachmentRecyclerAdapter.AttachmentViewHolder> {

    private final Activity activity;
    private final ArrayList<Attachment> attachments;
    private final String feedId;
    private final String commentId;

    public AttachmentRecyclerAdapter(Activity activity, ArrayList<Attachment> attachments, String feedId, String commentId) {
        this.activity = activity;
        this.attachments = attachments;
        this.feedId = feedId;
        this.commentId = commentId;
    }

    public static void onItemClick(AttachmentRecyclerAdapter adapter, int position, View view) {
        // Ignores positions outside the list. This covers NO_POSITION (-1) from a holder being
        // removed and a stale bound position after the list shrank.
        if (position >= 0 && position < adapter.attachments.size())
            Utility.openAttachment(adapter.activity, adapter.attachments.get(position), adapter.feedId, adapter.commentId);
    }

    public static void onHolderClick(AttachmentViewHolder holder, View view) {
        // The position is read when the click happens, so it follows any moves made since binding.
        onItemClick(holder.adapter, holder.getBindingAdapterPosition(), view);
    }

    public static void onHolderActionClick(AttachmentViewHolder holder, View view) {
        onItemClick(holder.adapter, holder.getBindingAdapterPosition(), view);
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttachmentViewHolder(this, AttachmentItemBasicBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentViewHolder holder, int position) {
        Attachment attachment = attachments.get(position);
        holder.binding.profileImg.setImageResource(FileUtility.getImageForExtension(attachment.name));
        holder.binding.msgTxt.setText(attachment.name);
        holder.binding.msgTxt.setEnabled(false);
        holder.binding.sizeTxt.setText(FileUtility.getFileSize("" + attachment.size));
        // A new listener on every bind, carrying that bind's position.
        holder.binding.getRoot().setOnClickListener(new AdapterItemClickListener(this, position, 0));
    }

    public static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        final AttachmentRecyclerAdapter adapter;
        final AttachmentItemBasicBinding binding;

        AttachmentViewHolder(AttachmentRecyclerAdapter adapter, AttachmentItemBasicBinding binding) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
            // Set once per holder instead of on every bind, because these listeners are built from
            // the holder, not from a position.
            binding.msgLayout.setOnClickListener(new ViewClickListener3(this, 0));
            binding.imgLayout.setOnClickListener(new ActionClickListener4(this, 0));
        }
    }
}
