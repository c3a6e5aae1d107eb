/*
 * Single shared, stateless dialog button callback that closes the dialog on any press and ignores
 * the button index.
 */
package com.ms.engage.ui.learns.adapters;

import android.content.DialogInterface;

public final class CurriculumDismissListener implements DialogInterface.OnClickListener {

    public static final CurriculumDismissListener INSTANCE = new CurriculumDismissListener();

    private CurriculumDismissListener() {
        // Singleton
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CurriculumAdapter.Companion companion = CurriculumAdapter.Companion;
        dialogInterface.dismiss();
    }
}
