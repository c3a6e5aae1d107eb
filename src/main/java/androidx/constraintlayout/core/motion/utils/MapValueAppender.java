package androidx.constraintlayout.core.motion.utils;

import java.util.HashMap;

public final class MapValueAppender {
    private MapValueAppender() {
    }

    /** Appends map's value for key to builder and returns the builder's text. */
    public static String append(HashMap<?, ?> map, String key, StringBuilder builder) {
        builder.append(map.get(key));
        return builder.toString();
    }
}
