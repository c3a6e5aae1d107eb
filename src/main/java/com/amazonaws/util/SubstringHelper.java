package com.amazonaws.util;

public final class SubstringHelper {
    private SubstringHelper() {
    }

    /** The text from start, without its last dropCount characters. */
    public static String dropLast(String text, int dropCount, int start) {
        return text.substring(start, text.length() - dropCount);
    }
}
