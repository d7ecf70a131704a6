// The main screen's account-info callback under a shrunk name (the code names it in this Sentry package; the served
// Sentry has no such class): e is the MainActivity it reports to, f the equity account asked about, and e(message)
// shows a failure there.
package io.sentry;

import app.account4.AccountEquityInfo;
import app.message.RealtimeDispatcher;

import com.brabetix.streaming.MainActivity;

public final class o_2 {
    public final Object e;
    public final AccountEquityInfo f;

    public o_2(MainActivity activity, AccountEquityInfo account) {
        this.e = activity;
        this.f = account;
    }

    public void e(String message) {
        androidx.concurrent.futures.b_2.d(message, (RealtimeDispatcher) ((MainActivity) this.e).serviceLocator.helper);
    }
}
