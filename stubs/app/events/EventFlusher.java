package app.events;

/** Stand-in: hands a batch to its writer and empties it. */
public final class EventFlusher {
    private EventFlusher() {
    }

    public static void flush(EventWriter writer, EventStore store) {
        writer.write(store);
        store.events.clear();
    }
}
