/*
 * Dialog button listener that forwards the dialog and the pressed button index to one of two
 * static handlers, chosen by kind. Kind 0 deletes an answer after confirmation; the other path
 * removes a location chip from a multi-autocomplete text view. target and originalParam are cast
 * on each click to the types the chosen handler expects.
 */
package com.ms.engage.ui.learns.adapters;

import android.content.DialogInterface;

import com.ms.engage.model.AnswersModel;
import com.ms.engage.widget.OCCustomMultiAutoCompleteTextView;

public final class AnswerDialogClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final Object originalParam;
    /**
     * 0 = AnswerAdapter.onDeleteConfirmed
     * otherwise = OCCustomMultiAutoCompleteTextView.onLocationChipDelete
     */
    public final int kind;

    public AnswerDialogClickListener(Object target, Object originalParam, int kind) {
        this.target        = target;
        this.originalParam = originalParam;
        this.kind          = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                AnswerAdapter.onDeleteConfirmed(
                        (AnswerAdapter) target,
                        (AnswersModel) originalParam,
                        dialog,
                        which);
                break;
            // Kind 1 and any other value reach the chip handler, so target must then be the text
            // view and originalParam a LocationClickableSpan.
            case 1:
            default:
                OCCustomMultiAutoCompleteTextView.onLocationChipDelete(
                        (OCCustomMultiAutoCompleteTextView) target,
                        (OCCustomMultiAutoCompleteTextView.LocationClickableSpan) originalParam,
                        dialog,
                        which);
                break;
        }
    }
}
