package android.support.v4.media;

import android.util.Log;

public final class c_2 {
    private c_2() {
    }

    /** Logs prefix followed by value under tag. */
    public static void a(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }
}
