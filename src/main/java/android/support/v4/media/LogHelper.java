package android.support.v4.media;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    /** Logs prefix followed by value under tag. */
    public static void log(String prefix, Object value, String tag) {
        Log.d(tag, prefix + value);
    }

    /** Logs builder's text followed by value under tag. */
    public static void log(StringBuilder builder, String value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }

    /** Logs builder's text followed by value under tag. */
    public static void log(StringBuilder builder, int value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }
}
