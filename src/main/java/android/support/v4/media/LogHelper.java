package android.support.v4.media;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    /** Logs prefix followed by value under tag. */
    public static void log(String prefix, Object value, String tag) {
        Log.d(tag, prefix + value);
    }
}
