package com.ms.engage.ui;

import android.content.DialogInterface;

/**
 * The single-choice dialogs of ShareScreen: kind 0 is the share (recipient) option dialog, kind 1
 * the team or people type dialog; the pick goes to the screen with the options shown.
 */
final class TeamChoiceListener implements DialogInterface.OnClickListener {

    private final ShareScreen screen;
    private final String[] options;
    private final int kind;

    TeamChoiceListener(ShareScreen screen, String[] options, int kind) {
        this.screen = screen;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) ShareScreen.forwardOptionChoice(screen, options, dialog, which);
        else ShareScreen.forwardDialogChoice(screen, options, dialog, which);
    }
}
