// Stand-in for a navigation-event input of a newer androidx (not served here), under the shrunk name that
// app.binding.DialogSymbolRowBinding uses: a source of events added to a dispatcher.
package v1;

public abstract class EventInput {
}
