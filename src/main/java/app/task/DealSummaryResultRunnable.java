package app.task;

import app.message.RealtimeDispatcher;
import app.pin.StatementFormats;
import app.portfolio3.DealSumFragment;
import app.portfolio3.DealSummaryCallback;

import java.util.ArrayList;

/**
 * Posted on the main thread by DealSummaryCallback with the parsed equity deals: fills the
 * equity tab, as DealSummaryCallback2's task does for the derivatives tab.
 */
public final class DealSummaryResultRunnable implements Runnable {
    public final DealSummaryCallback callback;
    public final ArrayList deals;
    public final StatementFormats summary;
    public final String date;

    public DealSummaryResultRunnable(DealSummaryCallback callback, ArrayList deals, StatementFormats summary, String date) {
        this.callback = callback;
        this.deals = deals;
        this.summary = summary;
        this.date = date;
    }

    @Override
    public void run() {
        DealSumFragment fragment = callback.fragment;
        DealSumFragment.updatePickerIcons(fragment);
        fragment.updateEquityRows(deals, summary, date);
        ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new com.bumptech.glide.manager.a_2());
    }
}
