package androidx.appcompat.widget;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /** A builder holding first followed by second, for the caller to append more. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
