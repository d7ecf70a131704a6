package app.events;

/** Stand-in: the app-events queue whose flushes are shielded by app.util.ErrorHandler (the class is the key). */
public final class EventQueue {
    private EventQueue() {
    }
}
