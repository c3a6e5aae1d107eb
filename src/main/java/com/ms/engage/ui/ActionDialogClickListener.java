/*
 * Routes a click to one of two actions, chosen by which constructor built the listener: toggling
 * translation of a comment in a feed list, or saving a note typed into a dialog. The three Object
 * fields hold different types for each kind, and each branch casts them back. The casts only hold
 * because each constructor sets kind and the matching field types together.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.ms.engage.Cache.Comment;
import com.ms.engage.R;
import com.ms.engage.model.NoteModel;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

public final class ActionDialogClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 for the feed comment case and 1 for the note dialog case.
     * onClick treats any value other than 0 as the note case.
     */
    public final int kind;
    public final int position;
    public final Object dialogOrAdapter;
    public final Object activityOrComment;
    public final Object noteOrLayout;

    public ActionDialogClickListener(AppCompatDialog appCompatDialog, BaseActivity baseActivity, NoteModel noteModel, int position) {
        this.kind = 1;
        this.dialogOrAdapter = appCompatDialog;
        this.activityOrComment = baseActivity;
        this.noteOrLayout = noteModel;
        this.position = position;
    }

    public ActionDialogClickListener(FeedsListRecyclerAdapter feedsListRecyclerAdapter, Comment comment, int position, LinearLayout linearLayout) {
        this.kind = 0;
        this.dialogOrAdapter = feedsListRecyclerAdapter;
        this.activityOrComment = comment;
        this.position = position;
        this.noteOrLayout = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FeedsListRecyclerAdapter.onCommentTranslateClick((FeedsListRecyclerAdapter) this.dialogOrAdapter, (Comment) this.activityOrComment, this.position, (LinearLayout) this.noteOrLayout, view);
                return;
            default:
                AppCompatDialog appCompatDialog = (AppCompatDialog) this.dialogOrAdapter;
                BaseActivity baseActivity = (BaseActivity) this.activityOrComment;
                NoteModel noteModel = (NoteModel) this.noteOrLayout;
                int position = this.position;
                int copyLink = UiUtility.COPY_LINK;
                // Reads the dialog's text field when the click happens, so it sees what the user
                // has typed since the dialog opened.
                String string = ((EditText) appCompatDialog.findViewById(R.id.editText)).getText().toString();
                if (!string.isEmpty()) {
                    // With no network nothing is sent, the dialog stays open and no error is set
                    // on the field.
                    if (Utility.isNetworkAvailable(baseActivity)) {
                        // A null note is passed as an empty id in place of an existing note's id.
                        // The dialog is dismissed only after the request call returns.
                        RequestUtility.sendNoteCURD(string, baseActivity, noteModel != null ? noteModel.getId() : "", position);
                        appCompatDialog.dismiss();
                        return;
                    }
                    return;
                }
                ((EditText) appCompatDialog.findViewById(R.id.editText)).setError(baseActivity.getString(R.string.enter_text_here));
                return;
        }
    }
}
