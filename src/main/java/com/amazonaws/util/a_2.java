package com.amazonaws.util;

public final class a_2 {
    private a_2() {
    }

    /** The text from start, without its last dropCount characters. */
    public static String a(String text, int dropCount, int start) {
        return text.substring(start, text.length() - dropCount);
    }
}
