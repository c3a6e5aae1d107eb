package android.support.v4.media;

import android.widget.EditText;

public final class EditTextHelper {
    private EditTextHelper() {
    }

    /** The edit text's text without leading and trailing white space. */
    public static String trimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
