/*
 * Opens a themed single-choice dialog of years from getLast100Year for an EditEucationFragment
 * field, titled with the field's label. The item matching the field's current text starts checked.
 * Choosing an item writes it into the field and closes the dialog, while the positive button
 * clears the field. The dialog is shown through UiUtility.showThemeAlertDialog, which also
 * receives the label.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.emoji2.text.flatbuffer.InputTextHelper;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.utils.UiUtility;

class ThemedYearPickerClickListener implements View.OnClickListener {

    final EditEucationFragment fragment;
    final KeyValue value;
    final TextInputLayout layout;

    ThemedYearPickerClickListener(EditEucationFragment educationFragment, KeyValue keyValue, TextInputLayout inputLayout) {
        fragment = educationFragment;
        value = keyValue;
        layout = inputLayout;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(fragment.getContext(),R.style.AppCompatAlertDialogStyle);
        alertDialogbuilder.setTitle(value.label);
        alertDialogbuilder.setIcon(0);
        alertDialogbuilder.setCancelable(true);
        String[] monthArr = fragment.getLast100Year();
        // Stays -1, leaving no item checked, when the field's text matches no year, including when
        // it is empty. Matching ignores case and stops at the first hit.
        int selectedPos = -1;
        for (int i = 0; i < monthArr.length; i++) {
            if (InputTextHelper.textOf(layout).equalsIgnoreCase(monthArr[i])) {
                selectedPos = i;
                break;
            }
        }

        alertDialogbuilder.setPositiveButton(R.string.str_clear, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only empties the field. AlertDialog closes the dialog itself after a button
                // press.
                layout.getEditText().setText("");
            }
        });

        alertDialogbuilder.setSingleChoiceItems(monthArr, selectedPos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String month = monthArr[which];
                DialogTextHelper.setTextAndDismiss(layout, month, dialog);
            }
        });
        AlertDialog alertDialog = alertDialogbuilder.create();
        UiUtility.showThemeAlertDialog(alertDialog,fragment.requireContext(),value.label);
    }
}
