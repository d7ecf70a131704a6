/*
 * Lets a BaseTwoFaFragment.SessionCallback serve as an ErrorListener by passing each error message
 * on to the callback's onError.
 */
package app.twofa;

import app.nav.ErrorListener;

public final class CallbackErrorAdapter implements ErrorListener {

    public final BaseTwoFaFragment.SessionCallback callback;

    public CallbackErrorAdapter(BaseTwoFaFragment.SessionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(String message) {
        this.callback.onError(message);
    }
}
