/*
 * Maps the choice in the team visibility dialog to a label in the fragment's privacyText: index 0
 * gives public, 1 gives private, and any other value gives secret. It then marks the fragment
 * dirty and dismisses the dialog.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ms.engage.R;

class TeamVisibilityClickListener implements DialogInterface.OnClickListener {
    final CreateTeamFragment fragment;

    TeamVisibilityClickListener(CreateTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        if (id == 0) {
            this.fragment.privacyText.setText(this.fragment.getString(R.string.public_txt));
        } else if (id == 1) {
            this.fragment.privacyText.setText(this.fragment.getString(R.string.str_team_private));
        } else {
            this.fragment.privacyText.setText(this.fragment.getString(R.string.str_secret));
        }

        this.fragment.isDirty = true;
        dialogInterface.dismiss();
    }
}
