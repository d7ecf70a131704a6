package com.brabetix.streaming.link;

import android.net.Uri;

import app.message.RealtimeDispatcher;
import app.nav.ApiCallback;

import appcontext.AppContextHolder;

import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.ComplexityResponse;
import com.brabetix.streaming.moremenu.model.EncryptedResponse;
import com.brabetix.streaming.util.ApiRequestFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import sso.SsoLauncher;
import sso.SsoTokenCallback;

/**
 * Resolves a My Menu SSO entry through the broker service's two requests (info, then prepare),
 * without an activity: into a deep link for the broker's app (LinkCallback), or into the web SSO
 * URL (ResolveCallback, handed on to SsoTokenCallback, which the menu pages use for the same).
 */
public final class LinkResolver {
    public final SsoLauncher launcher = new SsoLauncher();

    private RealtimeDispatcher http() {
        return (RealtimeDispatcher) launcher.httpClient.helper;
    }

    public void resolve(String serviceId, String brokerId, final ResolveCallback callback) {
        http().getAsync(ApiRequestFactory.buildSsoBrokerServiceInfoRequest(serviceId, brokerId),
                new SsoTokenCallback(launcher, new SsoLauncher.LoginListener() {
                    @Override
                    public void onCancel() {
                        callback.onResolveError();
                    }

                    @Override
                    public void onSuccess(b1.AppContextHolder appContext) {
                        callback.onResolveData(new ResolveData(appContext.url));
                    }
                }, serviceId, brokerId));
    }

    /**
     * The deep link is built as SsoLoginRequest builds it: the app's scheme and SSO host (default
     * "sso-login"), the encrypted params and iv, the broker id and this app's callback scheme.
     */
    public void resolve(final String serviceId, final String brokerId, final LinkCallback callback) {
        http().getAsync(ApiRequestFactory.buildSsoBrokerServiceInfoRequest(serviceId, brokerId), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onLinkError(ApiCallback.errorCode(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final ComplexityResponse info = new Gson().fromJson(response.body().string(), ComplexityResponse.class);
                if (info == null || !info.getSuccess()) {
                    callback.onLinkError(ApiCallback.errorCode(info));
                    return;
                }
                http().getAsync(ApiRequestFactory.buildSsoBrokerServicePrepareRequest(serviceId, brokerId), new Callback() {
                    @Override
                    public void onFailure(Call call1, IOException e1) {
                        callback.onLinkError(ApiCallback.errorCode(null));
                    }

                    @Override
                    public void onResponse(Call call1, Response response1) throws IOException {
                        EncryptedResponse encrypted = new Gson().fromJson(response1.body().string(), EncryptedResponse.class);
                        if (encrypted == null || !encrypted.getSuccess()) {
                            callback.onLinkError(ApiCallback.errorCode(encrypted));
                            return;
                        }
                        String host = info.getResult().getAndroidSsoHost();
                        String path = host == null || host.equals("") ? "sso-login" : host;
                        String url = info.getResult().getAndroidUrlScheme() + "://" + path
                                + "?params=" + encrypted.getResult().getParams()
                                + "&iv=" + encrypted.getResult().getIv()
                                + "&brokerId=" + brokerId
                                + "&urlCallBack=" + AppContextHolder.getString(R.string.uri_scheme) + "://";
                        callback.onLinkResolved(new ResolveResult(Uri.parse(url), info.getResult().getAndroidPackageName()));
                    }
                });
            }
        });
    }
}
