/*
 * Finishes an account load on MainActivity: it re-enables aliases and removes the options starter,
 * then shows the given error or rebuilds the account list, and finally sends the login broadcast
 * and publishes an AccountChangedEvent. Failures in either stage are logged under a window-leak
 * tag instead of thrown.
 */
package app.listeners2;

import android.util.Log;

import com.brabetix.streaming.event.AccountChangedEvent;
import app.message.RealtimeDispatcher;
import app.session2.Session;
import com.brabetix.streaming.MainActivity;

public final class DismissLoadingRunnable implements Runnable {
    public final AccountLoadTask task;
    public final Session session;
    public final String error;

    public DismissLoadingRunnable(AccountLoadTask accountLoadTask, Session session, String error) {
        this.task = accountLoadTask;
        this.session = session;
        this.error = error;
    }

    public final void run() {
        Session session = this.session;
        MainActivity mainActivity = this.task.activity;
        // If this first stage throws, the run stops, so no alert, broadcast or event is produced.
        try {
            session.aliasEnabled = true;
            session.searchHistory.removeOptionsStarter();
        } catch (Exception e) {
            Log.e("WindowLeak", "catch exception windowLeak");
            return;
        }
        try {
            // A null or whitespace-only error counts as success.
            if (this.error != null && !this.error.trim().isEmpty()) {
                mainActivity.showErrorAlert("Error!", this.error);
            } else {
                int i = MainActivity.EMPTY_CODE;
                mainActivity.setupAccountList();
            }
            int i2 = MainActivity.EMPTY_CODE;
            // Broadcast and event go out on both the error and success paths.
            mainActivity.sendLoginBroadcast();
            ((RealtimeDispatcher) mainActivity.serviceLocator.helper).publishEvent(new AccountChangedEvent());
        } catch (Exception e2) {
            Log.e("WindowLeak", "catch exception windowLeak");
        }
    }
}
