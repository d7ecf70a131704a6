/*
 * Finishes a download request started from ClickOrderDialog. Both outcomes first drop the
 * request's tag from the dialog's pending requests and dismiss the progress dialog. A failure then
 * shows a connection error through the client's RealtimeDispatcher. A response is handed unread to
 * a task posted on the main thread.
 */
package app.clickorder;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;

import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

/**
 * download callback implementation
 * 
 */
public final class DownloadCallback implements HttpCallback {

    /**
     * session for this task
     */

    public final ApiRequest session;

    /**
     * parent context
     */
    public final ClickOrderDialog activity;
    public final AlertDialog dialog;
 
    public DownloadCallback(final ClickOrderDialog activity,
            final ApiRequest session, final AlertDialog dialog) {
        super();

        this.activity = activity;
        this.session = session;
        this.dialog = dialog;
    }

    /**
     * Wraps caption and text in an ErrorMessage. activity.client.helper must be a
     * RealtimeDispatcher, or the cast throws ClassCastException.
     */
    public final void sendMessage(final String errorCaption,
            final String errorMessage) {
        final RealtimeDispatcher dispatcher = (RealtimeDispatcher) activity.client
                .helper;
        dispatcher.publishEvent(new ErrorMessage(errorCaption, errorMessage));
    }

    @Override
    public final void onFailure(final HttpCall call, final IOException e) {
        // The tag is removed first, so the request stops counting as pending even if the dismissal
        // or the error display below throws.
        activity.pendingRequests.remove(session.tag);
        dialog.dismiss();

        androidx.activity.UiText.showError(
                "Cannot connect to server",
                (RealtimeDispatcher) activity.client.helper);

    }

    

    @Override
    public final void onResponse(final HttpCall call, final HttpResponse response) {
        activity.pendingRequests.remove(session.tag);
        dialog.dismiss();

        final Handler responseUiUpdater = new Handler(Looper.getMainLooper());
        // The body is not read here; the posted task gets the whole response and runs on the main
        // looper.
        responseUiUpdater.post(new com.google.firebase.messaging.RequestReplyTask(7, this, response));

    }

}
