package app.dialog3;

import android.app.AlertDialog;

import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import com.brabetix.streaming.util.ApiRequest;

/**
 * Runs on the UI thread after the save-PIN request itself failed: like a transport failure in
 * PinValidationTask, the request stops counting as pending, input is re-enabled for a retry and a
 * connection-lost message is published.
 */
public final class PinSaveFailureTask implements Runnable {
    public final PinSaveCallback callback;
    public final ApiRequest request;
    public final AlertDialog progressDialog;
    public final int mode;

    public PinSaveFailureTask(PinSaveCallback callback, ApiRequest request, AlertDialog progressDialog, int mode) {
        this.callback = callback;
        this.request = request;
        this.progressDialog = progressDialog;
        this.mode = mode;
    }

    @Override
    public final void run() {
        SavePinDialog dialog = callback.dialog;
        ResultHandler store = dialog.store;
        dialog.pending.remove(request.tag);
        progressDialog.dismiss();
        dialog.pinInput.setEnabled(true);
        ((RealtimeDispatcher) store.helper).publishEvent(new ErrorMessage("Request to validation PIN is fail.\n(Connection Lost)"));
    }
}
