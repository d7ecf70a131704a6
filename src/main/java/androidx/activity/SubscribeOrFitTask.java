// Task that the code posts under this library package but that the served androidx.activity does not have (it
// sits here because the code names it here): one small job per kind, run on the object it was made with.
package androidx.activity;

import com.brabetix.streaming.realtime.quote.view.QuoteFragment;
import com.brabetix.streaming.realtime.view.WatchItemViewHolder;

public final class SubscribeOrFitTask implements Runnable {
    public final Object target;
    public final int kind;

    public SubscribeOrFitTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: // after command 25 of the older option summary: subscribe its summary topic
                ((com.brabetix.streaming.moremenu.optioninfo.view.OptionSummaryFragment) target).subscribeSummary();
                return;
            case 14: // once the symbol has its width: fit its text size
                QuoteFragment.fitSymbolText((QuoteFragment) target);
                return;
            case 15: // after the row was reset: fit the symbol text to the width it got
                WatchItemViewHolder.fitSymbolText((WatchItemViewHolder) target);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
