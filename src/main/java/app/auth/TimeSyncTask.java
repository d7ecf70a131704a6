/*
 * Runs on the UI thread to turn the server time reply into whole seconds and report them through
 * OtpCallback. Every path ends in onTimeSynced with the stored phone and reference code. The
 * seconds are zero whenever the reply fails, cannot be parsed, or the stored time is not ahead of
 * the server's.
 */
package app.auth;

import app.http.HttpResponse;

public final class TimeSyncTask implements Runnable {
    public final HttpResponse response;
    public final DeviceRegistrationPresenter.OtpCallback callback;
    public final String sessionRef;
    public final String token;
    public final long requestTime;

    public TimeSyncTask(HttpResponse response, DeviceRegistrationPresenter.OtpCallback callback, String sessionRef, String token, long generic_seconds) {
        this.response = response;
        this.callback = callback;
        this.sessionRef = sessionRef;
        this.token = token;
        this.requestTime = generic_seconds;
    }

    @Override
    public final void run() {
        HttpResponse localResponse = this.response;
        boolean success = localResponse.successful;
        DeviceRegistrationPresenter.OtpCallback cb = this.callback;
        String sessionRefValue = this.sessionRef;
        String tokenValue = this.token;
        if (!success) {
            cb.onTimeSynced(sessionRefValue, tokenValue, 0L);
            return;
        }
        long serverTime;
        long secondsSince;
        try {
            String payload = localResponse.body.string();
            // The body is split on '|' and its second field read as a number; a body with no '|'
            // or a non-numeric field falls into the catch and reports zero.
            String timeStr = payload.split("\\|")[1];
            serverTime = Long.parseLong(timeStr);
        } catch (Exception e) {
            cb.onTimeSynced(sessionRefValue, tokenValue, 0L);
            return;
        }

        long act = this.requestTime;
        try {
            // Example: a resend time 12,500 ahead of the server time gives 12.5 after dividing by
            // 1000, rounded up to 13; equal or earlier times give 0.
            long deltaMs = act - serverTime;
            if (deltaMs > 0) {
                double dt = deltaMs / 1000.0;
                secondsSince = Math.round(Math.ceil(dt));
            } else {
                secondsSince = 0L;
            }
            cb.onTimeSynced(sessionRefValue, tokenValue, secondsSince);
        } catch (Exception ex) {
            cb.onTimeSynced(sessionRefValue, tokenValue, 0L);
        }
    }
}
