/*
 * Passes a click on the dialog's positive button, with the dialog and the button index, to
 * SurveyActivity.forwardConfirmClick for the stored activity.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

/** Positive button of the survey quit dialog. */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final SurveyActivity activity;
    public final int kind;

    public ConfirmClickListener(SurveyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SurveyActivity.forwardConfirmClick(activity, dialog, which);
    }
}
