package app.auth2;

import w7.b_2;

/**
 * An unset flag reads false, so the disclaimer counts as not accepted.
 */
public class DisclaimerState {
    @b_2("isAcceptDisclaimer")
    private boolean acceptDisclaimer;

    public final boolean getAcceptDisclaimer() {
        return acceptDisclaimer;
    }
}
