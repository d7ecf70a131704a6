/*
 * Runs once a PIN validation request returns: it drops the request's tag from the dialog's pending
 * set, closes the progress dialog and parses the JSON response. Only when both the top-level
 * result and data.result equal "T" is the PIN stored in the session settings, a success alert
 * shown, the listener told and the dialog dismissed. Every other outcome re-enables the PIN input
 * and reports an error through the handler's dispatcher: the server's strMsg, or a fixed
 * connection-lost text.
 */
package app.dialog3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequest;

import java.util.HashSet;

import app.http.HttpResponse;

import org.json.JSONObject;

import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.SettingManager;
import app.session2.Session;
import app.account4.CountedItem;

public final class PinValidationTask implements Runnable {
    public final PinSaveCallback fragment;
    public final ApiRequest request;
    public final AlertDialog progressDialog;
    public final HttpResponse response;
    public final String pin;
    public final FragmentActivity activity;

    public PinValidationTask(PinSaveCallback fragment, ApiRequest request, AlertDialog progressDialog, HttpResponse response, String pin, FragmentActivity activity) {
        this.fragment = fragment;
        this.request = request;
        this.progressDialog = progressDialog;
        this.response = response;
        this.pin = pin;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String password = pin;
        FragmentActivity activity = this.activity;
        SavePinDialog dialog = fragment.dialog;
        HashSet tasks_ = dialog.pending;
        ResultHandler store_ = dialog.store;

        // Removing the tag first means the request is no longer pending, whatever the outcome
        // below.
        tasks_.remove(request.tag);
        Dialog alertDialog = progressDialog;
        alertDialog.dismiss();

        HttpResponse response = this.response;
        // An unsuccessful response skips parsing entirely and goes to the connection-lost error at
        // the end.
        if (response.successful) {
            boolean flag;

            try {
                String responseBody = response.body.string();

                JSONObject json = new JSONObject(responseBody);
                // A missing result key makes get throw JSONException, and a non-string value fails
                // the cast; both end in the catch block.
                flag = "T".equals((String) json.get("result"));

                if (flag) {
                    JSONObject data = (JSONObject) json.get("data");

                    flag = "T".equals(data.get("result"));
                    if (flag) {
                        SettingManager settingManager = Session.getInstance().settings;
                        settingManager.savePin = true;
                        // The saved option records the PIN as its label, with count 2.
                        CountedItem countedItem = new CountedItem();
                        countedItem.count = 2;
                        countedItem.label = password;
                        settingManager.savePinOption = countedItem;

                        AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
                        builder3.setTitle(dialog.getString(R.string.alert_successful));
                        builder3.setMessage("Save PIN successful!");
                        builder3.setPositiveButton("OK", null);

                        Dialog dialog3 = builder3.show();
                        TextView messageView = dialog3.findViewById(android.R.id.message);
                        messageView.setGravity(Gravity.CENTER);
                        dialog3.show();
                        // The dialog's listener is required here; it receives the PIN before the
                        // dialog is dismissed.
                        dialog.listener.onPinSaved(password);

                        dialog.dismiss();
                    } else {
                        // A rejected PIN re-enables the input so it can be retried, and the
                        // server's strMsg is published as an error.
                        dialog.pinInput.setEnabled(true);
                        String errorMessage = (String) json.get("strMsg");
                        ((RealtimeDispatcher) store_.helper).publishEvent(new ErrorMessage(errorMessage));
                    }
                } else {
                    dialog.pinInput.setEnabled(true);
                    String errorMessage = (String) json.get("strMsg");
                    ((RealtimeDispatcher) store_.helper).publishEvent(new ErrorMessage(errorMessage));
                }
            } catch (Exception e) {
                // Any parse or cast failure, including an error reading the body, is reported as a
                // lost connection with the marker [2].
                e.printStackTrace();
                progressDialog.dismiss();
                dialog.pinInput.setEnabled(true);
                androidx.activity.UiText.showError("Request to validation PIN is fail.[2]\n(Connection Lost)", (RealtimeDispatcher)
                        store_.helper);
            }
        } else {
            dialog.pinInput.setEnabled(true);

            androidx.activity.UiText.showError("Request to validation PIN is fail.\n(Connection Lost)", (RealtimeDispatcher)
                    store_.helper);
        }
    }
}
