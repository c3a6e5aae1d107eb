package com.ms.engage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.app.AlertDialog;

import com.microsoft.intune.mam.client.widget.MAMAppCompatEditText;
import com.ms.engage.R;

/**
 * "To" field of the invite screen, where colleagues are entered by e-mail address. The keyboard's
 * action key is Next or Done (showNextinIME); an entry the user may not invite is removed after a
 * dialog says so.
 */
public class MACustomMultiAutoCompleteTextView extends MAMAppCompatEditText {

    private boolean showNextKey;

    public MACustomMultiAutoCompleteTextView(Context context) {
        super(context);
    }

    public MACustomMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MACustomMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showNextinIME(boolean showNext) {
        this.showNextKey = showNext;
    }

    @Override
    public InputConnection onMAMCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onMAMCreateInputConnection(outAttrs);
        outAttrs.imeOptions &= ~(EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        outAttrs.imeOptions |= showNextKey ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
        return ic;
    }

    /** Says the user may not invite colleagues, then removes the text from start to end. */
    public void showUnauthorizeToInviteDialog(final int start, final int end) {
        new AlertDialog.Builder(getContext(), R.style.customMaterialDialogNoTiitle)
                .setMessage(R.string.error_not_authorized_to_invite)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    getText().delete(start, end);
                })
                .show();
    }
}
