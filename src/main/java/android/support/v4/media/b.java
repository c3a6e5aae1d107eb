package android.support.v4.media;

import android.util.Log;

public final class b {
    private b() {
    }

    /** Logs prefix followed by value under tag. */
    public static void c(String prefix, Object value, String tag) {
        Log.d(tag, prefix + value);
    }
}
