package app.events;

import java.util.ArrayList;
import java.util.List;

/** Stand-in: the app-events batch that app.ui.UiRunnable's default branch flushes; nothing in the app fills one. */
public class EventStore {
    public final List<Object> events = new ArrayList<>();
}
