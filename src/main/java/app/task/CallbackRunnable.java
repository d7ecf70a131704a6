package app.task;

import app.buysell.BuySellFragment2;
import app.buysell.OrderInfoCallback;
import app.message.RealtimeDispatcher;

/**
 * Runs on the UI thread after a request fails; kind picks the target's type: 4 an
 * OrderInfoCallback whose order-info request could not reach the server (the order list's
 * loading view is hidden and the failure is reported as DerivativesDetailTask reports one).
 */
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CallbackRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            BuySellFragment2 fragment = ((OrderInfoCallback) target).owner;
            fragment.setContentVisible(false);
            androidx.activity.UiText.showError("Cannot get derivatives trading user detail!", (RealtimeDispatcher) fragment.apiHolder.helper);
        }
    }
}
