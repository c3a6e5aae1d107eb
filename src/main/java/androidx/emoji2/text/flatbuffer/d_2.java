package androidx.emoji2.text.flatbuffer;

import android.util.Log;
import com.google.android.material.textfield.TextInputLayout;

public final class d_2 {
    private d_2() {
    }

    /** The text in the layout's edit text. */
    public static String a(TextInputLayout layout) {
        return InputTextHelper.textOf(layout);
    }

    /** Logs builder's text followed by value under tag. */
    public static void c(StringBuilder builder, String value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }
}
