package polling;

import rx.functions.Action1;

/**
 * One repeated poll: mode 1 hands the query to its callback, which fetches and delivers.
 */
public final class PollingRunnable implements Runnable {
    public final int mode;
    public final Object query;
    public final Object callback;

    public PollingRunnable(int mode, Object query, Object callback) {
        this.mode = mode;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                ((Action1) callback).call(query);
                break;
            default:
                break;
        }
    }
}
