// Stand-in for the navigation-event state of a newer androidx (not served here), under the shrunk name that
// app.binding.DialogSymbolRowBinding uses: Started holds the event in progress and the priority it went to.
package v1;

public abstract class EventState {
    public static final class Started extends EventState {
        public final Event event;
        public final int priority;

        public Started(Event event, int priority) {
            this.event = event;
            this.priority = priority;
        }
    }
}
