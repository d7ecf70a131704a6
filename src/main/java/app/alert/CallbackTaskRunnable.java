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
    public final app.orderview.ServerResponseCallback source;
    public final android.app.AlertDialog dialog;
    public final app.portfolio3.DealSumFragment dealSum;
    public final java.util.HashSet tags;
    /** Kind 1 only: a web SSO request that succeeded, and what it handed back. */
    public app.pagemenu.ActivityResultCallback sso;
    public b1.AppContextHolder ssoResult;
    /** Kind 4 only: the main screen's account-info callback whose reply could not be read. */
    public io.sentry.MainAccountInfoListener accountCallback;

    public CallbackTaskRunnable(int kind, FundPortfolioCallback callback, IOException exception) {
        this.kind = kind;
        this.callback = callback;
        this.exception = exception;
        this.source = null;
        this.dialog = null;
        this.dealSum = null;
        this.tags = null;
    }

    /** Kind 6: an order-detail request failed; its progress dialog is closed and the error shown. */
    public CallbackTaskRunnable(int kind, app.orderview.ServerResponseCallback source, android.app.AlertDialog dialog) {
        this.kind = kind;
        this.callback = null;
        this.exception = null;
        this.source = source;
        this.dialog = dialog;
        this.dealSum = null;
        this.tags = null;
    }

    /** Kind 5: the deal summary's outstanding requests, by tag, are cancelled off the main thread. */
    public CallbackTaskRunnable(int kind, app.portfolio3.DealSumFragment dealSum, java.util.HashSet tags) {
        this.kind = kind;
        this.callback = null;
        this.exception = null;
        this.source = null;
        this.dialog = null;
        this.dealSum = dealSum;
        this.tags = tags;
    }

    /** Kind 1: a web SSO token exchange succeeded; the broker page it returned is opened. */
    public CallbackTaskRunnable(int kind, app.pagemenu.ActivityResultCallback sso, b1.AppContextHolder ssoResult) {
        this(kind, (FundPortfolioCallback) null, null);
        this.sso = sso;
        this.ssoResult = ssoResult;
    }

    /** Kind 4: an account-info reply could not be read or parsed; a system error is shown. */
    public CallbackTaskRunnable(int kind, io.sentry.MainAccountInfoListener accountCallback, app.http.HttpResponse response) {
        this(kind, (FundPortfolioCallback) null, null);
        this.accountCallback = accountCallback;
    }

    @Override
    public void run() {
        if (kind == 4) {
            accountCallback.showError("System error, Please try again");
            return;
        }
        if (kind == 1) {
            app.notify.FileOpener.viewUri(sso.fragment.requireContext(), android.net.Uri.parse(ssoResult.url));
            return;
        }
        if (kind == 5) {
            ((RealtimeDispatcher) dealSum.eventBus.helper).cancelTags(tags);
            return;
        }
        if (kind == 6) {
            dialog.dismiss();
            androidx.activity.UiText.showError("Cannot connect to server",
                    (RealtimeDispatcher) source.orderView.statusCode.helper);
            return;
        }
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
