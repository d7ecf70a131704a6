/*
 * Receives the server time reply started by requestOtp and moves the follow-up work onto the
 * activity's UI thread with runOnUiThread. A response goes to TimeSyncTask with the stored strings
 * and resend time; a failure posts a separate runnable built from the same callback and strings.
 */
package app.auth;

import java.io.IOException;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

public final class TimeSyncResponseHandler implements HttpCallback {
    public final DeviceRegistrationPresenter owner;
    public final DeviceRegistrationPresenter.OtpCallback callback;
    /**
     * Holds the phone number from the OTP info; sessionRef holds the trimmed reference code and
     * requestTime the resend time, in the order requestOtp passes them.
     */
    public final String userRef;
    public final String sessionRef;
    public final long requestTime;

    public TimeSyncResponseHandler(DeviceRegistrationPresenter owner, DeviceRegistrationPresenter.OtpCallback callback, String userRef, String sessionRef, long generic_seconds) {
        this.owner = owner;
        this.callback = callback;
        this.userRef = userRef;
        this.sessionRef = sessionRef;
        this.requestTime = generic_seconds;
    }

    @Override
    public final void onFailure(HttpCall call, IOException exception) {
        this.owner.activity.runOnUiThread(new com.google.firebase.remoteconfig.internal.g_2(3, this.userRef, this.callback, this.sessionRef));
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        this.owner.activity.runOnUiThread(new TimeSyncTask(response, this.callback, this.userRef, this.sessionRef, this.requestTime));
    }
}
