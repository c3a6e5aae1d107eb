package androidx.fragment.app;

import android.util.Log;

public final class l_2 {
    private l_2() {
    }

    /** Logs builder's text followed by value under tag. */
    public static void b(StringBuilder builder, int value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }
}
