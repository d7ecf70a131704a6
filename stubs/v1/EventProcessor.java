// Stand-in for the navigation-event processor of a newer androidx (not served here), under the shrunk names that
// app.binding.DialogSymbolRowBinding uses: it keeps the handlers added at priority 0 (overlay) and 1 (default),
// resolves the one an event goes to (the latest overlay handler first), and holds the event in progress and its state.
package v1;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EventProcessor {
    private final ArrayList<EventCallback> overlayCallbacks = new ArrayList<>();
    private final ArrayList<EventCallback> defaultCallbacks = new ArrayList<>();
    /** 0 while no event is in progress. */
    public int isMpsRunning;
    public Object currentSession;
    public Object currentInput;
    public final MutableStateFlow<EventState> state = StateFlowKt.MutableStateFlow(null);

    /** Inputs (priority -1) are not callbacks and are only known to their owner. */
    public void register(Object owner, Object item, int priority) {
        if (item instanceof EventCallback) {
            (priority == 0 ? overlayCallbacks : defaultCallbacks).add((EventCallback) item);
        }
    }

    /** Priority -1 takes either list; null when no handler is there. */
    public EventCallback resolveCallback(int priority) {
        if (priority != 1 && !overlayCallbacks.isEmpty()) {
            return overlayCallbacks.get(overlayCallbacks.size() - 1);
        }
        if (priority != 0 && !defaultCallbacks.isEmpty()) {
            return defaultCallbacks.get(defaultCallbacks.size() - 1);
        }
        return null;
    }
}
