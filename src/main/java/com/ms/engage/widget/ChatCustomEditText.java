package com.ms.engage.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.microsoft.intune.mam.client.widget.MAMAppCompatEditText;

/**
 * Chat message field that accepts GIFs and images from the keyboard: the web link of the chosen
 * content is put into the message at the cursor.
 */
public class ChatCustomEditText extends MAMAppCompatEditText {

    private static final String[] MIME_TYPES = {"image/gif", "image/png", "image/jpeg"};

    public ChatCustomEditText(Context context) {
        super(context);
    }

    public ChatCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatCustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onMAMCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onMAMCreateInputConnection(outAttrs);
        if (ic == null) {
            return null;
        }
        EditorInfoCompat.setContentMimeTypes(outAttrs, MIME_TYPES);
        return InputConnectionCompat.createWrapper(ic, outAttrs,
                (info, flags, opts) -> handleCommitContent(this, info, flags, opts));
    }

    /** Puts the link of the keyboard's content into the text; false when it has no link. */
    public static boolean handleCommitContent(ChatCustomEditText editText, InputContentInfoCompat info, int flags,
                                              Bundle opts) {
        Uri link = info.getLinkUri();
        if (link == null) {
            return false;
        }
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), link.toString());
        return true;
    }
}
