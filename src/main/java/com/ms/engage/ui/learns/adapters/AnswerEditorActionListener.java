/*
 * Editor action listener for the flag dialog's text input. It stores the dialog, adapter, context,
 * edit text, radio group and a string, and passes them with the action id and key event to the
 * adapter's onFlagEditorAction. That handler's boolean is returned unchanged, so it alone decides
 * whether the editor action counts as handled.
 */
package com.ms.engage.ui.learns.adapters;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;

public final class AnswerEditorActionListener implements TextView.OnEditorActionListener {

    public final AppCompatDialog dialog;
    public final AnswerAdapter adapter;
    public final Context context;
    public final AppCompatEditText editText;
    public final RadioGroup radioGroup;
    public final String text;

    public AnswerEditorActionListener(
            AppCompatDialog dialog,
            AnswerAdapter adapter,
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
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return AnswerAdapter.onFlagEditorAction(
                dialog, adapter, context, editText, radioGroup, text,
                textView, actionId, keyEvent);
    }
}
