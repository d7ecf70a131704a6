/*
 * Passes each error message to the stored SessionCallback's onError. The parent fragment and the
 * two key strings are only kept in fields and are not read by onError.
 */
package app.twofa;

import app.nav.ErrorListener;

public final class ErrorForwarder implements ErrorListener {

    public final BaseTwoFaFragment parent;
    public final String firstKey;
    public final String secondKey;
    public final BaseTwoFaFragment.SessionCallback callback;

    public ErrorForwarder(BaseTwoFaFragment parent, String firstKey, String secondKey, BaseTwoFaFragment.SessionCallback callback) {
        this.parent = parent;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.callback = callback;
    }

    @Override
    public final void onError(String message) {
        this.callback.onError(message);
    }
}
