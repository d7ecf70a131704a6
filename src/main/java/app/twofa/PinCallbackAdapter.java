/*
 * Adapts a PinCallback to ErrorListener, so request errors reach the screen as onRejected with the
 * same message.
 */
package app.twofa;

import app.nav.ErrorListener;

public final class PinCallbackAdapter implements ErrorListener {

    public final BaseTwoFaFragment.PinCallback callback;

    public PinCallbackAdapter(BaseTwoFaFragment.PinCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String message) {
        callback.onRejected(message);
    }

}
