/*
 * Starts single sign-on to a broker as two chained asynchronous requests through the shared
 * ResultHandler. The broker service info request runs first, and only its success callback issues
 * the prepare request, so the second request never starts when the first fails. The prepare reply
 * goes to SsoLoginRequest, which receives the info response and builds the link. An error at
 * either step reaches the listener's onCredentials with a code and message.
 */
package sso;

import android.app.Activity;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.nav.ApiCallback;
import app.nav.ErrorListener;

import b1.AppContextHolder;

import bh.SsoResult;

import com.bumptech.glide.manager.AppHelpers;
import com.brabetix.streaming.moremenu.model.ComplexityResponse;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;

public final class SsoLauncher {
    /**
     * Shared singleton; its helper is cast to RealtimeDispatcher for each request.
     */
    public final ResultHandler httpClient = ResultHandler.instance;


    public interface SsoListener extends ErrorListener {
        void onCredentials(String code, String message);

        void onResult(SsoResult ssoResult);
    }

    public interface LoginListener {
        void onCancel();

        void onSuccess(AppContextHolder appContext);
    }

    // Fetches the broker service info first, then requests the encrypted login parameters.
    public final void requestSso(Activity activity, String clientId, String queryParams, final String brokerId, SsoListener ssoListener) {
        ApiRequest ssoBrokerServiceInfoRequest = ApiRequestFactory.buildSsoBrokerServiceInfoRequest(clientId, brokerId);
        ((RealtimeDispatcher) httpClient.helper).getAsync(ssoBrokerServiceInfoRequest, new ApiCallback(activity, ComplexityResponse.class, ssoListener) {
            @Override
            public final void handleError(int status, Object body) {
                ComplexityResponse response = (ComplexityResponse) body;
                // A null error code is passed on as an empty string.
                ssoListener.onCredentials(AppHelpers.nullToEmpty(errorCode(response)), errorMessage(response));
            }

            @Override
            public final void deliver(int status, Object body) {
                ComplexityResponse result = (ComplexityResponse) body;
                ApiRequest ssoBrokerServicePrepareRequest = ApiRequestFactory.buildSsoBrokerServicePrepareRequest(clientId, brokerId);
                ((RealtimeDispatcher) SsoLauncher.this.httpClient.helper).getAsync(ssoBrokerServicePrepareRequest, new SsoLoginRequest(activity, ssoListener, result, brokerId, activity, queryParams, ssoListener));
            }
        });
    }
}
