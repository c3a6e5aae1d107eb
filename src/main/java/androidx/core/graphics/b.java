package androidx.core.graphics;

public final class b {
    private b() {
    }

    /** The text after the first separator, skipping offset characters from it. */
    public static String a(String text, String separator, int offset) {
        return text.substring(text.indexOf(separator) + offset);
    }
}
