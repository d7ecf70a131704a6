package handler;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.ClickFragment;
import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

import app.event.ErrorMessage;
import app.event.RefreshEvent;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import errors.ErrorResponse;

/**
 * Reply to the click ladder's equity cancel. Both outcomes clear the pending id and close the
 * "Processing..." dialog. A rejected cancel shows the server's message; an accepted one clears the
 * form and asks for a refresh, as the derivative cancel does.
 */
public final class CancelOrderListCallback implements HttpCallback {
    public final ClickFragment fragment;
    public final ApiRequest request;
    public final AlertDialog dialog;

    public CancelOrderListCallback(ClickFragment fragment, ApiRequest request, AlertDialog dialog) {
        this.fragment = fragment;
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        fragment.pendingRequestIds.remove(request.tag);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                androidx.activity.UiText.showError("Cannot connect to server", (RealtimeDispatcher) fragment.clientHolder.helper);
            }
        });
    }

    @Override
    public void onResponse(HttpCall call, final HttpResponse response) {
        fragment.pendingRequestIds.remove(request.tag);
        dialog.dismiss();
        final byte[] body = response.body.bytes();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RealtimeDispatcher client = (RealtimeDispatcher) fragment.clientHolder.helper;
                if (response.successful) {
                    fragment.resetInputs();
                    client.publishEvent(new RefreshEvent());
                } else {
                    ErrorResponse error = ErrorResponse.parse(body);
                    client.publishEvent(new ErrorMessage(error != null ? error.getMessage() : fragment.getString(R.string.msg_invalid_response)));
                }
            }
        });
    }
}
