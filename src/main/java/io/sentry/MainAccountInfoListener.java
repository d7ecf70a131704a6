// The main screen's account-info callback (the code names it in this Sentry package; the served Sentry has no such
// class): activity is the MainActivity it reports to, account the equity account asked about, and showError(message)
// shows a failure there.
package io.sentry;

import app.account4.AccountEquityInfo;
import app.message.RealtimeDispatcher;

import com.brabetix.streaming.MainActivity;

public final class MainAccountInfoListener {
    public final Object activity;
    public final AccountEquityInfo account;

    public MainAccountInfoListener(MainActivity activity, AccountEquityInfo account) {
        this.activity = activity;
        this.account = account;
    }

    public void showError(String message) {
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) ((MainActivity) this.activity).serviceLocator.helper);
    }
}
