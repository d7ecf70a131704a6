package nd;

import android.os.CountDownTimer;

/**
 * The one resend countdown that the OTP screens share: starting a new one cancels the last.
 */
public final class CountdownHolder {
    public static CountDownTimer timer = null;
}
