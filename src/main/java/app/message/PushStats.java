/*
 * A single shared INSTANCE carries two public long fields and a ConcurrentHashMap that callers
 * read and write directly.
 */
package app.message;

import java.util.concurrent.ConcurrentHashMap;

public final class PushStats {
    public static final PushStats INSTANCE = new PushStats();
    public long lastSyncTime;
    public long lastPollTime;
    public final ConcurrentHashMap entries = new ConcurrentHashMap<>();
}
