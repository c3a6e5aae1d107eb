/*
 * Click listener tied to one dialog. For kind 0 it hands the click and the dialog to the question
 * review screen's dismiss handler; for any other kind it dismisses the dialog directly.
 */
package com.ms.engage.ui.learns;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.ms.engage.utils.UiUtility;

public final class QuestionReviewClickListener implements View.OnClickListener {

    public final AppCompatDialog dialog;
    /**
     * 0 = QuestionReviewActivity.onDismissClick
     * otherwise = dismiss the dialog
     */
    public final int kind;

    public QuestionReviewClickListener(AppCompatDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind   = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                QuestionReviewActivity.onDismissClick(dialog, view);
                break;
            case 1:
            default:
                AppCompatDialog dialog = this.dialog;
                int copyLink               = UiUtility.COPY_LINK;
                // Dismisses with no further callback; the stored dialog must be non-null here or
                // the click throws a NullPointerException.
                dialog.dismiss();
                break;
        }
    }
}
