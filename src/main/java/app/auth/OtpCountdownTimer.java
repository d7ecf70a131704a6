/*
 * Counts down from the given milliseconds with a tick every 1000 ms, sending each remaining time
 * as mm:ss text to the listener. At the end it shows 00:00 and only then calls onFinished.
 */
package app.auth;

import android.os.CountDownTimer;

public final class OtpCountdownTimer extends CountDownTimer {

    public final TimeFormatter.CountdownListener listener;


    public OtpCountdownTimer(long millis, final TimeFormatter.CountdownListener listener) {
        super(millis, 1000);

        this.listener = listener;
    }

    @Override
    public final void onFinish() {
        String countdownString = TimeFormatter.formatTime(0);
        listener.showTime(countdownString);
        listener.onFinished();
    }

    @Override
    public final void onTick(long millis) {
        String countdownString = TimeFormatter.formatTime(millis);
        listener.showTime(countdownString);
    }
}
