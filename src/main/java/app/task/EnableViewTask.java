package app.task;

import app.dialog2.DialogHelper;
import app.pagemenu.ActivityResultCallback;
import app.portfolio3.DealSummaryCallback2;

import com.brabetix.streaming.R;

/**
 * Runs on the UI thread after a request ends; kind picks the target's type: 3 an
 * ActivityResultCallback whose SSO login was cancelled, 6 a DealSummaryCallback2 whose list is
 * reloaded.
 */
public final class EnableViewTask implements Runnable {
    public final Object target;
    public final int kind;

    public EnableViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ActivityResultCallback callback = (ActivityResultCallback) target;
            DialogHelper.showError(callback.fragment.getContext(), callback.fragment.getString(R.string.msg_cannot_connect_server_please_try_again));
        } else if (kind == 6) {
            ((DealSummaryCallback2) target).fragment.derivList.onRefreshComplete();
        }
    }
}
