/*
 * Handles a dialog button press according to the type code. Codes 0 and 1 forward to two different
 * FeedDetailsView handlers. Any other value closes the single sign-on screen, which it reaches
 * through the SsoWebViewClient target.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

import java.util.Objects;

public final class DialogButtonClickListener implements android.content.DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    public final void onClick(DialogInterface dialog, int id) {
        switch (type) {
            case 0:
                FeedDetailsView.onDialogClick(
                        (FeedDetailsView) target,
                        dialog, id);
                return;
            case 1:
                FeedDetailsView.onAlertDialogClick(
                        (FeedDetailsView) target,
                        dialog, id);
                return;
            default:
                SsoWebViewClient client = (SsoWebViewClient) this.target;
                Objects.requireNonNull(client);

                // The dialog is dismissed first, and the activity-performed flag is set before
                // finish is called, so the flag is already true while the screen finishes.
                dialog.dismiss();
                client.host.singleSignOnWebView.isActivityPerformed = true;
                client.host.singleSignOnWebView.finish();
                return;
        }
    }

    public DialogButtonClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
