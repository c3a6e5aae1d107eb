/*
 * Dialog button callback with no fields, reached through its one shared instance. It dismisses the
 * dialog on any button, whatever index is passed.
 */
package com.ms.engage.ui.learns.adapters;

import android.content.DialogInterface;

public final class CourseQuestionsDismissListener implements DialogInterface.OnClickListener {

    public static final CourseQuestionsDismissListener INSTANCE = new CourseQuestionsDismissListener();

    private CourseQuestionsDismissListener() {
        // Singleton
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CourseQuestionsAdapter.Companion companion = CourseQuestionsAdapter.Companion;
        dialogInterface.dismiss();
    }
}
