// Stand-in for androidx.browser.trusted.TrustedWebActivityServiceConnectionPool (the served
// browser library lacks the static removeConnection the project's DispatchRunnable calls).
package androidx.browser.trusted;

import android.net.Uri;
import java.util.HashMap;
import java.util.Map;

public final class TrustedWebActivityServiceConnectionPool {
    private final Map<Uri, Object> connections = new HashMap<>();

    public static void removeConnection(TrustedWebActivityServiceConnectionPool pool, Uri uri) {
        pool.connections.remove(uri);
    }
}
