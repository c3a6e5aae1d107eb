package com.ms.engage.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/** "Not now" on the optional upgrade prompt: remembers the offered version and closes the dialog. */
public final class MapOptionListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor edit;
    public final int kind;

    public MapOptionListener(SharedPreferences.Editor edit, int kind) {
        this.edit = edit;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EngageBaseActivity.saveAppVersionOnClick(edit, dialog, which);
    }
}
