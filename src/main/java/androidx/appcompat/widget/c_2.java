package androidx.appcompat.widget;

public final class c_2 {
    private c_2() {
    }

    /** A builder holding first followed by second, for the caller to append more. */
    public static StringBuilder c(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
