/*
 * Applies a pick from the PreferencesFragment language dialog. The clicked index is mapped to a
 * language constant. Only a change from the index selected when the dialog opened is saved,
 * reported and followed by a progress dialog.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.ms.engage.R;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.RequestUtility;

class LanguageSelectionClickListener implements DialogInterface.OnClickListener {

    final PreferencesFragment fragment;
    /**
     * Index that was checked when the dialog opened; clicking it again saves nothing.
     */
    final int initialSelection;

    LanguageSelectionClickListener(PreferencesFragment fragment, int selection) {
        this.fragment = fragment;
        this.initialSelection = selection;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int item) {
        PreferencesFragment fm = fragment;

        SharedPreferences.Editor editor = fm.sharedPreferences.edit();
        // Index 0, and any index outside 1 to 7, stays on LANGUAGE_DEFAULT. For example, item 3
        // gives LANGUAGE_FRENCH and item 9 gives the default.
        String selectedItem = Constants.LANGUAGE_DEFAULT;

        if (item != 0) {
            if (item == 1) {
                selectedItem = Constants.LANGUAGE_DUTCH;
            } else if (item == 2) {
                selectedItem = Constants.LANGUAGE_GERMAN;
            } else if (item == 3) {
                selectedItem = Constants.LANGUAGE_FRENCH;
            } else if (item == 4) {
                selectedItem = Constants.LANGUAGE_SPANISH;
            } else if (item == 5) {
                selectedItem = Constants.LANGUAGE_CHINESE;
            } else if (item == 6) {
                selectedItem = Constants.LANGUAGE_CHINESE_SIMPLIFIED;
            } else if (item == 7) {
                selectedItem = Constants.LANGUAGE_SESOTHO;
            }
        }

        if (item != initialSelection) {
            // The locale string is put before setLanguageChange and the progress dialog, but the
            // edit is only applied after both calls return.
            editor.putString("user_locale", selectedItem);
            RequestUtility.setLanguageChange(fm.getParentActivity(), selectedItem);
            ProgressDialogHandler.show(fm.hostActivity, fm.getString(R.string.processing_str), true, false, fm.progressDialogId);
            editor.apply();
        }

        dialogInterface.dismiss();
    }
}
