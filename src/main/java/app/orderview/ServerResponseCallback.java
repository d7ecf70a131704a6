/*
 * Handles the HTTP reply to a request made from an OrderDetailView while a dialog is open. A
 * failure posts a CallbackTaskRunnable to the main thread. A reply dismisses the dialog and
 * reports an unsuccessful status or an unreadable body through the view's ResultHandler helper.
 * Otherwise it posts the body text to the main thread in an ActionRunnable.
 */
package app.orderview;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.UiText;
import app.alert.ActionRunnable;
import app.alert.CallbackTaskRunnable;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

import java.io.IOException;

public final class ServerResponseCallback implements HttpCallback {
    public final AlertDialog dialog;
    public final OrderDetailView orderView;

    public ServerResponseCallback(OrderDetailView parent, AlertDialog d) {
        orderView = parent;
        dialog = d;
    }
    @Override
    public void onFailure(HttpCall call, IOException e) {
        (new Handler(Looper.getMainLooper())).post(new CallbackTaskRunnable(6, this, dialog));
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        final ResultHandler aloneView = orderView.statusCode;
        dialog.dismiss();

        if (!response.successful) {
            UiText.showError("Cannot connect to server", (RealtimeDispatcher) aloneView.helper);

            return;
        }

        try {

            // new String(byte[]) decodes the body with the platform default charset.
            String result = new String(response.body.bytes());

            (new Handler(Looper.getMainLooper())).post(new ActionRunnable(7, this, result));

        } catch (Exception ex) {
            ex.printStackTrace();
            UiText.showError("Cannot connect to server", (RealtimeDispatcher) aloneView.helper);
        }

    }
}
