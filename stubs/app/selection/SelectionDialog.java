package app.selection;

/** Stand-in: a selection dialog's callback type that app.ui.DelegatingHandler implements; it gets the chosen value. */
public final class SelectionDialog {
    public interface Callback {
        void onValue(Object value);
    }
}
