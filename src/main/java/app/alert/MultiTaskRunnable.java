package app.alert;

/**
 * Posted when the bid board's derivatives portfolio request fails with an error status: the error
 * is already published, so only the loading state ends.
 */
public final class MultiTaskRunnable implements Runnable {
    public final PortInfoCallback callback;
    public final int kind;

    public MultiTaskRunnable(PortInfoCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.owner.setLoading(false);
    }
}
