/*
 * Stateless dialog button callback, shared through a single instance, that dismisses the dialog
 * whatever button index it receives.
 */
package com.ms.engage.ui.learns.adapters;

import android.content.DialogInterface;

public final class AllReviewsDismissListener implements DialogInterface.OnClickListener {

    public static final AllReviewsDismissListener INSTANCE = new AllReviewsDismissListener();

    private AllReviewsDismissListener() {
        // Singleton
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AllReviewsAdapter.Companion companion = AllReviewsAdapter.Companion;
        dialogInterface.dismiss();
    }
}
