package androidx.emoji2.text.flatbuffer;

import com.google.android.material.textfield.TextInputLayout;

public final class InputTextHelper {
    private InputTextHelper() {
    }

    /** The text in the layout's edit text. */
    public static String textOf(TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }
}
