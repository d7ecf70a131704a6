// Stand-in for the navigation event of a newer androidx (not served here), under the shrunk name that
// app.binding.DialogSymbolRowBinding uses: the event a started gesture hands to its callback.
package v1;

public class Event {
}
