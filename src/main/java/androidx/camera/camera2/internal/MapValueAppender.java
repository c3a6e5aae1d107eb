package androidx.camera.camera2.internal;

import java.util.HashMap;

public final class MapValueAppender {
    private MapValueAppender() {
    }

    /** Appends map's value for key and then suffix to builder, and returns the builder's text. */
    public static String appendWithSuffix(HashMap<?, ?> map, String key, StringBuilder builder, String suffix) {
        builder.append(map.get(key));
        builder.append(suffix);
        return builder.toString();
    }
}
