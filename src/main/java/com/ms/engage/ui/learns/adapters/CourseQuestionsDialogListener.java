/*
 * Stateless dialog button callback used through its single instance. Any button press simply
 * dismisses the dialog, and the button index is ignored.
 */
package com.ms.engage.ui.learns.adapters;

import android.content.DialogInterface;

public final class CourseQuestionsDialogListener implements DialogInterface.OnClickListener {

    public static final CourseQuestionsDialogListener INSTANCE = new CourseQuestionsDialogListener();

    private CourseQuestionsDialogListener() {
        // Singleton
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CourseQuestionsAdapter.Companion companion = CourseQuestionsAdapter.Companion;
        dialogInterface.dismiss();
    }
}
