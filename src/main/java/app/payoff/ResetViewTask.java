package app.payoff;

import app.portfolio3.SummaryCallback;

/**
 * Posted to the main thread to take a screen out of its loading state. Kind 5: a deal summary
 * request failed, so the summary list's pull-to-refresh stops, as it does after a reply.
 */
public final class ResetViewTask implements Runnable {
    public final SummaryCallback target;
    public final int kind;

    public ResetViewTask(SummaryCallback target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        target.fragment.summaryList.onRefreshComplete();
    }
}
