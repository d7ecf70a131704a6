/*
 * Handles the reply to the SSO prepare request by turning the encrypted parameters and the earlier
 * broker info into a deep link. On success it builds a URI from the broker's Android URL scheme
 * and host, then adds the encrypted params, iv, broker id and this app's callback scheme. That URI
 * goes to onResult together with the broker's package name. On error it reports the code and
 * message to onCredentials instead.
 */
package sso;

import android.app.Activity;
import android.net.Uri;

import app.nav.ApiCallback;
import app.nav.ErrorListener;
import app.web.StringKeys;

import bh.SsoResult;

import com.bumptech.glide.manager.AppHelpers;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.ComplexityResponse;
import com.brabetix.streaming.moremenu.model.EncryptedResponse;

public final class SsoLoginRequest extends ApiCallback {
    public final ComplexityResponse infoResponse;
    public final String brokerId;
    public final Activity callbackActivity;
    public final String queryParams;
    public final SsoLauncher.SsoListener listener;

    public SsoLoginRequest(Activity activity, ErrorListener errorListener, ComplexityResponse infoResponse, String brokerId, Activity callbackActivity, String queryParams, SsoLauncher.SsoListener listener) {
        // Replies are decoded as EncryptedResponse before they reach handleError or deliver.
        super(activity, EncryptedResponse.class, errorListener);
        this.infoResponse = infoResponse;
        this.brokerId = brokerId;
        this.callbackActivity = callbackActivity;
        this.queryParams = queryParams;
        this.listener = listener;
    }

    @Override
    public final void handleError(int status, Object body) {
        EncryptedResponse response = (EncryptedResponse) body;
        String code = AppHelpers.nullToEmpty(errorCode(response));
        String message = errorMessage(response);
        this.listener.onCredentials(code, message);
    }

    // Builds the deep link that hands the encrypted parameters to the broker's app.
    @Override
    public final void deliver(int status, Object body) {
        String path;

        EncryptedResponse result = (EncryptedResponse) body;
        ComplexityResponse complexity = this.infoResponse;
        String urlSchema = complexity.getResult().getAndroidUrlScheme();
        // An empty SSO host falls back to the path sso-login.
        if (complexity.getResult().getAndroidSsoHost().equals("")) {
            path = "sso-login";
        } else {
            path = complexity.getResult().getAndroidSsoHost();
        }
        String iv = result.getResult().getIv();
        String myUrl = urlSchema + "://" + path + "?params=" + result.getResult().getParams() + "&iv=" + iv + "&brokerId=" + this.brokerId + "&urlCallBack=" + this.callbackActivity.getString(R.string.uri_scheme) + "://";
        // The broker's Android package name is returned as clientId alongside the URI.
        String clientId = complexity.getResult().getAndroidPackageName();

        String query = this.queryParams;
        // Extra query text is appended with & only when it is not empty.
        if (!"".equalsIgnoreCase(query)) {
            myUrl = StringKeys.appendParam(myUrl, "&", query);
        }
        SsoResult ssoResult = new SsoResult();
        ssoResult.uri = Uri.parse(myUrl);
        ssoResult.clientId = clientId;
        this.listener.onResult(ssoResult);
    }
}
