/*
 * Saves the choice from the PreferencesFragment auto-play video dialog into its shared preferences
 * and on-screen state.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

class AutoPlayVideoClickListener implements DialogInterface.OnClickListener {

    final PreferencesFragment fragment;

    AutoPlayVideoClickListener(PreferencesFragment preferencesFragment) { fragment = preferencesFragment; }


    @Override
    public void onClick(DialogInterface dialogInterface, int item) {

        // The clicked index is stored as is under is_auto_play_video, and the summary and cached
        // value are updated to match. The edit is applied before the dialog closes.
        SharedPreferences.Editor editor = fragment.sharedPreferences.edit();
        editor.putInt("is_auto_play_video", item);
        fragment.autoPlayVideoPreference.setSummary(fragment.getAutoPlayVideoSummary(item));
        Log.e(PreferencesFragment.TAG, "auto play " + item);
        fragment.autoPlayVideoValue = item;
        editor.apply();
        dialogInterface.dismiss();
    }
}
