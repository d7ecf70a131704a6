// Helper that the code calls under this library package but that the served lifecycle library does not have: the
// one place where the notification screens keep the criteria position (page and item) to come back to. a() is the
// single instance; d saves a position, b reads it and leaves it, c takes it away (null when none is saved).
package androidx.lifecycle;

public final class p_2 {
    private static p_2 instance;

    private Object position;

    private p_2() {}

    public static synchronized p_2 a() {
        if (instance == null) {
            instance = new p_2();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T b() {
        return (T) position;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T c() {
        Object saved = position;
        position = null;
        return (T) saved;
    }

    public synchronized void d(Object position) {
        this.position = position;
    }
}
