/*
 * Fetches the broker's intent whitelist. loadWhitelist posts the broker id, the platform and fixed
 * client and API versions to a path on the application's login tier. AccountHandler turns a good
 * reply into onAccountLoaded, and WhitelistErrorListener routes failures to the same callback's
 * onError. WhitelistCallback is the separate two-way interface that BrokerListHandler uses for
 * authorization replies.
 */
package app.login.loader;

import android.app.Activity;

import app.alert.AppUtils;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.nav.ErrorListener;

import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.util.BackgroundExecutor;

import com.brabetix.streaming.util.ApiRequest;

import java.util.HashMap;

import network.JsonCallbackListener;

import whitelist.WhitelistConfig;

public final class IntentWhitelistLoader {

    public final Activity activity;
    public final ResultHandler connection;

    public IntentWhitelistLoader(final Activity activity, final ResultHandler connection, final BackgroundExecutor executor) {
        this.activity = activity;
        this.connection = connection;
    }

    public final void loadWhitelist(String brokerId, String platform, final WhitelistResultCallback callback) {
        // The cast requires the activity's application to be a StreamingApplication, which
        // supplies loginTier for the URL.
        StreamingApplication application = (StreamingApplication) this.activity.getApplication();
        ApiRequest whitelistRequest = new ApiRequest();
        HashMap params = whitelistRequest.params;
        params.put("txtBrokerId", brokerId);
        params.put("platform", platform);
        params.put("clientVersion", "7.9");
        params.put("apiVersion", "2");
        whitelistRequest.url = AppUtils.concat3("https://", application.loginTier, "/realtime/android/getIntentWhitelist.jsp");
        WhitelistErrorListener errorListener = new WhitelistErrorListener();
        // Must be set before posting, because every listener method calls callback and a null one
        // would throw.
        errorListener.callback = callback;

        ((RealtimeDispatcher) this.connection.helper).postAsync(whitelistRequest, new AccountHandler(this.activity, errorListener, callback));
    }

    public static final class WhitelistErrorListener implements JsonCallbackListener {

        public WhitelistResultCallback callback;

        @Override
        public final void onNetworkError() {
            // Network and HTTP failures get the same generic message, while a text result is
            // passed to onError unchanged.
            callback.onError("System error, Please try again");
        }

        @Override
        public final void onHttpError() {
            callback.onError("System error, Please try again");
        }

        @Override
        public final void onTextResult(final String result) {
            callback.onError(result);
        }

    }

    public interface WhitelistResultCallback extends ErrorListener {
        void onAccountLoaded(final WhitelistConfig account);
    }

    /**
     * onStatus carries the success data and onResult carries the error code and message, as
     * BrokerListHandler calls them.
     */
    public interface WhitelistCallback extends ErrorListener {

        /** On authorization data */
        void onStatus(final String userName, final String authorizationUrl);

        /** ON ERROR */
        void onResult(final String errorCode, final String errorMessage);

    }

}
