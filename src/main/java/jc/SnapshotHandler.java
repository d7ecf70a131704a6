package jc;

import android.util.Log;

import app.adapter.TickerEqAdapter;
import app.alert.TradeRecord;

import com.brabetix.streaming.realtime.TickerFragment;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The EQ ticker stream's handler: each trade takes the next slot of the EQ list's ring, and the
 * rows that held and now hold the newest trade are redrawn. As the stream's overflow action it
 * only logs the dropped record.
 */
public final class SnapshotHandler implements Action1<TradeRecord>, Action0 {
    public final TickerFragment fragment;

    public SnapshotHandler(TickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(TradeRecord item) {
        TickerEqAdapter adapter = fragment.eqAdapter;
        int previous = adapter.blinkPosition;
        // The position wraps to 0 only past visibleRows, so visibleRows is itself a valid slot.
        adapter.blinkPosition = previous + 1;
        if (adapter.blinkPosition > adapter.visibleRows) {
            adapter.blinkPosition = 0;
        }
        adapter.items.set(adapter.blinkPosition, item);
        fragment.updateEqRow(previous);
        fragment.updateEqRow(adapter.blinkPosition);
    }

    @Override
    public void call() {
        Log.w("TickerFragment", "EQ Ticker backpressure buffer overflow");
    }
}
