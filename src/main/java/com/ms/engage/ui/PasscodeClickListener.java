/*
 * Starts SetPasscodeScreen from the TouchID fragment with extraInfo 2 and request code 200, then
 * dismisses the dialog that held the clicked view.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class PasscodeClickListener implements View.OnClickListener {
    final Dialog dialog;

    final TouchIDFragment fragment;

    PasscodeClickListener(TouchIDFragment TouchIDFragment, Dialog dialog) {
        fragment = TouchIDFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getParentActivity(), SetPasscodeScreen.class);
        fragment.getParentActivity().isActivityPerformed = true;
        intent.putExtra("extraInfo", 2);
        // setFlags replaces rather than adds. Only FLAG_ACTIVITY_CLEAR_TOP stays set, and
        // FLAG_ACTIVITY_REORDER_TO_FRONT is overwritten.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The activity is started through the fragment, so the result with code 200 reaches the
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, 200);
        dialog.dismiss();
    }
}
