package com.brabetix.streaming.twofa.view;

import android.app.Activity;

import app.dialog2.DialogHelper;
import app.nav.ErrorListener;

/**
 * Error side of the older PC-login PIN check; the request's Tracker carries the success side.
 */
public final class ResponseCallback implements ErrorListener {

    public final Tracker tracker;

    public ResponseCallback(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onError(String message) {
        LoginPcVerifyPinFragment fragment = tracker.fragment;
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so nothing is shown or reset.
        if (activity == null) {
            return;
        }
        fragment.dismissProgress();
        // The PIN is cleared before the error appears, so the next attempt starts empty.
        fragment.pinEditText.setText("");
        DialogHelper.showError(activity, message);
    }
}
