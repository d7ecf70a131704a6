// Stand-in for the Facebook SDK's codeless app-indexing state (facebook-core keeps it private in its
// CodelessManager): whether indexing is on, this device's session id, the indexer to schedule and whether a
// session check is running.
package app.indexing;

import com.facebook.appevents.codeless.ViewIndexer;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppIndexingManager {
    public static final AtomicBoolean isAppIndexingEnabled = new AtomicBoolean(false);
    public static volatile String deviceSessionId;
    public static volatile ViewIndexer viewIndexer;
    public static volatile boolean isCheckingSession;

    private AppIndexingManager() {}

    /** This device's session id, made on first use. */
    public static synchronized String getDeviceSessionId() {
        if (deviceSessionId == null) deviceSessionId = UUID.randomUUID().toString();
        return deviceSessionId;
    }
}
