package nd;

import app.auth.TimeFormatter;

/**
 * The one resend countdown that the OTP screens share (TimeFormatter.timer): starting a new one
 * cancels the last.
 */
public final class CountdownHolder extends TimeFormatter {
}
