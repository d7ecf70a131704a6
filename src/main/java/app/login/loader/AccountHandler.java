/*
 * Receives the whitelist reply as a JSON callback bound to WhitelistConfig and forwards the result
 * to the caller's onAccountLoaded; the error listener is handed to the base class.
 */
package app.login.loader;

import android.app.Activity;

import network.JsonCallback;
import whitelist.WhitelistConfig;

public final class AccountHandler extends JsonCallback {

    public final IntentWhitelistLoader.WhitelistResultCallback callback;

    public AccountHandler(final Activity activity, final IntentWhitelistLoader.WhitelistErrorListener errorListener, final IntentWhitelistLoader.WhitelistResultCallback callback) {
        super(activity, WhitelistConfig.class, errorListener);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Object data) {
        // The cast relies on the WhitelistConfig class given to the base constructor; any other
        // type would throw ClassCastException.
        final WhitelistConfig config = (WhitelistConfig) data;
        callback.onAccountLoaded(config);
    }

}
