package dealsumtask;

import com.brabetix.streaming.portfolio.DealSumFragment;

/**
 * Retries the deal summary's equity page once the selected account has its number.
 */
public final class EquityRetryTask implements Runnable {
    public final DealSumFragment fragment;

    public EquityRetryTask(DealSumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showMode(0);
    }
}
