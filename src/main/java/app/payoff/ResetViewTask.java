package app.payoff;

import app.portfolio3.SummaryCallback;
import com.brabetix.streaming.buysell.BuySellDerivFragment;
import network.JsonCallback;

/**
 * Posted to the main thread to take a screen out of its waiting state; kind picks the target.
 * Kind 0: the option summary's unsubscribe went out 100 ms ago, so its rows' symbols are
 * subscribed again. Kind 1: a JSON reply could not be read, so the callback's listener gets the
 * HTTP-error outcome. Kind 4: the stop-order sessions arrived, so the session spinners are filled.
 * Kind 5: a deal summary request failed, so the summary list's pull-to-refresh stops, as it does
 * after a reply.
 */
public final class ResetViewTask implements Runnable {
    public final Object target;
    public final int kind;

    public ResetViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((OptionSummaryFragment) target).subscribeSymbols();
                break;
            case 1:
                ((JsonCallback) target).listener.onHttpError();
                break;
            case 4:
                BuySellDerivFragment.loadSessionSpinners((BuySellDerivFragment) target);
                break;
            default:
                ((SummaryCallback) target).fragment.summaryList.onRefreshComplete();
                break;
        }
    }
}
