/*
 * Handles an authorization reply typed as AuthorizationResponse and splits it across two
 * callbacks. On error it reads a code and a message and calls onResult; on success it takes the
 * username and authorization URL from the result and calls onStatus.
 */
package app.login.loader;

import android.app.Activity;

import app.auth2.AuthorizationResponse;
import app.auth2.AuthorizationResult;
import app.nav.ApiCallback;

public final class BrokerListHandler extends ApiCallback {

    public final IntentWhitelistLoader.WhitelistCallback callback;

    public BrokerListHandler(final Activity activity, final IntentWhitelistLoader.WhitelistCallback errorListener, final IntentWhitelistLoader.WhitelistCallback callback) {
        super(activity, AuthorizationResponse.class, errorListener);
        this.callback = callback;
    }

    @Override
    public final void handleError(final int code, final Object data) {
        // error
        final AuthorizationResponse authResponse = (AuthorizationResponse) data;
        // The code and the message are both read from the same error response and passed together
        // to onResult.
        String errorCode = com.bumptech.glide.manager.AppHelpers.nullToEmpty(ApiCallback.errorCode(authResponse));
        String errorMessage = ApiCallback.errorMessage(authResponse);
        callback.onResult(errorCode, errorMessage);
    }

    @Override
    public final void deliver(final int statusCode, final Object data) {
        // success
        final AuthorizationResult authResults = ((AuthorizationResponse) data).getResult();
        final String userName = authResults.getUsername();
        final String authorizationUrl = authResults.getAuthorizationUrl();
        callback.onStatus(userName, authorizationUrl);
    }

}
