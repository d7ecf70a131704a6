package completion;

/**
 * Stand-in: the completion listener that app.alert.UiActionRunnable (kind 9 and above) tells that a
 * job is done. Nothing in the app creates one.
 */
public final class CompletionSource {
    private CompletionSource() {}

    public interface CompletionListener {
        void onCompleted();
    }
}
