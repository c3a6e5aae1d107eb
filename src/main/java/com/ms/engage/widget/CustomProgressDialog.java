/*
 * Configures a borderless, non-cancelable dialog around the given layout. The no-title feature is
 * requested before setContentView, as the window requires.
 */
package com.ms.engage.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.ms.engage.R;

/**
 * Progress dialog showing a given layout (progress_component_layout or
 * share_progress_component_layout): a spinner and, for uploads, "current/total" in txtProgress.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int layoutRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps are ignored, so the caller must dismiss the dialog itself.
        setCancelable(false);
    }

    /**
     * The layout given to the constructor must contain a TextView with id txtProgress for this
     * call to work.
     */
    public void setProgress(String current, String total) {
        ((TextView) findViewById(R.id.txtProgress)).setText(
                getContext().getString(R.string.str_char_of_char, current, total));
    }
}
