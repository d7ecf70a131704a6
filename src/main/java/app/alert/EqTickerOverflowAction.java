/*
 * Logs a warning tagged a0 when the EQ ticker backpressure buffer overflows.
 */
package app.alert;

import android.util.Log;

import rx.functions.Action0;

public final class EqTickerOverflowAction implements Action0 {
    @Override // rx.functions.Action0
    public final void call() {
        Log.w("a0", "EQ Ticker backpressure buffer overflow");
    }
}
