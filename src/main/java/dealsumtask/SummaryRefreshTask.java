package dealsumtask;

import com.brabetix.streaming.portfolio.DealSumFragment;

/**
 * Ends the pull-to-refresh of the deal summary's account page.
 */
public final class SummaryRefreshTask implements Runnable {
    public final DealSumFragment fragment;

    public SummaryRefreshTask(DealSumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.accountListView.onRefreshComplete();
    }
}
