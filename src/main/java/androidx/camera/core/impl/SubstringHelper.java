package androidx.camera.core.impl;

public final class SubstringHelper {
    private SubstringHelper() {
    }

    /** The text after the last separator, skipping offset characters from it. */
    public static String afterLast(String text, char separator, int offset) {
        return text.substring(text.lastIndexOf(separator) + offset);
    }
}
