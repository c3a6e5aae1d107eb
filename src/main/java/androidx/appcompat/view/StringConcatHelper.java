/*
 * Joins two strings; a null argument is written as "null".
 */
package androidx.appcompat.view;

public final class StringConcatHelper {
    private StringConcatHelper() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
