// Stand-in for the Intune MAM SDK's edit-text base class (the SDK is not available here):
// onCreateInputConnection goes to onMAMCreateInputConnection, which runs the normal
// AppCompatEditText behaviour.
package com.microsoft.intune.mam.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class MAMAppCompatEditText extends AppCompatEditText {

    public MAMAppCompatEditText(Context context) {
        super(context);
    }

    public MAMAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MAMAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return onMAMCreateInputConnection(outAttrs);
    }

    public InputConnection onMAMCreateInputConnection(EditorInfo outAttrs) {
        return super.onCreateInputConnection(outAttrs);
    }
}
