package app.alert;

import app.portfolio3.DealSumFragment;
import app.portfolio3.DerivativeInfoCallback;

/**
 * Main-thread task chosen by kind. Kind 0: the bid board's equity portfolio request failed with an
 * error status; the error is already published, so only the loading state ends. Kind 8: the deal
 * summary's equity tab is retried once the default account has its number. Kind 9: a derivatives
 * deal summary reply arrived, so the summary list's pull-to-refresh stops.
 */
public final class ProgressTask implements Runnable {
    public final Object callback;
    public final int kind;

    public ProgressTask(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                ((DealSumFragment) callback).showTab(0);
                break;
            case 9:
                ((DerivativeInfoCallback) callback).fragment.summaryList.onRefreshComplete();
                break;
            default:
                ((PortfolioCallback) callback).owner.setLoading(false);
        }
    }
}
