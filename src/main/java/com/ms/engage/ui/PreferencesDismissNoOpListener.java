/*
 * Dismiss listener that takes a PreferencesFragment but keeps nothing and does nothing when the
 * dialog closes.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

class PreferencesDismissNoOpListener implements DialogInterface.OnDismissListener {

    PreferencesDismissNoOpListener(PreferencesFragment preferencesFragment) { }

    @Override
    public void onDismiss(DialogInterface dialogInterface) { }
}
