package app.alert;

/**
 * Posted when the bid board's equity portfolio request fails with an error status: the error is
 * already published, so only the loading state ends.
 */
public final class ProgressTask implements Runnable {
    public final PortfolioCallback callback;
    public final int kind;

    public ProgressTask(PortfolioCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.owner.setLoading(false);
    }
}
