package androidx.core.graphics;

public final class SubstringHelper {
    private SubstringHelper() {
    }

    /** The text after the first separator, skipping offset characters from it. */
    public static String afterFirst(String text, String separator, int offset) {
        return text.substring(text.indexOf(separator) + offset);
    }
}
