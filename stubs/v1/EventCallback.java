// Stand-in for a navigation-event callback of a newer androidx (not served here), under the shrunk name that
// app.binding.DialogSymbolRowBinding uses: told when an event starts.
package v1;

public abstract class EventCallback {
    public abstract void onStarted(Event event);
}
