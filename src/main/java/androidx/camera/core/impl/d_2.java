package androidx.camera.core.impl;

public final class d_2 {
    private d_2() {
    }

    /** The text after the last separator, skipping offset characters from it. */
    public static String a(String text, char separator, int offset) {
        return text.substring(text.lastIndexOf(separator) + offset);
    }
}
