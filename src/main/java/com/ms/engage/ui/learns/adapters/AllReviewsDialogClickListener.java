/*
 * Captures the parts of a flag-review dialog at construction: the dialog, its adapter, the
 * context, the text field, the radio group and a string. On click it forwards all of them, plus
 * the clicked view, to the adapter's submitFlagReview handler. Only references are kept, so the
 * handler sees the field and the group as they are at click time, not as they were when the
 * listener was built.
 */
package com.ms.engage.ui.learns.adapters;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;

public final class AllReviewsDialogClickListener implements View.OnClickListener {

    public final AppCompatDialog dialog;
    public final AllReviewsAdapter adapter;
    public final Context context;
    public final AppCompatEditText editText;
    public final RadioGroup radioGroup;
    public final String text;

    public AllReviewsDialogClickListener(
            AppCompatDialog dialog,
            AllReviewsAdapter adapter,
            Context context,
            AppCompatEditText editText,
            RadioGroup radioGroup,
            String text) {
        this.dialog     = dialog;
        this.adapter    = adapter;
        this.context    = context;
        this.editText   = editText;
        this.radioGroup = radioGroup;
        this.text       = text;
    }

    @Override
    public final void onClick(View view) {
        AllReviewsAdapter.submitFlagReview(
                dialog, adapter, context, editText, radioGroup, text, view);
    }
}
