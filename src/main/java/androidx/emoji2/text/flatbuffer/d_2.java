package androidx.emoji2.text.flatbuffer;

import android.util.Log;

public final class d_2 {
    private d_2() {
    }

    /** Logs builder's text followed by value under tag. */
    public static void c(StringBuilder builder, String value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }
}
