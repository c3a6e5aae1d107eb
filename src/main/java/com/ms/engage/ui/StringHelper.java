package com.ms.engage.ui;

/** Small string helpers. */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Returns the part of text after the delimiter: after its last occurrence when fromEnd is
     * non-zero, else after its first. Text without the delimiter is returned whole, e.g.
     * ("/a/b/c.jpg", "/", 1) gives "c.jpg".
     */
    public static String substringAfter(String text, String delimiter, int fromEnd) {
        int index = fromEnd != 0 ? text.lastIndexOf(delimiter) : text.indexOf(delimiter);
        return index == -1 ? text : text.substring(index + delimiter.length());
    }
}
