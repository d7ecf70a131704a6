/*
 * Forwards errors to a BaseTwoFaFragment.SessionCallback as an ErrorListener, calling its onError
 * with the message unchanged. The parent fragment and the three keys are held in fields but play
 * no part in the forwarding.
 */
package app.twofa;

import app.nav.ErrorListener;

public final class ErrorForwarderWithArgs implements ErrorListener {

    public final BaseTwoFaFragment parent;
    public final String firstKey;
    public final String secondKey;
    public final String thirdKey;
    public final BaseTwoFaFragment.SessionCallback callback;

    public ErrorForwarderWithArgs(BaseTwoFaFragment parent, String firstKey, String secondKey, String thirdKey, BaseTwoFaFragment.SessionCallback callback) {
        this.parent = parent;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.thirdKey = thirdKey;
        this.callback = callback;
    }

    @Override
    public final void onError(String message) {
        this.callback.onError(message);
    }
}
