package androidx.appcompat.view;

public final class a_2 {
    private a_2() {
    }

    public static String b(String first, String second) {
        return first + second;
    }
}
