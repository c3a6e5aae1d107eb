package android.support.v4.media;

import android.widget.EditText;

public final class j_2 {
    private j_2() {
    }

    /** The edit text's text without leading and trailing white space. */
    public static String a(EditText editText) {
        return editText.getText().toString().trim();
    }
}
