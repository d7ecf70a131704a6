// Helper that the code calls under this library package but that the served lifecycle library does not have: the
// one place where the notification screens keep the criteria position (page and item) to come back to. getInstance() is
// the single instance; save keeps a position, peek reads it and leaves it, take takes it away (null when none is saved).
package androidx.lifecycle;

public final class CriteriaPositionStore {
    private static CriteriaPositionStore instance;

    private Object position;

    private CriteriaPositionStore() {}

    public static synchronized CriteriaPositionStore getInstance() {
        if (instance == null) {
            instance = new CriteriaPositionStore();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T peek() {
        return (T) position;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T take() {
        Object saved = position;
        position = null;
        return (T) saved;
    }

    public synchronized void save(Object position) {
        this.position = position;
    }
}
