/*
 * Receives the result of the notification-setting check for a NotificationSettingsFragment:
 * success posts a task to the main looper, and failure shows the error text through the fragment's
 * event bus helper.
 */
package alert.criteria;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.UiText;

import app.message.RealtimeDispatcher;
import app.pagemenu.RunnableTask;

public final class MainThreadCallback implements NotiSettingChecker.CheckCallback {
    public final NotificationSettingsFragment fragment;

    public MainThreadCallback(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAllowed() {
        new Handler(Looper.getMainLooper()).post(new RunnableTask(this, 5));
    }

    @Override
    public final void error(String str) {
        UiText.showError(str, (RealtimeDispatcher) this.fragment.eventBus.helper);
    }
}
