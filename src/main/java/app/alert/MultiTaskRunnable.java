package app.alert;

/**
 * Main-thread task chosen by kind. Kind 0 is posted when the bid board's derivatives portfolio
 * request fails with an error status: the error is already published, so only the loading state
 * ends. Kinds 11 (OrderStatusCallback failure) and 12 (AlertCriteriaFragment save success) are
 * not written yet: their callers do not show what they do.
 */
public final class MultiTaskRunnable implements Runnable {
    public final Object callback;
    public final int kind;

    public MultiTaskRunnable(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((PortInfoCallback) callback).owner.setLoading(false);
        }
    }
}
