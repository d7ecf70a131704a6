// Task that the code posts under this library package but that the served androidx.activity does not have (it
// sits here because the code names it here): one small job per kind, run on the object it was made with.
package androidx.activity;

import app.payoff.PayoffChartFragment;
import com.brabetix.streaming.portfolio.holder.PortEQListItem;
import com.brabetix.streaming.realtime.WatchFragment;
import com.brabetix.streaming.realtime.view.WatchItemViewHolder;

public final class FollowUpTask implements Runnable {
    public final Object target;
    public final int kind;

    public FollowUpTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: // after the older option summary's unsubscribe: subscribe the table's symbols
                ((com.brabetix.streaming.moremenu.optioninfo.view.OptionSummaryFragment) target).subscribeTableSymbols();
                return;
            case 11: // after a simulated position was added: recompute the payoff (the payoff screen the program
                     // shows is app.payoff's; the simulate dialog's copy under moremenu.optioninfo.view points here)
                ((PayoffChartFragment) target).requestPayoffChart();
                return;
            case 15: // once layout has settled: show the corporate-action links again
                PortEQListItem.restoreLinkVisibility((PortEQListItem) target);
                return;
            case 18: // after switching to edit mode: rebind the rows
                ((WatchFragment) target).watchAdapter.notifyDataSetChanged();
                return;
            case 19: // after the row was reset: fit the symbol text to the width it got
                WatchItemViewHolder.fitSymbolText((WatchItemViewHolder) target);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
