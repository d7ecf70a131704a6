package app.events;

/** Stand-in: where a flushed app-events batch is written. */
public interface EventWriter {
    void write(EventStore store);
}
