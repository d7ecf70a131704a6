/*
 * Handles the HTTP result of a PIN save request by passing it to a task that runs on the dialog's
 * activity UI thread. A network error goes to a PinSaveFailureTask. A response goes to a
 * PinValidationTask, which also receives the response, the PIN and the activity. If the dialog is
 * no longer attached to an activity, both paths return without doing anything.
 */
package app.dialog3;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

public final class PinSaveCallback
    implements HttpCallback
{
    public final SavePinDialog dialog;
    public final ApiRequest gzipRequest;
    public final AlertDialog progressDialog;
    public final String pin;

    public PinSaveCallback(SavePinDialog dialog, ApiRequest gzipRequest, AlertDialog progressDialog, String pin)
    {
        this.dialog = dialog;
        this.gzipRequest = gzipRequest;
        this.progressDialog = progressDialog;
        this.pin = pin;
    }

    @Override
    public void onFailure(HttpCall call, IOException e)
    {
        // getActivity returns null once the fragment is detached, so the result is dropped instead
        // of being posted to a UI that no longer exists.
        Activity root = this.dialog.getActivity();
        if (root == null)
        {
            return;
        }
        root.runOnUiThread(new PinSaveFailureTask(this, this.gzipRequest, this.progressDialog, 2));
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response)
    {
        FragmentActivity root = this.dialog.getActivity();
        if (root == null)
        {
            return;
        }
        root.runOnUiThread(new PinValidationTask(this, this.gzipRequest, this.progressDialog, response, this.pin, root));
    }
}
