/*
 * Receives the outcome of a request made while a progress dialog is open. Both paths first drop
 * the request's tag from the owner's pendingRequestIds and dismiss the dialog. A failure then
 * shows a connection error, while a response is handed to a RequestOutcomeTask posted to the main
 * looper. publishMessage sends a titled error event through the owner's dispatcher.
 */
package app.buysell;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.message.RealtimeDispatcher;
import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

public final class DialogRequestCallback implements HttpCallback {
    public final BuySellFragment2 owner;
    public final ApiRequest request;
    public final AlertDialog progressDialog;

    public DialogRequestCallback(BuySellFragment2 owner, ApiRequest request, AlertDialog progressDialog) {
        this.owner = owner;
        this.request = request;
        this.progressDialog = progressDialog;
    }

    public final void publishMessage(String title, String body) {
        ((RealtimeDispatcher) owner.apiHolder.helper).publishEvent(new ErrorMessage(title, body));
    }

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        BuySellFragment2 owner = this.owner;
        // The tag is removed on failure as well as on response, so finished requests never stay in
        // pendingRequestIds.
        owner.pendingRequestIds.remove(request.tag);
        progressDialog.dismiss();
        androidx.activity.UiText.showError("Cannot connect to server", (RealtimeDispatcher) owner.apiHolder.helper);
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        owner.pendingRequestIds.remove(request.tag);
        progressDialog.dismiss();
        // Posted to the main looper so the outcome is handled on the UI thread, whichever thread
        // delivered the callback. Mode 5 selects the behaviour inside RequestOutcomeTask.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new androidx.fragment.app.RequestOutcomeTask(5, this, response));
    }
}
