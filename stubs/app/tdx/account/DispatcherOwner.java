// Stand-in for the owner of a navigation-event dispatcher (from a newer androidx, not served here), under the name
// that app.binding.DialogSymbolRowBinding uses; nothing in the app implements it.
package app.tdx.account;

public interface DispatcherOwner {
}
