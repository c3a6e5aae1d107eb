package androidx.constraintlayout.core.motion.utils;

import java.util.HashMap;

public final class a_2 {
    private a_2() {
    }

    /** Appends map's value for key to builder and returns the builder's text. */
    public static String b(HashMap<?, ?> map, String key, StringBuilder builder) {
        builder.append(map.get(key));
        return builder.toString();
    }
}
