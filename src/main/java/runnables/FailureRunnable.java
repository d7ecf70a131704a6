package runnables;

import com.brabetix.streaming.moremenu.notification.SaveCriteriaCallback;

/**
 * Runs on the UI thread after a criteria save failed, whether the request itself failed (mode 1)
 * or the server did not accept it (mode 0): both end in SaveCriteriaCallback.onSaveFailed.
 */
public final class FailureRunnable implements Runnable {
    public final SaveCriteriaCallback callback;
    public final int mode;

    public FailureRunnable(SaveCriteriaCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        SaveCriteriaCallback.onSaveFailed(callback);
    }
}
