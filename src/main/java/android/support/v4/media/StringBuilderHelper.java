package android.support.v4.media;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /** A builder that starts with text, for the caller to append more. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }
}
