/*
 * Builds a dialog that lists the attachments passed in the arguments bundle. Each row shows a
 * file-type icon, the file name, the size and the same updatedAt text. Tapping a row starts
 * AttachmentDownloadView for that attachment and closes the dialog. The bundle is read once in
 * onCreateDialog and handed to open, so the rows and the launched screen use the same argument
 * values.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ms.engage.Cache.Attachment;
import com.ms.engage.R;
import com.ms.engage.databinding.AttachmentItemBasicBinding;
import com.ms.engage.databinding.AttachmentsDialogViewBinding;
import com.ms.engage.utils.FileUtility;

import java.util.ArrayList;

/**
 * Lists the attachments of a comment in a dialog: icon, name, size and the comment's time; a tap
 * opens one in AttachmentDownloadView. Arguments: attachment_list, ownerName, updatedAt,
 * fromUserId, feedId and commentId.
 */
public class AttachmentsDialogFragment extends DialogFragment {

    public AlertDialog dialog;

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        // A missing attachment_list gives an empty list, so the dialog opens with no rows instead
        // of failing on null. The cast is unchecked, so the stored list must hold Attachment
        // objects.
        final ArrayList<Attachment> attachments = args.getSerializable("attachment_list") != null
                ? (ArrayList<Attachment>) args.getSerializable("attachment_list") : new ArrayList<>();
        AttachmentsDialogViewBinding binding = AttachmentsDialogViewBinding.inflate(getLayoutInflater());
        // The resource id 0 is never used, because getView below builds every row itself.
        binding.attachmentsList.setAdapter(new ArrayAdapter<Attachment>(requireContext(), 0, attachments) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row view is re-bound instead of inflated again; only a first-time row
                // is inflated into the parent, without being attached.
                AttachmentItemBasicBinding row = convertView != null ? AttachmentItemBasicBinding.bind(convertView)
                        : AttachmentItemBasicBinding.inflate(getLayoutInflater(), parent, false);
                Attachment attachment = attachments.get(position);
                row.profileImg.setImageResource(FileUtility.getImageForExtension(attachment.name));
                row.msgTxt.setText(attachment.name);
                row.msgTxt.setEnabled(false);
                // Concatenating with "" turns the numeric size into the string that getFileSize
                // takes.
                row.sizeTxt.setText(FileUtility.getFileSize("" + attachment.size));
                // Every row shows the comment's updatedAt argument, not a time of its own, and
                // shows an empty text when that argument is absent.
                row.dateTxt.setText(args.getString("updatedAt", ""));
                return row.getRoot();
            }
        });
        binding.attachmentsList.setOnItemClickListener((parent, view, position, id) -> open(attachments.get(position), args));
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.str_attachments)
                .setView(binding.getRoot())
                .setNegativeButton(R.string.cancel_txt, new DismissDialogClickListener3(this))
                .create();
        return dialog;
    }

    private void open(Attachment attachment, Bundle args) {
        // The flag is set only when the host is a BaseActivity, just before another activity is
        // started; other hosts are left alone.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).isActivityPerformed = true;
        Intent intent = new Intent(requireContext(), AttachmentDownloadView.class);
        intent.putExtra("feedID", args.getString("feedId"));
        // A missing commentId argument is sent as -1.
        intent.putExtra("commentID", args.getLong("commentId", -1));
        intent.putExtra("attachmentId", attachment.id);
        intent.putExtra("filename", attachment.name);
        intent.putExtra("downloadUrl", attachment.url);
        // The size goes out as a string, matching the other text extras.
        intent.putExtra("fileSize", String.valueOf(attachment.size));
        intent.putExtra("ownerName", args.getString("ownerName"));
        intent.putExtra("updatedAt", args.getString("updatedAt"));
        intent.putExtra("fromUserId", args.getString("fromUserId"));
        startActivity(intent);
        // The dialog is dismissed after the new screen has been started, so the list does not stay
        // on screen behind it.
        dismiss();
    }
}
