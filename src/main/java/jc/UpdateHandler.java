package jc;

import android.util.Log;

import app.adapter.TickerDvAdapter;
import app.alert.TradeRecord;

import com.brabetix.streaming.realtime.TickerFragment;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The DV ticker stream's handler: each trade takes the next slot of the DV list's ring, and the
 * rows that held and now hold the newest trade are redrawn. As the stream's overflow action it
 * only logs the dropped record.
 */
public final class UpdateHandler implements Action1<TradeRecord>, Action0 {
    public final TickerFragment fragment;

    public UpdateHandler(TickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(TradeRecord item) {
        TickerDvAdapter adapter = fragment.dvAdapter;
        int previous = adapter.blinkPosition;
        adapter.blinkPosition = previous + 1;
        if (adapter.blinkPosition > adapter.visibleRows) {
            adapter.blinkPosition = 0;
        }
        adapter.items.set(adapter.blinkPosition, item);
        fragment.updateDvRow(previous);
        fragment.updateDvRow(adapter.blinkPosition);
    }

    @Override
    public void call() {
        Log.w("TickerFragment", "DV Ticker backpressure buffer overflow");
    }
}
