/*
 * Dismiss listener for PreferencesFragment dialogs that ignores the fragment passed in and does
 * nothing on dismiss.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

class PreferencesDismissListener2 implements DialogInterface.OnDismissListener {

    PreferencesDismissListener2(PreferencesFragment preferencesFragment) { }

    @Override
    public void onDismiss(DialogInterface dialogInterface) { }
}
