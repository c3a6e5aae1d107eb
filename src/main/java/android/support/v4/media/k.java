package android.support.v4.media;

public final class k {
    private k() {
    }

    /** A builder that starts with text, for the caller to append more. */
    public static StringBuilder a(String text) {
        return new StringBuilder().append(text);
    }
}
