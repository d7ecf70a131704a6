package dealsumtask;

import com.brabetix.streaming.portfolio.DealSumFragment;

/**
 * Retries the deal summary's derivatives page once the selected account has its number.
 */
public final class OrderForm implements Runnable {
    public final DealSumFragment fragment;

    public OrderForm(DealSumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showMode(1);
    }
}
