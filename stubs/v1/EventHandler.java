// Stand-in for a navigation-event handler of a newer androidx (not served here), under the shrunk name that
// app.binding.DialogSymbolRowBinding uses: a callback added to a dispatcher with a priority.
package v1;

public abstract class EventHandler extends EventCallback {
}
