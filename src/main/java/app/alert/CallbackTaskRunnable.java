package app.alert;

import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;

import com.brabetix.streaming.R;

import java.io.IOException;

/**
 * Posted when the watch list's equity portfolio request cannot reach the server. While the list is
 * shown, a connection error is published unless the request was cancelled; loading ends.
 */
public final class CallbackTaskRunnable implements Runnable {
    public final int kind;
    public final FundPortfolioCallback callback;
    public final IOException exception;

    public CallbackTaskRunnable(int kind, FundPortfolioCallback callback, IOException exception) {
        this.kind = kind;
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        RealtimeWatchFragment owner = callback.owner;
        if (!owner.dataPending) {
            return;
        }
        if (!"Canceled".equals(exception.getMessage())) {
            ((RealtimeDispatcher) owner.resultHandler.helper).publishEvent(
                    new ErrorMessage(owner.getString(R.string.msg_connection_error_try_again)));
        }
        owner.setLoading(false);
    }
}
