package app.stream;

/** Stand-in: a value stream's listener type that app.ui.CallbackAdapter implements; nothing in the app emits to it. */
public final class ValueStream {
    public interface Listener {
        void onValue(Object value);
    }
}
