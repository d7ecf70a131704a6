package com.brabetix.streaming.moremenu.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONObject;

import java.io.IOException;

import app.account4.CountedItem;
import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.session2.SettingManager;
import app.session2.Session;

import com.brabetix.streaming.util.ApiRequest;

/**
 * Answer to SavePINDialogFragment's CheckPin request. Success needs both the top-level result and
 * data.result to be "T": saving the PIN is then switched on with this PIN and the listener gets it.
 * Anything else unlocks the input and publishes an error. Runs on the UI thread, and nothing is
 * done once the fragment is detached.
 */
public final class SavePinCallback implements HttpCallback {
    private final SavePINDialogFragment fragment;
    private final ApiRequest request;
    private final AlertDialog dialog;
    private final String pin;

    public SavePinCallback(SavePINDialogFragment fragment, ApiRequest request, AlertDialog dialog, String pin) {
        this.fragment = fragment;
        this.request = request;
        this.dialog = dialog;
        this.pin = pin;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> fail("Request to validation PIN is fail.\n(Connection Lost)"));
        }
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        String body = response.successful ? response.body.string() : null;
        activity.runOnUiThread(() -> {
            if (body == null) {
                fail("Request to validation PIN is fail.\n(Connection Lost)");
                return;
            }
            try {
                JSONObject json = new JSONObject(body);
                if ("T".equals(json.get("result")) && "T".equals(json.getJSONObject("data").get("result"))) {
                    fragment.pendingRequestIds.remove(request.tag);
                    dialog.dismiss();
                    SettingManager settings = Session.getInstance().settings;
                    settings.savePin = true;
                    settings.savePinOption = new CountedItem(pin, settings.savePinOption.count);
                    fragment.listener.onPinEntered(pin);
                    fragment.dismiss();
                } else {
                    fail(json.getString("strMsg"));
                }
            } catch (Exception e) {
                fail("Request to validation PIN is fail.[2]\n(Connection Lost)");
            }
        });
    }

    private void fail(String message) {
        fragment.pendingRequestIds.remove(request.tag);
        dialog.dismiss();
        fragment.pinInput.setEnabled(true);
        ((RealtimeDispatcher) fragment.serviceHolder.helper).post(new ErrorMessage(message));
    }
}
