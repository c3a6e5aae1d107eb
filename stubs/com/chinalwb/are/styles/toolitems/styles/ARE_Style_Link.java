// Small stand-in for the rich-text editor library (com.chinalwb.are fork): asks for a display text
// and a URL and puts the text, as a link, in place of the selection.
package com.chinalwb.are.styles.toolitems.styles;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;

public class ARE_Style_Link implements IARE_Style {

    private final AREditText mEditText;
    private final String[] mTexts;

    /**
     * texts: display text label, URL label, cancel, add link, URL hint, display text hint, empty
     * URL message.
     */
    public ARE_Style_Link(AREditText editText, ImageView imageView, String... texts) {
        mEditText = editText;
        mTexts = texts;
        imageView.setOnClickListener(v -> showDialog());
    }

    private void showDialog() {
        Context context = mEditText.getContext();
        Editable editable = mEditText.getEditableText();
        int start = mEditText.getSelectionStart();
        int end = mEditText.getSelectionEnd();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        EditText textInput = field(layout, mTexts[0], mTexts[5]);
        textInput.setText(editable.subSequence(start, end).toString());
        EditText urlInput = field(layout, mTexts[1], mTexts[4]);
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton(mTexts[2], null)
                .setPositiveButton(mTexts[3], (dialog, which) -> {
                    String url = urlInput.getText().toString().trim();
                    if (url.isEmpty()) {
                        Toast.makeText(context, mTexts[6], Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String text = textInput.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        text = url;
                    }
                    editable.replace(start, end, text);
                    editable.setSpan(new URLSpan(url), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                })
                .show();
    }

    private static EditText field(LinearLayout layout, String label, String hint) {
        TextView labelView = new TextView(layout.getContext());
        labelView.setText(label);
        layout.addView(labelView);
        EditText input = new EditText(layout.getContext());
        input.setHint(hint);
        layout.addView(input);
        return input;
    }
}
